/*
 * Fills a BaseQuickAdapter list with company entries, using a row layout chosen by the caller and
 * the stored context to load drawables. Each row shows the company name, with a blue-bordered
 * background when the item is marked selected and a grey-bordered white one otherwise.
 */
package com.ralnoren.khbnew.ui.login.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;

public class CompanyAdapter extends BaseQuickAdapter<QueryCompanyBean.CompanyListBean, BaseViewHolder> {
   private Context mContext;
    public CompanyAdapter (int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryCompanyBean.CompanyListBean item) {
        // Every row except the first gets the default company head image; row 0 keeps what its
        // layout gives it.
        if (helper.getLayoutPosition()!=0){
            helper.getView(R.id.img_head).setBackground(mContext.getDrawable(R.mipmap.company_moren));
        }
        helper.setText(R.id.tv_company_name,item.getCompany_name());
        helper.getView(R.id.rl_content).setBackground(item.isSelect()?mContext.getDrawable(R.drawable.blue_line_blue_radius):mContext.getDrawable(R.drawable.grey_line_white_solid));
    }
}
