/*
 * Fills one row of a selectable contact list from a MemberListBean. The avatar is shown as a
 * rounded image loaded with Glide. If the avatar is empty or "default.png", the row shows a text
 * badge instead: the last two characters of the nickname on a background from
 * PictrueUtils.getBgDrawable. The same text badge replaces the image when the Glide load fails.
 * The row also shows the nickname and mobile number, and it shows a group header letter when the
 * item's first flag is set. A tick or empty icon follows the item's select state.
 */
package com.ralnoren.khbnew.ui.contact_all.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.utils.GlideRoundTransform;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

import java.util.List;

public class AddContactAdapter extends BaseQuickAdapter<MemberListBean, BaseViewHolder> {
    /**
     * Held to read colours and to start Glide requests; both constructors require it.
     */
    private Context mContext;

    public AddContactAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    public AddContactAdapter(int layoutResId, @Nullable List<MemberListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListBean item) {
        final String nickname = item.getNickname();
        // Avatar text equal to "default.png" counts as having no picture, the same as an empty
        // value.
        if (TextUtils.isEmpty(item.getAvatar()) || "default.png".equals(item.getAvatar())) {
            helper.getView(R.id.iv_head).setVisibility(View.GONE);
            helper.getView(R.id.tv_header).setVisibility(View.VISIBLE);
            // Keeps the last two characters, so a nickname "abcde" shows "de"; a one-character
            // nickname is shown whole.
            if (nickname.length() >= 2) {
                helper.setText(R.id.tv_header, nickname.substring(nickname.length() - 2, nickname.length()));
            } else {
                helper.setText(R.id.tv_header, nickname);
            }
            helper.setTextColor(R.id.tv_header, mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.tv_header).setBackground(PictrueUtils.getBgDrawable(mContext));
        } else {
            helper.getView(R.id.iv_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_header).setVisibility(View.GONE);
            // GlideRoundTransform is applied to the loaded bitmap before it is placed in iv_head.
            RequestOptions options = new RequestOptions()
                    .transform(new GlideRoundTransform());
            Glide.with(mContext)
                    .load(PictrueUtils.getImageUrl(item.getAvatar()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            helper.getView(R.id.iv_head).setVisibility(View.GONE);
                            helper.getView(R.id.tv_header).setVisibility(View.VISIBLE);
                            if (nickname.length() >= 2) {
                                helper.setText(R.id.tv_header, nickname.substring(nickname.length() - 2, nickname.length()));
                            } else {
                                helper.setText(R.id.tv_header, nickname);
                            }
                            helper.setTextColor(R.id.tv_header, mContext.getResources().getColor(R.color.white));
                            helper.getView(R.id.tv_header).setBackground(PictrueUtils.getBgDrawable(mContext));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_head));
        }
        // Applied in both branches, so the badge is already styled if a later load failure makes
        // it visible.
        helper.setTextColor(R.id.tv_header, mContext.getResources().getColor(R.color.white));
        helper.getView(R.id.tv_header).setBackground(PictrueUtils.getBgDrawable(mContext));
        helper.setText(R.id.tv_title, item.getNickname());
        helper.setText(R.id.tv_mobile, item.getMobile());
        // Only rows whose first flag is true show the ll_top header, with the first spelling of
        // the nickname from TextUtils.getFirstSpell; other rows hide it, so recycled views do not
        // keep a stale header.
        if (item.getFirst() == true) {
            helper.getView(R.id.ll_top).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_top, com.ralnoren.khbnew.utils.TextUtils.getFirstSpell(item.getNickname()));
        } else {
            helper.getView(R.id.ll_top).setVisibility(View.GONE);
        }

        // Both states set an icon explicitly, because recycled holders would otherwise keep the
        // previous row's icon.
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_select, R.drawable.select_add_member);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.select_no_add_member);
        }
    }
}
