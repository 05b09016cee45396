/*
 * Binds home-page entry tiles. Each row loads its image through Glide, and a tap routes by the
 * item's jump type and jump value. A "conf" tile joins a meeting through KhbManager with the
 * stored user's nickname and uid. A "url" tile opens a web page, and an "internal" tile opens one
 * of three home screens. Every navigation branch splits the same way: on a tablet the target
 * fragment class goes into the container whose id is HomeAllFragment.id, and on a phone
 * NextActivity is started with a "tag" extra naming the fragment and the arguments copied in as
 * extras.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Context;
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
import com.ralnoren.khbnew.ui.home_all.HomeServerFragment;
import com.ralnoren.khbnew.ui.home_all.HomeTransFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.yingjian.ActivityZhinengList;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;

/**
 * Holds a FragmentActivity besides the Context because the tablet branches reach the support
 * fragment manager through it.
 */
public class HomeManagerAdapter extends BaseQuickAdapter<HomeManagerBean.DataBean, BaseViewHolder> {
    private Context context;

    private FragmentActivity fragmentActivity;

    public HomeManagerAdapter(int layoutResId, Context context, FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.context = context;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeManagerBean.DataBean item) {
        // The item's image value is passed through PictrueUtils.getImageUrl, and the result is
        // loaded into the row's iv view.
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getImage()))
                .into((ImageView) holder.getView(R.id.iv));
        // The listener is set anew on every bind, so a recycled row always navigates for the item
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null jump type is mapped to the empty string because switching on a null
                // String throws NullPointerException; an empty or unknown type matches no case,
                // and the tap does nothing.
                switch (item.getJump_type() == null ? "" : item.getJump_type()) {
                    // The jump value is passed as the meeting argument, and user info is read from
                    // SpUtils twice, once for the nickname and once for the uid.
                    case "conf":
                        //一键入会
                        KhbManager.startConf(fragmentActivity, SpUtils.getUserInfo(mContext).getNickname(),
                                SpUtils.getUserInfo(mContext).getUid(), item.getJump_val());
                        break;
                    case "url":
                        String id = item.getJump_val();
                        // An empty jump value opens the ActivityZhinengList screen instead of a
                        // web page, and the return skips building the bundle.
                        if (TextUtils.isEmpty(id)) {
                            mContext.startActivity(new Intent(mContext, ActivityZhinengList.class));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The page address is the jump value passed through
                        // PictrueUtils.getImageUrl, stored under the "url" key that both the
                        // fragment path and the NextActivity path receive.
                        bundle.putString("url", PictrueUtils.getImageUrl(item.getJump_val()));
                        if (APPUtil.isTabletDevice(mContext)) {
                            CommonWebFragment fragment = new CommonWebFragment();
                            // On tablets CommonWebFragment is added on top of the container rather
                            // than replacing it; the instance built above is used only for its
                            // class.
                            FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, bundle);
                        } else {
                            Intent intent = new Intent(mContext, NextActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("tag", "CommonWebFragment");
                            mContext.startActivity(intent);
                        }
                        break;
                    case "internal":
                        // Same null guard as the outer switch; an unknown internal value matches
                        // no case, and nothing opens.
                        switch (item.getJump_val() == null ? "" : item.getJump_val()) {
                            case "server_center":
                                if (APPUtil.isTabletDevice(mContext)) {
                                    HomeServerFragment fragment = new HomeServerFragment();
                                    // Internal targets replace the container's content, unlike the
                                    // add used for web pages.
                                    FragmentManagerUtil.replaceFragment(fragmentActivity.getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, null);
                                } else {
                                    Intent intent = new Intent(mContext, NextActivity.class);
                                    intent.putExtra("tag", "HomeServerFragment");
                                    context.startActivity(intent);
                                }
                                break;
                            case "plan":
                                Bundle bundle1 = new Bundle();
                                // "isLeft" false reaches the plan screen in both the tablet and
                                // the phone path.
                                bundle1.putBoolean("isLeft", false);
                                if (APPUtil.isTabletDevice(mContext)) {
                                    PlanNewFragment fragment = new PlanNewFragment();
                                    FragmentManagerUtil.replaceFragment(fragmentActivity.getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, bundle1);
                                } else {
                                    Intent intent = new Intent(mContext, NextActivity.class);
                                    intent.putExtras(bundle1);
                                    intent.putExtra("tag", "PlanNewFragment");
                                    context.startActivity(intent);
                                }

                                break;
                            case "interpreter":
                                if (APPUtil.isTabletDevice(mContext)) {
                                    HomeTransFragment fragment = new HomeTransFragment();
                                    FragmentManagerUtil.replaceFragment(fragmentActivity.getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, null);
                                } else {
                                    Intent intent = new Intent(mContext, NextActivity.class);
                                    intent.putExtra("tag", "HomeTransFragment");
                                    context.startActivity(intent);
                                }
                                break;
                        }
                        break;
                }
            }
        });

    }

}
