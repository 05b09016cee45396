/*
 * Renders one purchasable plan per card. The card shows the name, price, multi-line description
 * and unit. The buy button's colour and background follow the item's click flag, and the price
 * block and badge depend on the order type and name. Taps on the buy button are reported through
 * the adapter's child-click mechanism rather than handled here.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;

public class PlanAdapter extends BaseQuickAdapter<PlanListData.DataBean , BaseViewHolder>{

    public PlanAdapter(int layoutId) {

        super(layoutId);

    }



    @Override
    protected void convert(BaseViewHolder holder, PlanListData.DataBean newsService) {

        holder.setText(R.id.tv_name,newsService.getName());
        holder.setText(R.id.tv_price,"¥"+ newsService.getPrice());
        // Each '&' in the description becomes a line break, so "a&b" shows as two lines.
        holder.setText(R.id.tv_introduce,newsService.getDescription().replace("&","\n"));

        // A flag of 1 gives red text on the active background; any other value gives grey text on
        // the inactive one.
        if(newsService.getIsClick()==1){

            holder.setTextColor(R.id.tv_buy , mContext.getResources().getColor(R.color.color_f73f43));
            holder.setBackgroundRes(R.id.tv_buy,R.drawable.bg_plan_buy);

        }else if(newsService.getIsClick()!=1){

            holder.setTextColor(R.id.tv_buy , mContext.getResources().getColor(R.color.color_818181));
            holder.setBackgroundRes(R.id.tv_buy,R.drawable.bg_plan_buy_no);

        }

        // Order type 5 hides the whole price block; every other type shows it.
        if(newsService.getOrderType()==5){
            holder.getView(R.id.ll_price).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.ll_price).setVisibility(View.VISIBLE);
        }

        // The badge view appears only when the name contains that fixed substring.
        if(newsService.getName().contains("高级")){
            holder.getView(R.id.tv).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv).setVisibility(View.GONE);
        }

        // The leading slash makes the unit read as "/time/price" after the price.
        holder.setText(R.id.tv_danwei,"/"+newsService.getTime_unit()+"/"+newsService.getPrice_unit());

        holder.setText(R.id.tv_buy, newsService.getButton_text());
        // Registers the button so the hosting screen's child-click listener receives the buy tap.
        holder.addOnClickListener(R.id.tv_buy);

    }
}
