/*
 * Fills each purchase-history row from an order record: plan icon, name, order number, validity
 * range, total and paid amounts, purchase period and a coloured payment status. Everything is set
 * in convert, once per bound row, using the adapter's mContext for strings and colours.
 */
package com.ralnoren.khbnew.ui.my_all.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class HistoryBillAdapter extends BaseQuickAdapter<OrderListData.DataBean, BaseViewHolder> {

    public HistoryBillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListData.DataBean item) {
        // The image path goes through PictrueUtils.getImageUrl before loading, and the default
        // order icon shows while it loads.
        Glide.with(mContext)
                .load(PictrueUtils.getImageUrl(item.getPayImg()))
                .apply(RequestOptions.placeholderOf(R.drawable.icon_order_default))
                .into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getPlanName());
        helper.setText(R.id.tv_orderNum, mContext.getString(R.string.order_num, "：" + item.getOrderNum()));
        // Each hyphen in both times becomes a dot before the two are joined with a hyphen, so the
        // one hyphen left marks the range. The full-width colon is passed in as part of the format
        // argument.
        helper.setText(R.id.tv_time, mContext.getString(R.string.validity_period, "：" + item.getStartTime().replace("-", ".") + "-" + item.getEndTime().replace("-", ".")));
        helper.setText(R.id.tv_money_total, mContext.getResources().getString(R.string.total_amount) + "：¥" + item.getOrderAmount());
        helper.setText(R.id.tv_money, mContext.getResources().getString(R.string.pay_money) + "：¥" + item.getAmount());
        // The period is always one unit. payType 'm' gives a month, 'q' a quarter, and any other
        // value, null included, a year, so 'q' shows '：1' followed by the quarter text.
        helper.setText(R.id.tv_time_sum, mContext.getResources().getString(R.string.buy_time, "：1" + ("m".equals(item.getPayType()) ? mContext.getResources().getString(R.string.month) :
                                                                                                      "q".equals(item.getPayType()) ? mContext.getResources().getString(R.string.quarter) :
                                                                                                              mContext.getResources().getString(R.string.year_))));
        // Only the four listed codes set tv_result. Any other code leaves the text and colour from
        // the row this recycled view last showed. Codes 2 and 3 share the same grey.
        switch (item.getPayStatus()) {
            case "0"://未回调 --支付失败
                helper.setText(R.id.tv_result, mContext.getResources().getString(R.string.payment_failure));
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.color_f73f43));
                break;
            case "1"://已支付
                helper.setText(R.id.tv_result, mContext.getResources().getString(R.string.paid_successfully));
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.mainColor));
                break;
            case "2"://未支付
                helper.setText(R.id.tv_result, mContext.getResources().getString(R.string.pay_no));
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.color_7f7f7f));
                break;
            case "3"://取消支付
                helper.setText(R.id.tv_result, mContext.getResources().getString(R.string.cancel_payment));
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.color_7f7f7f));
                break;
        }

    }
}
