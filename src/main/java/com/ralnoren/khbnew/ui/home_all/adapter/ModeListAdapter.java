/*
 * Lists conference modes and routes a tap by item kind. An item whose image is an Integer is a
 * local drawable and leads to the map location screen, behind a permission request on Android 6.0
 * and later. An item not yet bought opens the mode overview, and any other item starts creating a
 * meeting in that mode through goConfMode. Tablets show each target inside the HomeAllFragment.id
 * container through the given fragment manager, and phones use NextActivity with a "tag" extra.
 * For the map path the Context must be a BaseActivity, since it is cast to one there.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.EditNormalConfFragment;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.MapLocationFragment;
import com.ralnoren.khbnew.ui.home_all.ModeOverviewFragment;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class ModeListAdapter extends BaseQuickAdapter<ModeListBean.DataBean, BaseViewHolder> {

    private Context context;
    private FragmentManager fragmentManager;

    public ModeListAdapter(int layoutResId, Context context, FragmentManager fragmentManager) {
        super(layoutResId);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder holder, ModeListBean.DataBean item) {
        // The image field holds either a drawable resource id, which is set directly, or a String
        // that PictrueUtils.getImageUrl turns into the address Glide loads; any other type fails
        // the String cast.
        if (item.getImage() instanceof Integer){
            holder.setImageResource(R.id.iv_icon, (Integer) item.getImage());
        }else {
            Glide.with(mContext).load(PictrueUtils.getImageUrl((String) item.getImage())).into((ImageView) holder.getView(R.id.iv_icon));
        }

        holder.setText(R.id.tv_nme, item.getName());
        holder.itemView.setOnClickListener(v -> {
            // Makes the HomeAllFragment container and its companion view visible before
            // navigating; the whole step is skipped while the static frameLayout field is null.
            if (HomeAllFragment.frameLayout != null) {
                HomeAllFragment.view.setVisibility(View.VISIBLE);
                HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
            }
            // Checks run in order: an Integer image wins over the isbuy flag, isbuy 0 opens the
            // overview, and any other value, such as 1, goes to goConfMode.
            if (item.getImage() instanceof Integer){
                ((BaseActivity) context).setOnConfListener(() -> {
                    if (APPUtil.isTabletDevice(context)) {
                        MapLocationFragment fragment = new MapLocationFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, fragment.getClass(), HomeAllFragment.id, null);
                    } else {
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtra("tag", "MapLocationFragment");
                        context.startActivity(intent);
                    }
                });
                // Below API 23 runtime permissions do not apply, so the same navigation runs here
                // at once without the activity's request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((BaseActivity)context).initMapPermissions1();
                } else if (APPUtil.isTabletDevice(context)) {
                    MapLocationFragment fragment = new MapLocationFragment();
                    FragmentManagerUtil.replaceFragment(fragmentManager, fragment.getClass(), HomeAllFragment.id, null);
                } else {
                    Intent intent = new Intent(context, NextActivity.class);
                    intent.putExtra("tag", "MapLocationFragment");
                    context.startActivity(intent);
                }
            }else if (item.getIsbuy() == 0) {
                //模式概览
                if (APPUtil.isTabletDevice(mContext)) {
                    ModeOverviewFragment fragment = new ModeOverviewFragment();
                    Bundle bundle = new Bundle();
                    // The id goes in as a String under "id" in both the tablet and the phone path.
                    bundle.putString("id", "" + item.getId());
                    FragmentManagerUtil.addFragment(fragmentManager, fragment.getClass(), HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + item.getId());
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ModeOverviewFragment");
                    context.startActivity(intent);
                }
            } else {
                goConfMode(item);
            }
        });
    }

    //普通会议
    private void goConfMode(ModeListBean.DataBean item) {
        // Builds the create-meeting arguments: "flag" set to create, the mode id as a String, the
        // mode name, and both isModes and hasLeft true; a mode with id 3 yields "mode" = "3".
        Bundle bundle = new Bundle();
        bundle.putString("flag", "create");
        bundle.putString("mode", item.getId() + "");
        bundle.putString("name", item.getName());
        bundle.putBoolean("isModes", true);
        bundle.putBoolean("hasLeft", true);
        if (APPUtil.isTabletDevice(context)) {
            EditNormalConfFragment fragment = new EditNormalConfFragment();
            // On tablets the edit screen is added over the container, so the mode list stays
            // beneath it.
            FragmentManagerUtil.addFragment(fragmentManager, fragment.getClass(), HomeAllFragment.id, bundle);
        } else {
            Intent intent = new Intent(context, NextActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("tag", "EditNormalConfFragment");
            context.startActivity(intent);
        }
    }
}
