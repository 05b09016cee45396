/*
 * Shows the schedule screen with two tabs, one for the user's meetings and one for replays, and
 * swaps the matching fragment into R.id.frame_layout1 when a tab is tapped. onCreateView binds
 * views, sets the header title, shows the tab bar in only one process, then loads the meetings
 * list as the default content. Each tab click recolours both labels, toggles the two card views
 * that mark the active tab, and replaces the content fragment.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class MeetingFragment extends BaseFragment {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_meeting)
    TextView tvMeeting;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_more_meeting)
    TextView tvMoreMeeting;
    @BindView(R.id.card_view1)
    CardView cardView1;
    @BindView(R.id.ll_table)
    LinearLayout llTable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("MeetingFragment", "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_simple_conf_list, container, false);
        ButterKnife.bind(this, view);
        headerView.setHeader(getResources().getString(R.string.schedule));

        //按进程名判断，只有 com.ralnoren.khb 显示切换栏，其他隐藏
        if("com.ralnoren.khb".equals(mContext.getApplicationInfo().processName)){
            llTable.setVisibility(View.VISIBLE);
        }else{
            llTable.setVisibility(View.GONE);
        }
        // Runs whether or not the tab bar is shown, because with the bar hidden no click can ever
        // put content into the frame.
        setDefaultFragment();
        return view;
    }

    /**
     * Puts a new MyMeetingFragment into R.id.frame_layout1 through the activity's fragment
     * manager, not this fragment's child manager. commitAllowingStateLoss lets the transaction go
     * through after the activity has saved its state, where a plain commit would throw an
     * IllegalStateException.
     */
    private void setDefaultFragment(){
        FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
        MyMeetingFragment myMeetingFragment = new MyMeetingFragment();
        transaction1.replace(R.id.frame_layout1,myMeetingFragment);
        transaction1.commitAllowingStateLoss();
    }

    /**
     * Both tab labels share this handler, and the clicked view's id picks the branch. Each branch
     * sets its own label to mainColor, shows only its own card view and gives the other label the
     * inactive colour.
     */
    @OnClick({R.id.tv_meeting, R.id.tv_more_meeting})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.tv_meeting:

                tvMeeting.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.VISIBLE);

                cardView1.setVisibility(View.GONE);
                // The inactive colour depends on CommonDataUrl.ISPAD: smallTextColor when it is
                // set, largeTextColor otherwise.
                if(CommonDataUrl.ISPAD){
                    tvMoreMeeting.setTextColor(getResources().getColor(R.color.smallTextColor));
                }else{
                    tvMoreMeeting.setTextColor(getResources().getColor(R.color.largeTextColor));
                }
                MyMeetingFragment myMeetingFragment = new MyMeetingFragment();
                // FragmentManagerUtil receives the class rather than the instance, so the object
                // created above only supplies MyMeetingFragment.class; no arguments bundle is
                // passed.
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), myMeetingFragment.getClass(), R.id.frame_layout1,null);

                break;
            case R.id.tv_more_meeting:
                tvMoreMeeting.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.GONE);
                cardView1.setVisibility(View.VISIBLE);
                if(CommonDataUrl.ISPAD){
                    tvMeeting.setTextColor(getResources().getColor(R.color.smallTextColor));
                }else{
                    tvMeeting.setTextColor(getResources().getColor(R.color.largeTextColor));
                }
                VideoReplayFragment videoReplayFragment = new VideoReplayFragment();
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(), videoReplayFragment.getClass(), R.id.frame_layout1,null);

                break;


        }
    }


}
