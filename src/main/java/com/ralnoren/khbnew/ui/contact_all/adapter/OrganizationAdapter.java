/*
 * Shows an organization as one flat list with two kinds of row. Type 0 rows are
 * OrganizationBean.DataBean.DPBean departments with a member count. Type 1 rows are MemberListBean
 * members with an avatar or a nickname badge. convert chooses the branch from the holder's view
 * type, which BaseMultiItemQuickAdapter takes from each item's getItemType(), and casts the item
 * to the matching bean. Tapping a department that has members opens OrganizationFragment for its
 * id, and tapping a member opens ContactUserListDetailsFragment. On tablets both are added into
 * the ContactAllFragment.id container; otherwise they open through NextActivity.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.ContactUserListDetailsFragment;
import com.ralnoren.khbnew.ui.contact_all.OrganizationFragment;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.GlideRoundTransform;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

import java.util.List;

public class OrganizationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Source of the support FragmentManager for the tablet navigation paths.
     */
    private FragmentActivity fragmentActivity;

    public OrganizationAdapter(List<MultiItemEntity> data, FragmentActivity fragmentActivity) {
        super(data);
        this.fragmentActivity = fragmentActivity;
        // Maps type 0 to the department layout and type 1 to the member layout. Items must report
        // these codes, because convert casts according to them.
        addItemType(0, R.layout.item_organization_0);
        addItemType(1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A view type other than 0 or 1 matches no case, and the row is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                // This cast holds only if every item reporting type 0 is a DPBean.
                OrganizationBean.DataBean.DPBean dpBean = (OrganizationBean.DataBean.DPBean) item;
                helper.setText(R.id.tvName, dpBean.getName());
                // Example: a department with 12 users shows "(12)".
                helper.setText(R.id.tv_num, "(" + dpBean.getUserCount() + ")");
                helper.itemView.setOnClickListener(view -> {
                    // Taps on a department with zero users are ignored. Otherwise the id is passed
                    // as the string "pid" (for example, id 7 becomes "7"), along with the name as
                    // "title".
                    if (dpBean.getUserCount() > 0) {
                        if (APPUtil.isTabletDevice(mContext)) {
                            OrganizationFragment fragment = new OrganizationFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("pid", "" + dpBean.getId());
                            bundle.putString("title", dpBean.getName());
                            FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), fragment.getClass(), ContactAllFragment.id, bundle);
                        } else {
                            Intent intent = new Intent(mContext, NextActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("pid", "" + dpBean.getId());
                            bundle.putString("title", dpBean.getName());
                            intent.putExtras(bundle);
                            // On phones, NextActivity receives the same bundle plus a "tag" naming
                            // OrganizationFragment.
                            intent.putExtra("tag", "OrganizationFragment");
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case 1:
                // This cast requires that every type 1 item is a MemberListBean.
                MemberListBean bean = (MemberListBean) item;
                helper.setText(R.id.tv_name, bean.getNickname());
                TextView tvHeader = helper.getView(R.id.tv_header);

                String nick_name = bean.getNickname();
                // An empty or "default.png" avatar hides iv_header and shows the text badge.
                if (TextUtils.isEmpty(bean.getAvatar())||"default.png".equals(bean.getAvatar())) {
                    helper.getView(R.id.iv_header).setVisibility(View.GONE);
                    tvHeader.setVisibility(View.VISIBLE);
                    // Example: "Wang Fang" gives "ng"; a single-character nickname is used
                    // unchanged.
                    if (nick_name.length() >= 2) {
                        helper.setText(R.id.tv_header, nick_name.substring(nick_name.length() - 2, nick_name.length()));
                    } else {
                        helper.setText(R.id.tv_header, nick_name);
                    }
                    tvHeader.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvHeader.setBackground(PictrueUtils.getBgDrawable(mContext));
                }else {
                    helper.getView(R.id.iv_header).setVisibility(View.VISIBLE);
                    tvHeader.setVisibility(View.GONE);
                    // Glide loads the picture with GlideRoundTransform. Both callbacks return
                    // false, so Glide keeps its own handling, and onLoadFailed also switches the
                    // row to the badge.
                    RequestOptions options = new RequestOptions().transform(new GlideRoundTransform());
                    Glide.with(mContext).load(PictrueUtils.getImageUrl(bean.getAvatar())).listener(new RequestListener<Drawable>() {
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


                // A member tap passes the whole bean as "userBean". The cast inside repeats the
                // one done above.
                helper.itemView.setOnClickListener(view -> {
                    if (APPUtil.isTabletDevice(mContext)) {
                        ContactUserListDetailsFragment fragment = new ContactUserListDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userBean", (MemberListBean) item);
                        // On tablets, the details go into ContactAllFragment.id, the same
                        // container used for departments.
                        FragmentManagerUtil.addFragment(fragmentActivity.getSupportFragmentManager(), fragment.getClass(), ContactAllFragment.id, bundle);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userBean", (MemberListBean) item);
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "ContactUserListDetailsFragment");
                        mContext.startActivity(intent);
                    }
                });
                break;
        }


    }
}
