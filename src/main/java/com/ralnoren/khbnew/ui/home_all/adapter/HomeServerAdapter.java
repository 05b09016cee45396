/*
 * Lists service centers with a title and a Glide-loaded thumbnail; tapping a row opens that
 * center's detail screen with its id and title. On a tablet ServerInfoFragment replaces the
 * content of the HomeAllFragment.id container through the fragment manager given at construction.
 * On a phone NextActivity is started with the same arguments and a "tag" of "ServerInfoFragment".
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.ServerInfoFragment;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class HomeServerAdapter extends BaseQuickAdapter<CenterListBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Fragment manager used only by the tablet branch of the click handler.
     */
    private FragmentManager fragmentManager;

    public HomeServerAdapter(int layoutResId, FragmentManager fragmentManager) {
        super(layoutResId);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder holder, CenterListBean.DataBeanX.DataBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getThumbnail()))
                .into((ImageView) holder.getView(R.id.iv));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is turned into a String by concatenation with an empty string, so the
                // detail screen reads it as a String under "id"; an id of 12 is stored as "12".
                bundle.putString("id", "" + item.getId());
                bundle.putString("title", item.getTitle());
                if (APPUtil.isTabletDevice(mContext)) {
                    ServerInfoFragment fragment = new ServerInfoFragment();
                    FragmentManagerUtil.replaceFragment(fragmentManager, fragment.getClass(), HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ServerInfoFragment");
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
