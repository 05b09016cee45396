/*
 * Binds one pricing option per row. Padding depends on whether the row is first, the discount
 * label shows only for a nonzero discount string, and the background follows the item's click
 * flag. The price string is parsed to a double and formatted by AppUtils.pointNum.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.utils.AppUtils;

public class ModeOverviewAdapter extends BaseQuickAdapter<ModeDetailBean.DataBean.InfoBean , BaseViewHolder> {

    public ModeOverviewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ModeDetailBean.DataBean.InfoBean service) {

        // Both branches set padding because row views are recycled. Row 0 gets 30 px on every
        // side; later rows drop only the left padding.
        if(holder.getLayoutPosition()==0)holder.itemView.setPadding(30,30,30,30);
        else holder.itemView.setPadding(0,30,30,30);

        // Only the exact strings "0.00", "0.0" and "0" hide the label. A value such as "5.00"
        // shows the preferential text followed by " ¥5.00".
        if(service.getDiscountsPrice().equals("0.00")||service.getDiscountsPrice().equals("0.0")||service.getDiscountsPrice().equals("0")){

            holder.getView(R.id.tv_money_youhui).setVisibility(View.GONE);

        }else {

            holder.getView(R.id.tv_money_youhui).setVisibility(View.VISIBLE);

            holder.setText(R.id.tv_money_youhui,mContext.getString(R.string.preferential)+" ¥"+service.getDiscountsPrice());

        }

        if(service.isClick()){

            holder.setBackgroundRes(R.id.ll,R.drawable.item_plan_select_bg);

        }else if (!service.isClick()){

            holder.setBackgroundRes(R.id.ll,R.drawable.item_plan_bg);

        }

        holder.setText(R.id.tv_danwei,service.getTime_unit()+"/"+service.getPrice_unit());

        holder.setText(R.id.tv_way,service.getName());
        // The price must parse as a double, because Double.parseDouble throws on anything else.
        holder.setText(R.id.tv_money,AppUtils.pointNum(Double.parseDouble(service.getPrice())));


    }

}
