/*
 * Binds company rows in a selectable list. Each row shows the company name and a check icon that
 * is visible only when the item is selected. Its background depends on where the row sits, so that
 * the rows together look like one rounded card.
 */
package com.ralnoren.khbnew.ui.contact_all.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;

public class SelectCompanyContactAdapter extends BaseQuickAdapter<QueryCompanyBean.CompanyListBean, BaseViewHolder> {
    public SelectCompanyContactAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryCompanyBean.CompanyListBean item) {
        helper.setText(R.id.tv_company_name,item.getCompany_name());
        helper.getView(R.id.iv_select).setVisibility( item.isSelect()?View.VISIBLE:View.GONE);
        // A single row gets the fully rounded background. With more rows, the first gets top
        // corners, the last gets bottom corners, and middle rows are plain white.
        if (getData().size()==1){
            helper.setVisible(R.id.view,true);
            helper.setBackgroundRes(R.id.ll_root,R.drawable.bg_circle_white_5);
        }else {
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.view,true);
                helper.setBackgroundRes(R.id.ll_root,R.drawable.bg_circle_white_top_5);
            } else if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setGone(R.id.view,true);
                helper.setBackgroundRes(R.id.ll_root,R.drawable.bg_circle_white_buttom_5);
            } else {
                helper.setVisible(R.id.view,true);
                helper.setBackgroundRes(R.id.ll_root,R.color.white);
            }
        }
        // This runs after the branches above, so it overrides the single-row case, which had made
        // the divider visible: with one item, position 0 equals getItemCount()-1 and the divider
        // is hidden.
        if (helper.getLayoutPosition()==getItemCount()-1){//最后一条隐藏分割线
            helper.getView(R.id.view).setVisibility(View.GONE);
        }
    }
}
