/*
 * Shows a two-level expandable contact list. Level-0 rows are Level0Item groups with a title, a
 * count and an arrow icon, and tapping one expands or collapses its members. Level-1 rows are
 * MemberListBean contacts with a rounded Glide avatar, or a two-character nickname badge when
 * there is no avatar or the load fails. Tapping a contact opens its details with the bean and
 * titleType 1 in a bundle. On a tablet the details open as a ContactUserListDetailsFragment added
 * into the ContactAllFragment.id container; on other devices NextActivity is started with the same
 * bundle.
 */
package com.ralnoren.khbnew.ui.contact_all.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.ContactUserListDetailsFragment;
import com.ralnoren.khbnew.ui.contact_all.bean.Level0Item;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.GlideRoundTransform;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * BaseMultiItemQuickAdapter picks the layout from each entity's getItemType, so entities must
     * return one of these two values.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private static final String TAG = ExpandableItemAdapter.class.getSimpleName();
    /**
     * Needed only on tablets, to reach the support fragment manager that hosts the details
     * fragment.
     */
    private FragmentActivity fragmentActivity;

    public ExpandableItemAdapter(List<MultiItemEntity> data, FragmentActivity fragmentActivity) {
        super(data);
        this.fragmentActivity = fragmentActivity;
        // Maps each item type to its layout; an entity with an unregistered type would have no
        // layout to inflate.
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast assumes every level-0 entity is a Level0Item.
                final Level0Item lv0 = (Level0Item) item;
                helper.setText(R.id.tvName, lv0.title)
                        .setImageResource(R.id.iv_icon, lv0.isExpanded() ?
                                R.drawable.arrow_b : R.drawable.arrow_r);
                helper.setText(R.id.tv_num, lv0.num);
                // The position is read at click time, not at bind time, because expanding or
                // collapsing other groups shifts positions after this row was bound.
                helper.itemView.setOnClickListener(v -> {
                    int pos = helper.getAdapterPosition();
                    if (lv0.isExpanded()) {
                        // collapse removes the group's sub-items below it and expand inserts them;
                        // the rebind that follows swaps the arrow between arrow_b (expanded) and
                        // arrow_r.
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // The cast assumes every level-1 entity is a MemberListBean, which is also
                // serialised into the details bundle.
                final MemberListBean lv1 = (MemberListBean) item;
                helper.setText(R.id.tv_name, lv1.getNickname());

                final TextView tvHeader = helper.getView(R.id.tv_header);
                final String nickname = lv1.getNickname();
                // Avatar "default.png" is treated like an empty avatar, so the text badge is
                // shown.
                if (TextUtils.isEmpty(lv1.getAvatar()) || "default.png".equals(lv1.getAvatar())) {
                    helper.getView(R.id.iv_header).setVisibility(View.GONE);
                    tvHeader.setVisibility(View.VISIBLE);
                    // For example, the nickname "abcde" gives the badge "de"; nicknames shorter
                    // than two characters are used whole.
                    if (nickname.length() >= 2) {
                        helper.setText(R.id.tv_header, nickname.substring(nickname.length() - 2, nickname.length()));
                    } else {
                        helper.setText(R.id.tv_header, nickname);
                    }
                    // mContext here is the context field the base adapter provides, not
                    // fragmentActivity.
                    tvHeader.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
                } else {
                    helper.getView(R.id.iv_header).setVisibility(View.VISIBLE);
                    tvHeader.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .transform(new GlideRoundTransform());
                    Glide.with(mContext)
                            .load(PictrueUtils.getImageUrl(lv1.getAvatar()))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    helper.getView(R.id.iv_header).setVisibility(View.GONE);
                                    tvHeader.setVisibility(View.VISIBLE);
                                    if (nickname.length() >= 2) {
                                        helper.setText(R.id.tv_header, nickname.substring(nickname.length() - 2, nickname.length()));
                                    } else {
                                        helper.setText(R.id.tv_header, nickname);
                                    }
                                    tvHeader.setTextColor(mContext.getResources().getColor(R.color.white));
                                    tvHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .apply(options)
                            .into((ImageView) helper.getView(R.id.iv_header));
                }
                // The listener captures lv1, and rebinding a recycled holder replaces it, so a tap
                // always opens the contact currently shown in the row.
                helper.itemView.setOnClickListener(v -> {
                    // The device check decides the navigation: a tablet shows the details beside
                    // the list in ContactAllFragment.id, while other devices open a new screen.
                    if (APPUtil.isTabletDevice(mContext)) {
                        ContactUserListDetailsFragment revertFragment = new ContactUserListDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userBean", lv1);
                        bundle.putInt("titleType", 1);
                        // Only the fragment class is passed; revertFragment itself is used just to
                        // obtain getClass, and FragmentManagerUtil builds the fragment that is
                        // shown.
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), revertFragment.getClass(), ContactAllFragment.id, bundle);
                    } else {
                        // Other devices get a separate NextActivity carrying the same bundle keys
                        // as the tablet path.
                        Intent intent = new Intent(mContext, NextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userBean", lv1);
                        bundle.putInt("titleType", 1);
                        intent.putExtras(bundle);
                        // The "tag" extra carries the details fragment's class name next to the
                        // bundle.
                        intent.putExtra("tag", "ContactUserListDetailsFragment");
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }
}
