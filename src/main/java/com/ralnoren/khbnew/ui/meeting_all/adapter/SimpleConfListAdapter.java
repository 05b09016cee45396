/*
 * Shows a list of conferences grouped under a time heading, and the heading is drawn only on the
 * first row of each run of equal time values. Tapping a row opens the conference details, as a
 * fragment on tablets or through NextActivity on phones. The start button launches the conference
 * through KhbManager. Both actions check the network first; without a connection they show a toast
 * or an InConfDialog instead.
 */
package com.ralnoren.khbnew.ui.meeting_all.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.ConfListDetailsFragment;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;

public class SimpleConfListAdapter extends BaseQuickAdapter<ConfListBean.ConfidBean, BaseViewHolder> {

    /**
     * Activity used to reach the support fragment manager and to start conferences.
     */
    private FragmentActivity fragmentActivity;

    public SimpleConfListAdapter(int layoutResId, FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfListBean.ConfidBean item) {

        LinearLayout llTitle = helper.getView(R.id.ll_title_name);

        // The data index is taken as the layout position minus one. Index 0 always shows the
        // heading. A later row compares its time with the one before it; for example, layout
        // position 3 compares items 2 and 1 and hides the heading when their times match.
        int position = helper.getLayoutPosition() - 1;
        if (position == 0) {
            llTitle.setVisibility(View.VISIBLE);
        } else {
            String data = getData().get(helper.getLayoutPosition() - 1).getTime();
            String preData = getData().get(helper.getLayoutPosition() - 2).getTime();

            if (data.equals(preData)) {
                llTitle.setVisibility(View.GONE);
            } else {
                llTitle.setVisibility(View.VISIBLE);
            }
        }
        // A time of "repeatList" marks periodic meetings and shows a localized heading in place of
        // the raw value.
        helper.setText(R.id.tv_title_name, item.getTime().equals("repeatList") ? mContext.getString(R.string.periodic_meeting) : item.getTime());
        // The start time is parsed and then reformatted for display.
        helper.setText(R.id.conf_time, TextUtils.getTime(TextUtils.normalParseTime(item.getStartTime())));
        helper.setText(R.id.conf_name, item.getName());
        helper.setText(R.id.conf_id, item.getCid());

        helper.itemView.setOnClickListener(view -> {
            if (NetUtil.getNetStatus(mContext)) {
                // Both branches pass type "list" and the conference id. On a tablet the details
                // fragment is added into the container MeetingAllFragment.id; on a phone the "tag"
                // extra tells NextActivity which fragment to show.
                if (APPUtil.isTabletDevice(mContext)) {

                    ConfListDetailsFragment confListDetailsFragment = new ConfListDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "list");
                    bundle.putString("cid", item.getCid());
                    FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), confListDetailsFragment.getClass(), MeetingAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "list");
                    bundle.putString("cid", item.getCid());
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ConfListDetailsFragment");
                    mContext.startActivity(intent);
                }
            } else {
                ToastUtils.showShort(mContext, mContext.getString(R.string.checked_net_or_no_know));
            }
        });

        helper.getView(R.id.conf_start).setOnClickListener(view -> {
            if (NetUtil.getNetStatus(mContext)) {
                // Joins the conference named by this row's cid using the stored user's nickname
                // and uid.
                KhbManager.startConf(fragmentActivity, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), item.getCid());
            } else {
                new InConfDialog(mContext).show();
            }
        });
    }
}
