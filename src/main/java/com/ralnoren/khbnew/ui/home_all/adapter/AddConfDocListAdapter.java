/*
 * Fills each conference document row with the item's name and time, plus a selected or unselected
 * icon taken from its isSel flag. Selection lives in the data beans, so changing it means updating
 * the bean and refreshing the row.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;

import java.util.List;

public class AddConfDocListAdapter extends BaseQuickAdapter<ConfDocListBean.DataBean,BaseViewHolder>{
    public AddConfDocListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AddConfDocListAdapter(int layoutResId, List<ConfDocListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfDocListBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_time,item.getTime());
        // Both branches set an image because rows are recycled. With only one branch, a reused row
        // could keep the previous item's icon.
        if (item.isSel()){
           helper. setImageResource(R.id.iv_select,R.drawable.select_add_member);
        }else {
            helper.setImageResource(R.id.iv_select,R.drawable.select_no_add_member);
        }
    }
}
