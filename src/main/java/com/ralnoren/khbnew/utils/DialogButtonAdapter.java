/*
 * Binds each dialog button config to one row of the button list used by ConfDialogNew. The first
 * row is drawn as the highlighted primary button and every later row as a plain outlined one. All
 * rows show the item's button_text.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.ConfDeploy;

import java.util.List;

public class DialogButtonAdapter extends BaseQuickAdapter<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean, BaseViewHolder> {

    private Context context;

    public DialogButtonAdapter(int layoutResId, Context context, List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfDeploy.DataBean.EnteryDataBean.ButtonsBean item) {
        // Styling depends on position, not on the item, so with three buttons only the top one
        // gets the blue fill and white text. Both branches set both properties so that recycled
        // rows do not keep the other style.
        if (helper.getLayoutPosition() == 0) {
            helper.setBackgroundRes(R.id.tv, R.drawable.bg_circle_blue_3);
            helper.setTextColor(R.id.tv, context.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv, R.drawable.btn_white_circle_back_selector);
            helper.setTextColor(R.id.tv, context.getResources().getColor(R.color.mainColor));
        }
            helper.setText(R.id.tv, item.getButton_text());
    }
}
