/*
 * Renders category tabs, each showing the category name. A selected item gets mainColor text and a
 * visible card_view, and any other item gets largeTextColor text with the card hidden.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.SortListBean;

public class HomeServerTitleAdapter extends BaseQuickAdapter<SortListBean.DataBean, BaseViewHolder> {
    public HomeServerTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both the color and the card visibility are set on every bind, so a recycled row never
        // keeps the selected look of an earlier item.
        helper.setTextColor(R.id.tv_name, item.isSelect() ? mContext.getResources().getColor(R.color.mainColor) : mContext.getResources().getColor(R.color.largeTextColor));
        helper.getView(R.id.card_view).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
    }
}
