/*
 * Fills the rows of a popup menu with each MyFriendMenuBean's text. The row's position decides its
 * rounded background and whether the divider view shows.
 */
package com.ralnoren.khbnew.ui.contact_all.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.contact_all.bean.MyFriendMenuBean;

import java.util.List;

public class AddPopupwindowAdapter extends BaseQuickAdapter<MyFriendMenuBean, BaseViewHolder> {
    public AddPopupwindowAdapter(int layoutResId, @Nullable List<MyFriendMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFriendMenuBean item) {
        holder.setText(R.id.tv_name,item.getTv());
        // Position 0 gets the top-rounded background and a visible divider; every other row gets
        // the bottom-rounded background and no divider.
        if (holder.getLayoutPosition() == 0){
            holder.setVisible(R.id.view,true);
            holder.setBackgroundRes(R.id.ll_root,R.drawable.bg_circle_white_top_5);
        }else {
            holder.setGone(R.id.view,true);
            holder.setBackgroundRes(R.id.ll_root,R.drawable.bg_circle_white_buttom_5);
        }
        // The last row always hides the divider, so in a one-item list row 0 ends with no divider.
        if (holder.getLayoutPosition() == getItemCount() -1){
            holder.getView(R.id.view).setVisibility(View.GONE);
        }
    }
}
