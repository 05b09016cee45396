/*
 * Shows transcript entries with time, speaker name, source text and target text. Each text line is
 * hidden when its raw value is empty.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.utils.TextUtils;

public class ShorthandDocAdapter extends BaseQuickAdapter<ShorthandContactBean.DataBean, BaseViewHolder> {

    public ShorthandDocAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShorthandContactBean.DataBean docBean) {

        holder.setText(R.id.tv_time,docBean.getTime());
        holder.setText(R.id.tv_name,docBean.getRecord_user_name());
        // Labels are prefixed before the visibility check, so the checks below test the bean
        // values rather than the view text.
        holder.setText(R.id.tv_src, mContext.getResources().getString(R.string.src_text) +":"+docBean.getSrc_text());
        holder.setText(R.id.tv_tar,mContext.getResources().getString(R.string.target_text) +":"+docBean.getTar_text());

        // Visibility is set in both branches because recycled rows would otherwise keep an earlier
        // state.
        if(TextUtils.isEmpty(docBean.getSrc_text())){

            holder.getView(R.id.tv_src).setVisibility(View.GONE);

        }else {

            holder.getView(R.id.tv_src).setVisibility(View.VISIBLE);

        }

        if(TextUtils.isEmpty(docBean.getTar_text())){

            holder.getView(R.id.tv_tar).setVisibility(View.GONE);

        }else {

            holder.getView(R.id.tv_tar).setVisibility(View.VISIBLE);

        }

    }

}
