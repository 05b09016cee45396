/*
 * Fills each list row with one YueDetailBean.DataBean: a label made from its pay method and order
 * type, its creation time and its water value. A row tap is passed to the optional onitemclick
 * listener, which YueListActivity supplies.
 */
package com.ralnoren.khbnew.ui.yingjian.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.YueDetailBean;

public class YueAdapter extends BaseQuickAdapter<YueDetailBean.DataBean, BaseViewHolder> {
    private onitemclick monitemclick;

    public YueAdapter(int layoutResId, onitemclick monitemclick) {
        super(layoutResId);
        this.monitemclick = monitemclick;
    }

    @Override
    protected void convert(BaseViewHolder helper, YueDetailBean.DataBean item) {
        // The two values are joined with no separator between them.
        helper.setText(R.id.tv_name, item.getPay_method() + item.getOrder_type());
        helper.setText(R.id.tv_time, item.getCreatetime());
        helper.setText(R.id.tv_amount, item.getWater());
        Log.v("yueadapter", item.getCreatetime());
        // Reattached on every bind so a recycled row reports the item it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (monitemclick != null) {
                    monitemclick.onitemclick(item);
                }
            }
        });
    }

    public interface onitemclick {

        void onitemclick(YueDetailBean.DataBean valueBean);

    }
}
