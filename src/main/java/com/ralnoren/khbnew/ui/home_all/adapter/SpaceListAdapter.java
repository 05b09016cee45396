/*
 * Lists space entries with title, description and a Glide-loaded image. A tap opens a shareable
 * web page only when the entry has a URL. The page opens as a CommonWebFragment in the activity's
 * container on tablets, or through a NextActivity tagged with that fragment on phones.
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
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.ui.message_all.MessageAllFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

public class SpaceListAdapter extends BaseQuickAdapter<SpacelistBean.DataBean, BaseViewHolder> {

    /**
     * Supplies the fragment manager for the tablet branch, so it must be non-null there.
     */
    private FragmentActivity fragmentActivity;

    public SpaceListAdapter(int layoutResId,FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.fragmentActivity=fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpacelistBean.DataBean dataBean) {

        holder.setText(R.id.tv_title,dataBean.getTitle());
        holder.setText(R.id.tv_description,dataBean.getDescription());
        Glide.with(mContext).load(PictrueUtils.getImageUrl(dataBean.getImage())).into((ImageView) holder.getView(R.id.iv_image));

        holder.itemView.setOnClickListener(v -> {

            // Entries with an empty URL ignore taps entirely.
            if(!TextUtils.isEmpty(dataBean.getUrl())){

                Bundle bundle=new Bundle();
                bundle.putString("header",dataBean.getTitle());
                // The resolved URL has the space id appended directly, with no separator added
                // here.
                bundle.putString("url",PictrueUtils.getImageUrl(dataBean.getUrl())+dataBean.getSpace_id());

                // Sharing is enabled, and the share image and text reuse the entry's image and
                // description.
                bundle.putBoolean("share",true);
                bundle.putString("share_img",PictrueUtils.getImageUrl(dataBean.getImage()));
                bundle.putString("share_content",dataBean.getDescription());

                if (APPUtil.isTabletDevice(mContext)) {

                    CommonWebFragment commonWebFragment=new CommonWebFragment();

                    // The web fragment is placed in the container identified by
                    // MessageAllFragment.id.
                    FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(),commonWebFragment.getClass(), MessageAllFragment.id,bundle);

                }else {

                    Intent intent=new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag","CommonWebFragment");
                    mContext.startActivity(intent);

                }

            }

        });

    }

}
