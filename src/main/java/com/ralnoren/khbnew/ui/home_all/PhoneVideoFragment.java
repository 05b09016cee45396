/*
 * Shows a vertical list inside a pull-to-refresh layout, plus an add button. Tapping add opens an
 * action sheet with the picture and video labels and a cancel entry, and the chosen entry is
 * matched by its text.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.widget.AlertView.AlertView;

import java.util.ArrayList;
import java.util.List;

public class PhoneVideoFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_team, container, false);
        ButterKnife.bind(this, inflate);

        initView();
        return inflate;
    }

    private void initView() {

        // Sets the spinner to the app's main color.
        refreshLayout.setColorSchemeResources(R.color.mainColor);
        refreshLayout.setOnRefreshListener(() -> {});

        // A vertical linear layout, one row per item.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }


    @OnClick({R.id.tv_add})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.tv_add:
                popupShareLive();
                break;
        }
    }

    private void popupShareLive() {
        // The labels are built once and turned into an array, which both the sheet and the click
        // handler use, so a position indexes the same label in each.
        List<String> pickList = new ArrayList<>();

        String pictureStr = getString(R.string.picture);
        String video = getString(R.string.video);

        pickList.add(pictureStr);
        pickList.add(video);

        String[] strings = pickList.toArray(new String[]{});

        // Both labels are passed as destructive items, so the sheet shows them in that style and
        // keeps a separate cancel button.
        new AlertView.Builder().setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setCancelTextColor("#227bff")
                .setDestructive(strings)
                .setOnItemClickListener((o, position) -> {
                    // A position of -1 returns early, so only 0 (picture) or 1 (video) reaches the
                    // array lookup.
                    if (position == -1) {
                        return;
                    }

                    // The choice is matched by its label text, so the order of entries in pickList
                    // can change without touching these checks.
                    String selected = strings[position];
                    if (pictureStr.equals(selected)) {

                    } else if (video.equals(selected)) {

                    }
                }).build()
                .setCancelable(true)
                .show();
    }
}
