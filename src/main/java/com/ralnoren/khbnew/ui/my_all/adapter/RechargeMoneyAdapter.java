/*
 * Draws the selectable recharge amount tiles. Each tile's background and text colour switch on the
 * item's selection flag, and the amount is shown after a ¥ sign.
 */
package com.ralnoren.khbnew.ui.my_all.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeItemBean;

public class RechargeMoneyAdapter extends BaseQuickAdapter<RechargeItemBean, BaseViewHolder> {
    private Context context;
    public RechargeMoneyAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeItemBean item) {
        // Both branches set the background and the colour, so a recycled tile never keeps the
        // previous item's selected look.
        if (item.isInSelect()) {
            helper.setBackgroundRes(R.id.rl_root, R.drawable.item_recharge_money_sel_bg);
            helper.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.mainColor));
        } else {
            helper.setBackgroundRes(R.id.rl_root, R.drawable.item_recharge_money_bg);
            helper.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.largeTextColor));
        }
        helper.setText(R.id.tv_money, "¥"+item.getMoney());
    }
}
