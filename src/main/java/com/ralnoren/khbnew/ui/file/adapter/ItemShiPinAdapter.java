/*
 * Binds each conference video item's record name, file size and duration into its row as plain
 * text, with no formatting.
 */
package com.ralnoren.khbnew.ui.file.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;

public class ItemShiPinAdapter extends BaseQuickAdapter<ConfVideoListBean.DataBean, BaseViewHolder> {
    public ItemShiPinAdapter(int item_meeting) {
        super(item_meeting);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfVideoListBean.DataBean item) {
        // The layout id passed to the constructor must contain tv_name, tv_size and tv_during.
        helper.setText(R.id.tv_name, item.getRecord_name());
        helper.setText(R.id.tv_size, item.getFilesize());
        helper.setText(R.id.tv_during, item.getDuration());
    }
}
