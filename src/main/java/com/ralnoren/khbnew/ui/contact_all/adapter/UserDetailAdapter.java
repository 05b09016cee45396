/*
 * Shows a list of plain strings, putting each one into the tv_list_group text view of the row
 * layout passed to the constructor.
 */
package com.ralnoren.khbnew.ui.contact_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;

public class UserDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_list_group,item);
    }
}
