/*
 * Fills each conference row with the conference name and its cid as formatted by
 * TextUtils.addFlag.
 */
package com.ralnoren.khbnew.ui.zhifa;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.utils.TextUtils;

public class ZhifaConfListAdapter extends BaseQuickAdapter<ConfListBean.ConfidBean, BaseViewHolder> {
    public ZhifaConfListAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, ConfListBean.ConfidBean item) {
        helper.setText(R.id.conf_name,item.getName());
        // The cid is shown as returned by addFlag rather than raw; row taps are handled by the
        // activity's item click listener.
        helper.setText(R.id.conf_id,TextUtils.addFlag(item.getCid()));
    }
}
