/*
 * Lists AddInputPublicBean names as a rounded group of rows. A row's position chooses its
 * background shape and whether the divider view shows, and each item's isSelect flag shows or
 * hides its check mark iv_select.
 */
package com.ralnoren.khbnew.ui.contact_all.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputPublicBean;

public class SelDevelopAdapter extends BaseQuickAdapter<AddInputPublicBean, BaseViewHolder> {


    public SelDevelopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddInputPublicBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // The first row gets a top-rounded background with the divider visible. Every other row
        // gets the bottom-rounded background.
        if(helper.getLayoutPosition() == 0){
            helper.setVisible(R.id.view,true);
            helper.setBackgroundRes(R.id.ll_root,R.drawable.bg_circle_white_top_5);
        }else{
            helper.setGone(R.id.view,true);
            helper.setBackgroundRes(R.id.ll_root,R.drawable.bg_circle_white_buttom_5);
        }
        // Runs after the position branch, so the last row always ends with the divider gone. With
        // a single item, that row is both first and last and loses its divider here.
        if(helper.getLayoutPosition() == getItemCount() - 1){
            helper.getView(R.id.view).setVisibility(View.GONE);
        }

        if(item.isSelect()){
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }
    }
}
