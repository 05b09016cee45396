/*
 * Binds each transaction row with its description, time, signed amount and a result label whose
 * colour follows the transaction result code.
 */
package com.ralnoren.khbnew.ui.my_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.utils.AppUtils;

public class RechargeHistoryAdapter extends BaseQuickAdapter<RechargeListBean.DataBean, BaseViewHolder> {

    public RechargeHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getDescription());
        helper.setText(R.id.tv_time, item.getTransaction_time());
        // Only order_type 'recharge' gets '+'. Every other type, null included, is shown with '-'
        // before the amount formatted by AppUtils.pointNum.
        helper.setText(R.id.tv_money, ("recharge".equals(item.getOrder_type()) ? "+" : "-") + AppUtils.pointNum(item.getTransaction_amount()));
        // Codes 2 and 3 share one grey, and an unlisted code keeps whatever colour the recycled
        // view last had.
        switch (item.getTransaction_result()) {
            case "0":
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.color_f73f43));
                break;
            case "1":
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.mainColor));
                break;
            case "2":
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.color_7f7f7f));
                break;
            case "3":
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.color_7f7f7f));
                break;
        }
        // The label text is set from button_text for every row, independently of the colour chosen
        // above.
        helper.setText(R.id.tv_result,item.getButton_text());
    }
}
