/*
 * Shows the entries of one conference, whose conf_id and title come from the fragment arguments,
 * in a chat-like list with the newest at the bottom. Pages of 20 come from
 * UserInfoPresenter.shorthandContactAll. page, haveNext and loading, shared by the scroll listener
 * and the callbacks, stop duplicate or needless requests. Each page is reversed before display:
 * the first page fills the list and scrolls to the end, and later pages, asked for when the user
 * scrolls to the top, are put above the rows already shown.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.ShorthandDocAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.ShorthandContactView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class ShorthandDocFragment extends BaseFragment implements ShorthandContactView {

    @BindView(R.id.header_view)
    HeaderView headerView;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShorthandDocAdapter shorthandDocAdapter;
    private UserInfoPresenter shorthandContactPresenter;

    /**
     * page is the zero-based index of the last page requested, haveNext turns false once a short
     * page arrives, and loading is true while a request is in flight.
     */
    private int page = 0;
    private boolean haveNext = true;
    private boolean loading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shorthanddoc, container, false);
        ButterKnife.bind(this, view);
        shorthandContactPresenter = new UserInfoPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        headerView.setHeader(getArguments().getString("title")).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        shorthandDocAdapter = new ShorthandDocAdapter(R.layout.item_shorthand_doc);
        recyclerView.setAdapter(shorthandDocAdapter);
        shorthandDocAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
        // Load the next (older) page once the list has been scrolled to its top
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Position 0 means the topmost row is visible, which is when older entries are
                    // needed.
                    int itemCount = linearLayoutManager.findFirstVisibleItemPosition();
                    if (itemCount == 0) {
                        // loading blocks a second request while one is pending, and haveNext stops
                        // requests after the last page.
                        if (haveNext && !loading) {
                            loading = true;
                            page++;
                            // The page size goes out as the string "20" and must match the 20 that
                            // onShorthandContactSuccess compares against.
                            shorthandContactPresenter.shorthandContactAll(SpUtils.getToken(mContext), getArguments().getString("conf_id"), page, "" + 20);
                        }
                    }
                }
            }
        });
        // The first request is for page 0, with loading set so a scroll before it returns cannot
        // send another.
        loading = true;
        shorthandContactPresenter.shorthandContactAll(SpUtils.getToken(mContext), getArguments().getString("conf_id"), page, "" + 20);
    }

    @Override
    public void onShorthandContactSuccess(ShorthandContactBean data) {
        loading = false;
        List<ShorthandContactBean.DataBean> datas = data.getData();
        List<ShorthandContactBean.DataBean> mdata = new ArrayList<>();
        // A page with fewer than 20 entries is taken as the last one; a page of exactly 20 still
        // lets one more request through, and that one may come back empty.
        if (datas.size() < 20) {
            haveNext = false;
        }
        // Reverse the page so the newest entry ends up at the bottom
        if (datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                mdata.add(0, datas.get(i));
            }
        }
        // On page 0 the list is replaced and scrolled to its last row. On later pages the reversed
        // block is put at index 0; for example, a page returning [A, B, C] becomes [C, B, A] above
        // the rows already shown.
        if (page == 0) {
            shorthandDocAdapter.setNewData(mdata);
            recyclerView.scrollToPosition(shorthandDocAdapter.getItemCount() - 1);
        } else
            shorthandDocAdapter.addData(0, mdata);
    }

    @Override
    public void onError(String err) {
        // A failed scroll-triggered request rolls page back, so the next scroll to the top asks
        // for the same page again; page 0 is left alone.
        if (loading && page > 0) {
            page--;
        }
        loading = false;
        ToastUtils.showErrorStatus(mContext, err);
    }
}
