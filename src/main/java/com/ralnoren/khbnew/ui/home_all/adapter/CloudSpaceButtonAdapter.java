/*
 * Fills each row's NormalButton with the item's button text. Only the label is set here, and no
 * click handling is attached.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class CloudSpaceButtonAdapter extends BaseQuickAdapter<SpaceclassBean.DataBean.ButtonsInfoBean, BaseViewHolder> {
    public CloudSpaceButtonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceclassBean.DataBean.ButtonsInfoBean item) {
        NormalButton btn = helper.getView(R.id.btn);
        // The text goes on the inner button returned by getmButton, not on the NormalButton view
        // itself.
        btn.getmButton().setText(item.getButton_text());
    }
}
