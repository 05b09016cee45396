/*
 * Hosts a two-tab message screen, a conversation tab and a notification tab, each swapping its own
 * fragment into R.id.frame_layout. On creation it sets the header title, shows the notification
 * tab only when the stored switches enable it, and installs the conversation fragment as the
 * default content. Tapping a tab gives its label mainColor, shows that tab's card and hides the
 * other's, recolours the other label, and replaces the frame content with that tab's fragment.
 */
package com.ralnoren.khbnew.ui.message_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class MessageNewFragment extends BaseFragment {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_notify)
    TextView tvnotify;
    @BindView(R.id.card_view1)
    CardView cardView1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_new, container, false);

        ButterKnife.bind(this, rootView);

        headerView.setHeader(getResources().getString(R.string.msg_list));
        // When the switch is off the notification label is gone and cannot be tapped, so only the
        // conversation tab is reachable.
        if (SpUtils.getSwitches(mContext).isFind()){
            tvnotify.setVisibility(View.VISIBLE);
        }else {
            tvnotify.setVisibility(View.GONE);
        }

        setDefaultFragment();
        return rootView;
    }


    private void setDefaultFragment() {
        // Uses the activity's fragment manager, so R.id.frame_layout is looked up in the
        // activity's view hierarchy and the inserted fragment is owned by the activity rather than
        // by this fragment.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment1 = new ConversationNewFragment();
        transaction.replace(R.id.frame_layout, fragment1);
        // Commits even when the activity state is already saved; the change may then be lost on
        // restore instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_message, R.id.tv_notify})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_message:
                tvMessage.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.VISIBLE);
                cardView1.setVisibility(View.GONE);
                // The label not selected takes smallTextColor on pads and largeTextColor
                // otherwise.
                if (CommonDataUrl.ISPAD) {
                    tvnotify.setTextColor(getResources().getColor(R.color.smallTextColor));
                } else {
                    tvnotify.setTextColor(getResources().getColor(R.color.largeTextColor));
                }
                // The instance is used only for its class; FragmentManagerUtil receives the class
                // and null arguments.
                ConversationNewFragment fragment = new ConversationNewFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), R.id.frame_layout, null);

                break;
            case R.id.tv_notify:
                tvnotify.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.GONE);
                cardView1.setVisibility(View.VISIBLE);
                if (CommonDataUrl.ISPAD) {
                    tvMessage.setTextColor(getResources().getColor(R.color.smallTextColor));
                } else {
                    tvMessage.setTextColor(getResources().getColor(R.color.largeTextColor));
                }
                NotifyFragment fragment1 = new NotifyFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), fragment1.getClass(), R.id.frame_layout, null);
                break;
        }
    }
}
