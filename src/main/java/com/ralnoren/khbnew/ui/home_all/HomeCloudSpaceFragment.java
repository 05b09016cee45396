/*
 * Hosts a four-tab file space titled "我的空间". Tapping one of four text labels highlights that
 * label, shows its matching CardView and puts a different child fragment into frame_layout1. On
 * creation, initView sets the header title and, on phones only, adds a back button that finishes
 * the current activity. It then loads MeetingFileFragment as the first content. Child fragments go
 * through the activity's fragment manager, not a child manager of this fragment.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeCloudSpaceFragment extends BaseFragment {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_team_file)
    TextView tvTeam;
    @BindView(R.id.tv_my)
    TextView tvMeetingFile;
    @BindView(R.id.tv_my_file)
    TextView tvMyFile;
    @BindView(R.id.tv_phone_video)
    TextView tvPhoneVideo;
    /**
     * onClickView pairs the cards with the tabs as follows: cardView with tv_my, cardView1 with
     * tv_team_file, cardView2 with tv_my_file and cardView3 with tv_phone_video.
     */
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.card_view1)
    CardView cardView1;
    @BindView(R.id.card_view2)
    CardView cardView2;
    @BindView(R.id.card_view3)
    CardView cardView3;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_cloud_space, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // On tablets the header gets no left button and no listener, so it offers no way to finish
        // the activity.
        if (!APPUtil.isTabletDevice(mContext)){
            headerView.setLeftImage(true)
                    .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {
                            AppManager.getAppManager().finishActivity();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
        }
        // The title is set on every device, after the tablet check.
        headerView.setHeader("我的空间");
        setDefaultFragment();
    }

    /**
     * Only the content is loaded here. Label colours and card visibility are left as the layout
     * defines them until the first tap.
     */
    private void setDefaultFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        MeetingFileFragment meetingFileFragment = new MeetingFileFragment();
        transaction.replace(R.id.frame_layout1, meetingFileFragment);
        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * ButterKnife routes taps on all four labels to this one method.
     */
    @OnClick({R.id.tv_my, R.id.tv_my_file, R.id.tv_phone_video, R.id.tv_team_file})
    public void onClickView(View v) {
        // Each case sets its own label to mainColor and the other three to largeTextColor, shows
        // exactly one card and swaps the content. For example, tapping tv_my_file shows cardView2,
        // hides the other cards and loads MyFileFragment.
        switch (v.getId()) {
            case R.id.tv_team_file:
                tvTeam.setTextColor(getResources().getColor(R.color.mainColor));
                cardView1.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.GONE);
                cardView2.setVisibility(View.GONE);
                cardView3.setVisibility(View.GONE);
                tvMeetingFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMyFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.largeTextColor));
                // Only the class is passed to replaceFragment, so this instance is used just for
                // getClass.
                TeamFragment teamFragment = new TeamFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), teamFragment.getClass(), R.id.frame_layout1, null);
                break;
            case R.id.tv_my:
                tvMeetingFile.setTextColor(getResources().getColor(R.color.mainColor));
                cardView1.setVisibility(View.GONE);
                cardView.setVisibility(View.VISIBLE);
                cardView2.setVisibility(View.GONE);
                cardView3.setVisibility(View.GONE);
                tvTeam.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMyFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.largeTextColor));
                MeetingFileFragment meetingFileFragment = new MeetingFileFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), meetingFileFragment.getClass(), R.id.frame_layout1, null);
                break;
            case R.id.tv_my_file:
                tvMyFile.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.GONE);
                cardView1.setVisibility(View.GONE);
                cardView2.setVisibility(View.VISIBLE);
                cardView3.setVisibility(View.GONE);
                tvTeam.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMeetingFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.largeTextColor));
                MyFileFragment myFileFragment = new MyFileFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), myFileFragment.getClass(), R.id.frame_layout1, null);
                break;
            case R.id.tv_phone_video:
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.GONE);
                cardView1.setVisibility(View.GONE);
                cardView2.setVisibility(View.GONE);
                cardView3.setVisibility(View.VISIBLE);
                tvTeam.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMeetingFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMyFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                PhoneVideoFragment phoneVideoFragment = new PhoneVideoFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), phoneVideoFragment.getClass(), R.id.frame_layout1, null);
                break;
            // Only the four ids listed in @OnClick reach this method, so this branch does nothing
            // in practice.
            default:
                break;

        }

    }
}
