/*
 * Binds message items into list rows with title, description and image, and makes a row open the
 * item's web page when it has a url. A click builds one Bundle of page and share data. On a
 * tablet, a CommonWebFragment is added into the MessageAllFragment.id container through the
 * activity's fragment manager. On a phone, NextActivity is started with the same extras plus a tag
 * naming the fragment.
 */
package com.ralnoren.khbnew.ui.message_all.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.CommonWebFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.message_all.MessageAllFragment;
import com.ralnoren.khbnew.ui.message_all.bean.MessageBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.DataBean, BaseViewHolder> {
    /**
     * Used only by the tablet branch of the click handler, to reach the support fragment manager.
     */
    private FragmentActivity fragmentActivity;

    public MessageAdapter(int layoutResId, FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_description, item.getDescription());
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getImage())).into((ImageView) holder.getView(R.id.iv_image));
        // The listener is set on every bind, so a recycled row always opens its current item; rows
        // whose url is empty ignore the click.
        holder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("header", item.getTitle());
                // The url goes through the same resolver as the images, then the message id is
                // appended with no separator between them.
                bundle.putString("url", PictrueUtils.getImageUrl(item.getUrl()) + item.getMessage_id());
                bundle.putBoolean("share", true);
                bundle.putString("share_img", PictrueUtils.getImageUrl(item.getImage()));
                bundle.putString("share_content", item.getDescription());
                if (APPUtil.isTabletDevice(mContext)) {
                    CommonWebFragment commonWebFragment = new CommonWebFragment();
                    FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), commonWebFragment.getClass(), MessageAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    // The tag string names CommonWebFragment alongside the bundle extras.
                    intent.putExtra("tag", "CommonWebFragment");
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
