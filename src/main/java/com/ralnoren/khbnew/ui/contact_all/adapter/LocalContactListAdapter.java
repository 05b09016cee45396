/*
 * Renders each MemberListBean of a contact list as a row with an avatar, name, mobile, an optional
 * letter section header and an action button. The avatar is a rounded image loaded through Glide;
 * when there is no picture, or it fails to load, a text badge shows the last two characters of the
 * nickname instead. mFlag chooses what the button does. In "click" mode it sends an invite SMS.
 * Otherwise it invites non-users, sends a friend request through ContactPresenter to users who are
 * not yet friends, and does nothing for friends. A successful request marks the bean as a friend,
 * so later binds show the added label.
 */
package com.ralnoren.khbnew.ui.contact_all.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.GlideRoundTransform;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.AddFriendView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.List;

public class LocalContactListAdapter extends BaseQuickAdapter<MemberListBean, BaseViewHolder> {

    /**
     * Context used by convert for resources, Glide loads, sending SMS and showing toasts.
     */
    Context mContext;
    /**
     * Compared with "click" in convert. Any other value, including null, selects the invite, add
     * or added logic for the button.
     */
    private String mFlag;
    private FragmentActivity fragmentActivity;

    public LocalContactListAdapter(int layoutResId, List<MemberListBean> data, Context context, String flag, FragmentActivity fragmentActivity) {
        super(layoutResId, data);
        this.mFlag = flag;
        this.mContext = context;
        this.fragmentActivity = fragmentActivity;
    }

    public LocalContactListAdapter(int layoutResId, Context context, String flag, FragmentActivity fragmentActivity) {
        super(layoutResId);
        this.mContext = context;
        this.mFlag = flag;
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Called for each row as it is bound. Holders are recycled, so both avatar branches set the
     * visibility of iv_head and tv_header to match the current item.
     */
    @Override
    protected void convert(BaseViewHolder helper, MemberListBean item) {

        String nick_name = item.getNickname();
        // An empty avatar, or the literal "default.png", counts as no picture, so the row shows
        // the text badge instead of iv_head.
        if (TextUtils.isEmpty(item.getAvatar())||"default.png".equals(item.getAvatar())){
            helper.getView(R.id.iv_head).setVisibility(View.GONE);
            helper.getView(R.id.tv_header).setVisibility(View.VISIBLE);
            // Worked example: "Zhang San" has 9 characters, so substring(7, 9) gives "an". A
            // nickname of one character, or an empty one, is shown whole.
            if (nick_name.length() >= 2) {
                helper.setText(R.id.tv_header, nick_name.substring(nick_name.length() - 2, nick_name.length()));
            } else {
                helper.setText(R.id.tv_header, nick_name);
            }
            helper.setTextColor(R.id.tv_header, mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.tv_header).setBackground(PictrueUtils.getBgDrawable(mContext));
        } else {
            helper.getView(R.id.iv_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_header).setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform());
            // Only failure changes anything. Both callbacks return false, so Glide still applies
            // its own handling to iv_head.
            Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getAvatar())).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    helper.getView(R.id.iv_head).setVisibility(View.GONE);
                    helper.getView(R.id.tv_header).setVisibility(View.VISIBLE);
                    if (nick_name.length() >= 2) {
                        helper.setText(R.id.tv_header, nick_name.substring(nick_name.length() - 2, nick_name.length()));
                    } else {
                        helper.setText(R.id.tv_header, nick_name);
                    }
                    helper.setTextColor(R.id.tv_header, mContext.getResources().getColor(R.color.white));
                    helper.getView(R.id.tv_header).setBackground(PictrueUtils.getBgDrawable(mContext));
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).apply(options).into((ImageView) helper.getView(R.id.iv_head));
        }
        helper.setTextColor(R.id.tv_header, mContext.getResources().getColor(R.color.white));
        helper.getView(R.id.tv_header).setBackground(PictrueUtils.getBgDrawable(mContext));
        helper.setText(R.id.tv_title, item.getNickname());
        helper.setText(R.id.tv_mobile, item.getMobile());
        // The lambda captures this bind's item and helper. In non-click mode its action follows
        // the same isUser and isFriend tests that choose the label further down.
        helper.getView(R.id.tv_start).setOnClickListener(view -> {
            if ("click".equals(mFlag)) {
                // Sends an invite SMS to the contact's mobile. The app name and the
                // download-center path under CommonDataUrl.getMainUrl() are filled into the
                // invite_download string.
                CommonUtils.sendSms(mContext, item.getMobile(), mContext.getResources().getString(R.string.invite_download, mContext.getResources().getString(R.string.application_name), CommonDataUrl.getMainUrl() + "/admin/downloadcenter/index"));
            } else {
                // getIsUser() == 0 gets an invite. A user with getIsFriend() == 0 gets a friend
                // request. Every other row does nothing when clicked.
                if (item.getIsUser() == 0) {
                    CommonUtils.sendSms(mContext, item.getMobile(), mContext.getResources().getString(R.string.invite_download, mContext.getResources().getString(R.string.application_name), CommonDataUrl.getMainUrl() + "/admin/downloadcenter/index"));
                } else if (item.getIsFriend() == 0) {
                    // Each click builds a new presenter and stores it in the shared
                    // contactPresenter field, replacing the previous one.
                    contactPresenter = new ContactPresenter(mContext, new AddFriendView() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            // Updates the bean, so later rebinds label the row as added and a
                            // further click sends no new request.
                            item.setIsFriend(1);
                            helper.setText(R.id.tv_start, mContext.getString(R.string.added));
                            ToastUtils.showShort(mContext, mContext.getString(R.string.add_friend_success));
                        }

                        @Override
                        public void onError(String str) {
                            ToastUtils.showErrorStatus(mContext, str);
                        }
                    });
                    // Sends the request using the stored login token and the contact's mobile
                    // number.
                    contactPresenter.add(SpUtils.getToken(mContext), item.getMobile());
                }
            }

        });
        // getFirst marks the first member of a group. Only that row shows ll_top, headed by
        // TextUtils.getFirstSpell of the nickname.
        if (item.getFirst()) {
            helper.getView(R.id.ll_top).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_top, TextUtils.getFirstSpell(item.getNickname()));
        } else {
            helper.getView(R.id.ll_top).setVisibility(View.GONE);
        }
        // In click mode the button text is left as it is and only made visible. Otherwise the
        // label follows the isUser and isFriend values.
        if ("click".equals(mFlag)) {
            helper.getView(R.id.tv_start).setVisibility(View.VISIBLE);
        } else {
            if (item.getIsUser() == 0) {
                helper.setText(R.id.tv_start, mContext.getString(R.string.invite_));
            } else if (item.getIsFriend() == 0) {
                helper.setText(R.id.tv_start, mContext.getString(R.string.add_friends));
            } else {
                helper.setText(R.id.tv_start, mContext.getString(R.string.added));
            }
            helper.getView(R.id.tv_start).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Declares the iv_head binding that LocalContactListAdapter$ItemViewHolder_ViewBinding fills.
     * convert itself works on BaseViewHolder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holds the presenter most recently created by a row click. All rows share this one field.
     */
    private ContactPresenter contactPresenter;

}
