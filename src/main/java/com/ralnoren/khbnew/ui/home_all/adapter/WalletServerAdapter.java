/*
 * Shows wallet service tiles with a Glide image and name. Tapping a tile that has a URL opens it
 * in a web page with sharing disabled. The page is added as CommonWebFragment in the
 * MyAllFragment.id container on tablets, or started through a NextActivity tagged with that
 * fragment on phones.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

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
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

public class WalletServerAdapter extends BaseQuickAdapter<WalletServerBean.DataBean.AmountListBean , BaseViewHolder> {


    /**
     * Used only by the tablet branch to reach the support fragment manager, so it must be set for
     * tablet taps.
     */
    private FragmentActivity fragmentActivity;
    public WalletServerAdapter(int layoutResId ,FragmentActivity fragmentActivity) {

        super(layoutResId);
        this.fragmentActivity=fragmentActivity;

    }

    @Override
    protected void convert(BaseViewHolder holder, WalletServerBean.DataBean.AmountListBean dataBean) {

        ImageView iv=holder.getView(R.id.iv);
        // The image path is resolved to a URL before Glide loads it into the tile.
        Glide.with(mContext).load(PictrueUtils.getImageUrl(dataBean.getImage())).into(iv);
        holder.setText(R.id.tv,dataBean.getName());

        // The listener is replaced on every bind and captures the bound item, so recycled tiles
        // open their current URL.
        holder.itemView.setOnClickListener(v -> {

            // Tiles without a URL stay tappable but do nothing.
            if(TextUtils.isEmpty(dataBean.getUrl()))return;

            Bundle bundle=new Bundle();
            bundle.putString("header",dataBean.getName());
            // The URL is resolved with the same helper as images, and nothing is appended to it.
            bundle.putString("url",PictrueUtils.getImageUrl(dataBean.getUrl()));
            // Sharing is turned off here, unlike the space list, so no share image or text is
            // supplied.
            bundle.putBoolean("share",false);

            if (APPUtil.isTabletDevice(mContext)) {

                CommonWebFragment commonWebFragment=new CommonWebFragment();
                FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(),commonWebFragment.getClass(), MyAllFragment.id,bundle);

            }else {

                Intent intent=new Intent(mContext, NextActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("tag","CommonWebFragment");
                mContext.startActivity(intent);
            }

        });

    }

}
