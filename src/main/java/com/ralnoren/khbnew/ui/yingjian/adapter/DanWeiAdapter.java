/*
 * Shows each CompanyBean.DataBean's name in a list row and reports row taps to an optional
 * onitemclick listener. The listener is given to the constructor, and a null listener just
 * disables tap reporting.
 */
package com.ralnoren.khbnew.ui.yingjian.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.CompanyBean;

public class DanWeiAdapter extends BaseQuickAdapter<CompanyBean.DataBean, BaseViewHolder> {
    private onitemclick monitemclick;

    public DanWeiAdapter(int layoutResId, onitemclick monitemclick) {
        super(layoutResId);
        this.monitemclick = monitemclick;

    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The listener is reattached on every bind, because a recycled row must report the item it
        // now shows rather than the one it showed before.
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

        void onitemclick(CompanyBean.DataBean valueBean);

    }


}
