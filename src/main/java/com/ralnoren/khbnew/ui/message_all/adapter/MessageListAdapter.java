/*
 * Binds category rows with a name, a description and an image loaded through the image url
 * resolver with a rounded-corner transform; rows get no click handling here.
 */
package com.ralnoren.khbnew.ui.message_all.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.utils.GlideRoundTransform;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder> {

    public MessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageListBean.DataBean item) {
        holder.setText(R.id.tv_name, item.getClassification_name());
        holder.setText(R.id.tv_description, item.getDescription());
        // A new RequestOptions is built on every bind, so GlideRoundTransform is applied to each
        // image before it goes into iv_image.
        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform());
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getImage())).apply(requestOptions).into((ImageView) holder.getView(R.id.iv_image));
    }


}
