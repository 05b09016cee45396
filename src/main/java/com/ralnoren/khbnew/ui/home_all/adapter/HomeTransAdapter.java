/*
 * Binds rows of people with a Glide-loaded avatar, a nickname, and a source and a translate
 * language, each in its own text view; no click handling is set on these rows.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class HomeTransAdapter extends BaseQuickAdapter<HomeTransBean.DataBean, BaseViewHolder> {

    private FragmentManager fragmentManager;

    public HomeTransAdapter(int layoutResId, FragmentManager fragmentManager) {
        super(layoutResId);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeTransBean.DataBean item) {
        // The avatar value is resolved through PictrueUtils.getImageUrl before Glide loads it into
        // iv.
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getAvatar())).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_name, item.getNickname());
        holder.setText(R.id.tv_language, item.getSource_language());
        holder.setText(R.id.tv_language1, item.getTranslate_language());
    }
}
