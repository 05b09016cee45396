/*
 * Lists companies by name and shows a check icon on rows whose item is marked selected.
 */
package com.ralnoren.khbnew.ui.my_all.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;

public class SelectCompanyAdapter extends BaseQuickAdapter<QueryCompanyBean.CompanyListBean, BaseViewHolder> {

    public SelectCompanyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryCompanyBean.CompanyListBean item) {
        helper.setText(R.id.tv_company_name, item.getCompany_name());
        // GONE rather than INVISIBLE, so an unselected row reserves no space for the icon.
        helper.getView(R.id.iv_select).setVisibility(item.isSelect()?View.VISIBLE:View.GONE);
    }
}
