/*
 * Binds each terminal entry to a row: its name as the title, its price after a yuan sign, and its
 * image loaded by Glide from the URL that PictrueUtils builds.
 */
package com.ralnoren.khbnew.ui.yingjian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class ZhiNengAdapter extends BaseQuickAdapter<TerminalListBean.DataBean, BaseViewHolder> {
    public ZhiNengAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, TerminalListBean.DataBean item) {
        helper.setText(R.id.tvtitle, item.getName());
        helper.setText(R.id.tv_money, "￥" + item.getPrice());
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getImage())).into((ImageView) helper.getView(R.id.imgContent));

        // Registers child clicks on the buy button and the content area, so the hosting screen
        // receives both through the adapter's item child click listener.
        helper.addOnClickListener(R.id.tv_buy);
        helper.addOnClickListener(R.id.ll_content);
    }
}
