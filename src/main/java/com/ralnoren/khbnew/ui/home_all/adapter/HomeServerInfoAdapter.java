/*
 * Shows a service center's bottom buttons as images and turns a tap into one of two screens. A
 * button whose jump type is "conf" opens OverFragment with a loading image address, a loading text
 * and a conference id. Any other button opens CommonWebFragment on its url with sharing turned
 * off. On tablets both targets are added over the HomeAllFragment.id container through the given
 * activity's support fragment manager, and on phones they open through NextActivity with a "tag"
 * naming the fragment.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.CommonWebFragment;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.OverFragment;
import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class HomeServerInfoAdapter extends BaseQuickAdapter<CenterInfoBean.DataBean.BottonButtonsBean, BaseViewHolder> {

    /**
     * Kept for its support fragment manager, which the tablet branches use.
     */
    private FragmentActivity fragmentActivity;

    public HomeServerInfoAdapter(int layoutResId, FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.fragmentActivity = fragmentActivity;

    }

    @Override
    protected void convert(BaseViewHolder holder, CenterInfoBean.DataBean.BottonButtonsBean item) {
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getPicture()))
                .into((ImageView) holder.getView(R.id.iv));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling equals on the literal keeps a null jump type from throwing; null goes to
                // the web branch along with every other value that is not "conf".
                if ("conf".equals(item.getJump_type())) {

                    Bundle bundle = new Bundle();
                    // Only the loading image goes through PictrueUtils.getImageUrl; the loading
                    // word and conference id are passed as stored.
                    bundle.putString("loading_image", PictrueUtils.getImageUrl(item.getLoading_image()));
                    bundle.putString("loading_word", item.getLoading_word());
                    bundle.putString("conf_id", item.getConf_id());
                    if (APPUtil.isTabletDevice(mContext)) {
                        OverFragment fragment = new OverFragment();
                        // Added rather than replaced, so the screen beneath stays in the
                        // container.
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, bundle);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "OverFragment");
                        mContext.startActivity(intent);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // The url is passed as stored, without PictrueUtils.getImageUrl, and "share"
                    // false goes to the web screen with it.
                    bundle.putString("url", item.getUrl());
                    bundle.putBoolean("share", false);
                    if (APPUtil.isTabletDevice(mContext)) {
                        CommonWebFragment fragment = new CommonWebFragment();
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, bundle);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "CommonWebFragment");
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
