/*
 * Lists shorthand records by name and time. Tapping a row opens the document view for that record,
 * passing its conf_id and name as title. On tablets the view is added as a fragment in the
 * activity's container; on phones a NextActivity is started with a tag naming the fragment.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.ShorthandDocFragment;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

import java.util.List;

public class ShorthandAdapter extends BaseQuickAdapter<ShorthandListBean.DataBean, BaseViewHolder> {


    /**
     * Provides the support fragment manager for the tablet path, so it must be non-null whenever a
     * row is tapped on a tablet.
     */
    private FragmentActivity fragmentActivity;
    public ShorthandAdapter(int layoutResId ,FragmentActivity fragmentActivity) {

        super(layoutResId);
        this.fragmentActivity=fragmentActivity;

    }

    public ShorthandAdapter(int layoutResId, FragmentActivity fragmentActivity, List<ShorthandListBean.DataBean> data) {
        super(layoutResId, data);
        this.fragmentActivity=fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShorthandListBean.DataBean service) {

        holder.setText(R.id.tv_name,service.getConf_name());
        holder.setText(R.id.tv_time,service.getTime());

        // The listener is set on each bind and captures this binding's item. A recycled row
        // therefore opens the record it currently shows.
        holder.itemView.setOnClickListener(v -> {

            if (APPUtil.isTabletDevice(mContext)) {

                ShorthandDocFragment shorthandDocFragment=new ShorthandDocFragment();
                Bundle bundle=new Bundle();
                bundle.putString("conf_id",service.getConf_id());
                bundle.putString("title",service.getConf_name());
                // Only the fragment's class and the container id MyAllFragment.id are handed over;
                // the bundle carries the record's arguments.
                FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(),shorthandDocFragment.getClass(), MyAllFragment.id,bundle);

            }else {

                Intent intent=new Intent(mContext,NextActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("conf_id",service.getConf_id());
                bundle.putString("title",service.getConf_name());
                intent.putExtras(bundle);
                // The phone path sends the same two extras plus a "tag" extra naming the fragment
                // to host.
                intent.putExtra("tag","ShorthandDocFragment");
                mContext.startActivity(intent);

            }

        });

    }

}
