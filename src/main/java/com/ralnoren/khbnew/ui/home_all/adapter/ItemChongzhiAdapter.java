/*
 * Adapter over plan list entries, built from a row layout id alone, with data supplied later
 * through the base adapter.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;

public class ItemChongzhiAdapter extends BaseQuickAdapter<PlanListData.DataBean, BaseViewHolder> {
    public ItemChongzhiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanListData.DataBean item) {
    }
}
