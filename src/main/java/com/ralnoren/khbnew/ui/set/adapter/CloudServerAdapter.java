/*
 * Shows each cloud server entry as a URL built from its agreement and name, and marks the entry
 * whose URL equals the current main URL with a visible check image. Row taps are forwarded to the
 * callback given at construction. Each bind recomputes the entry's selected value, so any value
 * stored earlier is overwritten.
 */
package com.ralnoren.khbnew.ui.set.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.CloudServerBean;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class CloudServerAdapter extends BaseQuickAdapter<CloudServerBean.DataBean, BaseViewHolder> {
    private CloudServerAdapter.onitemclick monitemclick;


    public CloudServerAdapter(int layoutResId, CloudServerAdapter.onitemclick monitemclick) {
        super(layoutResId);
        this.monitemclick = monitemclick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CloudServerBean.DataBean item) {
        String url;
        if (!item.getAgreement().contains(":")) {
            url = item.getAgreement() + "://" + item.getName();
        } else {
            url = item.getAgreement() + item.getName();
        }
        helper.setText(R.id.tv_name, url);

        // This is an exact string match, so a URL that differs only by a trailing slash or by case
        // is not marked as selected.
        if (url.equals(CommonDataUrl.getMainUrl())) {
            item.setSelected(1);
        } else {
            item.setSelected(0);
        }

        if (item.getSelected()==1) {
            helper.getView(R.id.img_select).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space in the layout, so unselected rows line up with the
            // selected row.
            helper.getView(R.id.img_select).setVisibility(View.INVISIBLE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("cloudserveradapter","1");
                // With a null callback, taps only log.
                if (monitemclick != null) {
                    Log.v("cloudserveradapter","2");
                    monitemclick.onitemclick(item);
                }
            }
        });
    }


    public interface onitemclick {
        void onitemclick(CloudServerBean.DataBean item);
    }
}
