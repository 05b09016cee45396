/*
 * Renders friend rows from MemberListBean: the nickname, plus either a rounded Glide avatar or a
 * coloured badge with the last two characters of the nickname. The badge is used when the avatar
 * is empty, is "default.png", or fails to load. Tapping a row opens ContactUserListDetailsFragment
 * for that member, with the bean passed as "userBean". On tablets the fragment is added into the
 * MyAllFragment.id container; elsewhere NextActivity hosts it.
 */
package com.ralnoren.khbnew.ui.contact_all.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.ContactUserListDetailsFragment;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.GlideRoundTransform;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

import java.util.List;

public class MyFriendAdapter extends BaseQuickAdapter<MemberListBean, BaseViewHolder> {
    /**
     * Supplies the support FragmentManager for the tablet path of the row click.
     */
    private FragmentActivity fragmentActivity;

    public MyFriendAdapter(int layoutResId, FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.fragmentActivity = fragmentActivity;

    }

    public MyFriendAdapter(int layoutResId, @Nullable List<MemberListBean> data, FragmentActivity fragmentActivity) {
        super(layoutResId, data);
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Each bind resets the visibility of both avatar views and sets the click listener again, so a
     * recycled holder reflects the current friend.
     */
    @Override
    protected void convert(BaseViewHolder helper, MemberListBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        // Fetched once and reused in both branches and in the failure callback.
        TextView tvHeader = helper.getView(R.id.tv_header);

        String nick_name = item.getNickname();
        if (TextUtils.isEmpty(item.getAvatar())||"default.png".equals(item.getAvatar())) {
            helper.getView(R.id.iv_header).setVisibility(View.GONE);
            tvHeader.setVisibility(View.VISIBLE);
            // Example: "Li Ming" gives "ng", and "A" stays "A".
            if (nick_name.length() >= 2) {
                helper.setText(R.id.tv_header, nick_name.substring(nick_name.length() - 2, nick_name.length()));
            } else {
                helper.setText(R.id.tv_header, nick_name);
            }
            // mContext here is the field inherited from BaseQuickAdapter, because this class
            // declares none of its own.
            tvHeader.setTextColor(mContext.getResources().getColor(R.color.white));
            tvHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
        }else {
            helper.getView(R.id.iv_header).setVisibility(View.VISIBLE);
            tvHeader.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform());
            // Both listener callbacks return false, so Glide still handles the result into
            // iv_header. onLoadFailed also swaps the row to the text badge.
            Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getAvatar())).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    helper.getView(R.id.iv_header).setVisibility(View.GONE);
                    tvHeader.setVisibility(View.VISIBLE);
                    if (nick_name.length() >= 2) {
                        helper.setText(R.id.tv_header, nick_name.substring(nick_name.length() - 2, nick_name.length()));
                    } else {
                        helper.setText(R.id.tv_header, nick_name);
                    }
                    tvHeader.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).apply(options).into((ImageView) helper.getView(R.id.iv_header));
        }

        // Set on the whole row. The lambda uses the item captured in this bind.
        helper.itemView.setOnClickListener(view -> {
            // APPUtil.isTabletDevice decides between adding a fragment in place and starting a new
            // activity.
            if (APPUtil.isTabletDevice(mContext)) {
                ContactUserListDetailsFragment fragment = new ContactUserListDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBean", (MemberListBean) item);
                // Adds the details fragment by its class into the MyAllFragment.id container of
                // the host activity, with the bean in its arguments.
                FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), fragment.getClass(), MyAllFragment.id, bundle);
            } else {
                Intent intent = new Intent(mContext, NextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBean", (MemberListBean) item);
                intent.putExtras(bundle);
                // The "tag" string carries the fragment name, alongside the "userBean" extra.
                intent.putExtra("tag", "ContactUserListDetailsFragment");
                mContext.startActivity(intent);
            }
        });
    }

}
