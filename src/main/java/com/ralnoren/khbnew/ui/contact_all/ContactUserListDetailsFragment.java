/*
 * Shows one contact's details from a MemberListBean passed in the fragment arguments, with four
 * action rows whose enabled state depends on how the viewer relates to that contact. onCreateView
 * binds the views, builds the ContactPresenter, reads the arguments and then calls initView.
 * initView fills the text, the avatar and the department list, and sets each row's icon, colour
 * and clickability. Clicks reach onClickView through the binding class, and the ll_pmgx row may
 * call the presenter, whose result comes back through the AddFriendView callbacks onSuccess or
 * onError. onSuccess updates the same row views that initView set and flips the bean's friend
 * flag, so the bean agrees with the new row states.
 */
package com.ralnoren.khbnew.ui.contact_all;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneCallActivity;
import com.ralnoren.khbnew.ui.contact_all.adapter.UserDetailAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.ui.contact_all.dialog.CallDialog;
import com.ralnoren.khbnew.ui.message_all.ChatFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.GlideRoundTransform;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.AddFriendView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class ContactUserListDetailsFragment extends BaseFragment implements AddFriendView {

    private static final String TAG = ContactUserListDetailsFragment.class.getSimpleName();
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_list_name)
    TextView tvName;
    @BindView(R.id.tv_list_tellphone)
    TextView tvPhone;
    @BindView(R.id.tv_header_company)
    TextView tvCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.ll_position)
    LinearLayout llPosition;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_spth)
    LinearLayout llSpth;
    @BindView(R.id.iv_spth)
    ImageView ivSpth;
    @BindView(R.id.tv_spth)
    TextView tvSpth;
    @BindView(R.id.ll_yyth)
    LinearLayout llYyth;
    @BindView(R.id.iv_yyth)
    ImageView ivYyth;
    @BindView(R.id.tv_yyth)
    TextView tvYyth;
    @BindView(R.id.ll_lt)
    LinearLayout llLt;
    @BindView(R.id.iv_lt)
    ImageView ivLt;
    @BindView(R.id.tv_lt)
    TextView tvLt;
    @BindView(R.id.ll_pmgx)
    LinearLayout llPmgx;
    @BindView(R.id.iv_pmgx)
    ImageView ivPmgx;
    @BindView(R.id.tv_pmgx)
    TextView tvPmgx;

    /**
     * The contact shown by this screen; it is read once in onCreateView and shared by initView,
     * the click handlers and onSuccess, which changes its friend flag.
     */
    private MemberListBean mUserBean;
    /**
     * Value of the titleType argument, 0 when absent; together with the tablet check it decides
     * whether the header's left button pops the back stack.
     */
    private int titleType;
    /**
     * Presenter that sends the add-friend request; it reports back to this fragment through the
     * AddFriendView callbacks.
     */
    private ContactPresenter contactPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_user_list_details, container, false);
        ButterKnife.bind(this, view);
        contactPresenter = new ContactPresenter(mContext, this);
        // Both arguments are read without null checks, so the fragment must be created with an
        // arguments Bundle holding a MemberListBean under userBean, because initView dereferences
        // it at once.
        mUserBean = (MemberListBean) getArguments().getSerializable("userBean");
        titleType = getArguments().getInt("titleType", 0);
        // initView must run after ButterKnife.bind: setting a click listener also marks a row
        // clickable, and initView's setClickable(false) calls only hold because they come later.
        initView();
        return view;
    }

    /**
     * Single click entry for the four action rows; initView has already made some rows
     * non-clickable, so this runs only for rows the current contact qualifies for.
     */
    @OnClick({R.id.ll_spth, R.id.ll_pmgx, R.id.ll_yyth, R.id.ll_lt})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_spth:
                Intent intent1 = new Intent(mContext, VideoOneToOneCallActivity.class);
                Bundle b1 = new Bundle();
                b1.putSerializable("userBean", mUserBean);
                intent1.putExtras(b1);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.ll_pmgx:
                // A contact who is not a registered user (isUser 0) gets an SMS invitation whose
                // text carries the app name and a download link built from the main URL. A
                // registered non-friend instead gets an add-friend request with the saved token,
                // and the answer arrives in onSuccess or onError. Friends fall through with no
                // action.
                if (mUserBean.getIsUser() == 0) {
                    CommonUtils.sendSms(mContext, mUserBean.getMobile(), mContext.getResources().getString(R.string.invite_download, mContext.getResources().getString(R.string.application_name), CommonDataUrl.getMainUrl() + "/admin/downloadcenter/index"));
                } else if (mUserBean.getIsFriend() == 0) {
                    contactPresenter.add(SpUtils.getToken(mContext), mUserBean.getMobile());
                }
                break;
            case R.id.ll_yyth:
                showCall(mUserBean.getMobile());
                break;
            case R.id.ll_lt:
                // The chat target is identified by username and titled with the nickname, and
                // isGroup false marks it as not a group chat.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGroup", false);
                bundle.putString("id",mUserBean.getUsername());
                bundle.putString("chatName",mUserBean.getNickname());
                // Tablets add ChatFragment into the ContactAllFragment.id container through
                // FragmentManagerUtil. Phones start NextActivity with the same bundle plus the
                // fragment's simple class name under tag.
                if (APPUtil.isTabletDevice(mContext)) {
                    ChatFragment fragment = new ChatFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), ContactAllFragment.id, bundle);
                } else {
                    Intent ltIntent = new Intent(mContext, NextActivity.class);
                    ltIntent.putExtras(bundle);
                    ltIntent.putExtra("tag", ChatFragment.class.getSimpleName());
                    startActivity(ltIntent);
                }
                break;
        }
    }

    /**
     * Shows the number in a CallDialog. On confirm it opens the system dialer prefilled with
     * tel:num and dismisses the dialog; ACTION_DIAL does not place the call by itself.
     */
    private void showCall(final String num) {
        final CallDialog callDialog = new CallDialog(mContext);
        callDialog.setMessage(num);
        callDialog.setYesOnclickListener(getString(R.string.call_), () -> {
            // From Android M the context must be a BaseActivity. The listener is registered before
            // initReadPhoneStatusPermissions so that it is in place when that call reports back,
            // and the dialer opens from inside that callback. Older versions dial directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((BaseActivity) (mContext)).setReadPhoneStatusPermissionsListener(() -> {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num)));
                    callDialog.dismiss();
                });
                ((BaseActivity) (mContext)).initReadPhoneStatusPermissions();
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num)));
                callDialog.dismiss();
            }
        });
        callDialog.setNoOnclickListener(getString(R.string.cancel_), () -> callDialog.dismiss());
        callDialog.show();
    }

    /**
     * Fills every view from mUserBean and sets each action row's look. The enabled state pairs the
     * coloured icon with mainColor text. The disabled state pairs the gray icon with color_7ab0ff
     * text and setClickable(false).
     */
    private void initView() {
        if(titleType==0 || !APPUtil.isTabletDevice(mContext)){
            headerView.setLeftImage(true);
        }
        headerView.setHeader(mUserBean.getNickname())
                .setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // Back navigation works unless the device is a tablet and titleType is nonzero; in
                // that case a left click does nothing and the screen stays.
                if(titleType==0 || !APPUtil.isTabletDevice(mContext)){
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        UserDetailAdapter adapter = new UserDetailAdapter(R.layout.item_user_detail);
        recyclerView.setAdapter(adapter);
        // With the IM switch off, both llSpth and llLt are hidden. With it on, only llSpth is
        // forced visible, and llLt keeps its layout visibility.
        if (SpUtils.getSwitches(mContext).isIm()) {
            llSpth.setVisibility(View.VISIBLE);
        } else {
            llSpth.setVisibility(View.GONE);
            llLt.setVisibility(View.GONE);
        }
        // The company, position and phone rows are each hidden when their value is null or empty.
        if (TextUtils.isEmpty(mUserBean.getCompanyName())) {
            llCompany.setVisibility(View.GONE);
        } else {
            llCompany.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mUserBean.getPosition())) {
            llPosition.setVisibility(View.GONE);
        } else {
            llPosition.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mUserBean.getMobile())) {
            llPhone.setVisibility(View.GONE);
        } else {
            llPhone.setVisibility(View.VISIBLE);
        }
        // llLt and llSpth are enabled only when the contact is a friend or in the same company
        // (flag 1) and is not the signed-in user, compared by uid.
        if ((mUserBean.getIsFriend() == 1 || mUserBean.getIsCompany() == 1) && !SpUtils.getUserInfo(mContext).getUid().equals(mUserBean.getUid())) {
            ivLt.setImageResource(R.drawable.user_detail_lt);
            tvLt.setTextColor(getResources().getColor(R.color.mainColor));
            llLt.setClickable(true);
            ivSpth.setImageResource(R.drawable.user_detail_spth);
            tvSpth.setTextColor(getResources().getColor(R.color.mainColor));
            llSpth.setClickable(true);
        } else {
            ivLt.setImageResource(R.drawable.user_detail_lt_gray);
            tvLt.setTextColor(getResources().getColor(R.color.color_7ab0ff));
            llLt.setClickable(false);
            ivSpth.setImageResource(R.drawable.user_detail_spth_gray);
            tvSpth.setTextColor(getResources().getColor(R.color.color_7ab0ff));
            llSpth.setClickable(false);
        }
        // llYyth is enabled only for a contact other than oneself who has a mobile number, since
        // its click dials that number through showCall.
        if (SpUtils.getUserInfo(mContext).getUid().equals(mUserBean.getUid()) || TextUtils.isEmpty(mUserBean.getMobile())) {
            ivYyth.setImageResource(R.drawable.user_detail_yyth_gray);
            tvYyth.setTextColor(getResources().getColor(R.color.color_7ab0ff));
            llYyth.setClickable(false);
        } else {
            ivYyth.setImageResource(R.drawable.user_detail_yyth);
            tvYyth.setTextColor(getResources().getColor(R.color.mainColor));
            llYyth.setClickable(true);
        }
        // llPmgx has four states, checked in this order: self gives disabled screen_sharing, a
        // non-user gives invite_, a non-friend user gives add_friends, and a friend gives disabled
        // screen_sharing. Invite and add are clickable only when a mobile number exists, because
        // both click paths use it. Example: isUser 1, isFriend 0 and a mobile present give a
        // clickable add_friends row.
        if (SpUtils.getUserInfo(mContext).getUid().equals(mUserBean.getUid())) {
            ivPmgx.setImageResource(R.drawable.user_detail_pmgx_gray);
            tvPmgx.setText(getString(R.string.screen_sharing));
            tvPmgx.setTextColor(getResources().getColor(R.color.color_7ab0ff));
            llPmgx.setClickable(false);
        } else if (mUserBean.getIsUser() == 0) {
            tvPmgx.setText(getString(R.string.invite_));
            if (!TextUtils.isEmpty(mUserBean.getMobile())) {
                ivPmgx.setImageResource(R.drawable.user_detail_yqhy);
                tvPmgx.setTextColor(getResources().getColor(R.color.mainColor));
                llPmgx.setClickable(true);
            } else {
                ivPmgx.setImageResource(R.drawable.user_detail_yqhy_gray);
                tvPmgx.setTextColor(getResources().getColor(R.color.color_7ab0ff));
                llPmgx.setClickable(false);
            }
        } else if (mUserBean.getIsFriend() == 0) {
            tvPmgx.setText(getString(R.string.add_friends));
            if (!TextUtils.isEmpty(mUserBean.getMobile())) {
                ivPmgx.setImageResource(R.drawable.user_detail_yqhy);
                tvPmgx.setTextColor(getResources().getColor(R.color.mainColor));
                llPmgx.setClickable(true);
            } else {
                ivPmgx.setImageResource(R.drawable.user_detail_yqhy_gray);
                tvPmgx.setTextColor(getResources().getColor(R.color.color_7ab0ff));
                llPmgx.setClickable(false);
            }
        } else {
            ivPmgx.setImageResource(R.drawable.user_detail_pmgx_gray);
            tvPmgx.setText(getString(R.string.screen_sharing));
            tvPmgx.setTextColor(getResources().getColor(R.color.color_7ab0ff));
            llPmgx.setClickable(false);
        }
        String nickname = mUserBean.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            nickname = mUserBean.getNickname();
        }
        // A null or empty nickname becomes an empty string, so the length and substring calls
        // below cannot fail on null.
        if (TextUtils.isEmpty(nickname)) {
            nickname = "";
        }
        // With no avatar, or the value default.png, a text avatar is shown instead: the last two
        // characters of the nickname on a background from PictrueUtils. For example, "Alexander"
        // gives "er". A one-character name is shown whole.
        if (TextUtils.isEmpty(mUserBean.getAvatar()) || "default.png".equals(mUserBean.getAvatar())) {
            ivHead.setVisibility(View.GONE);
            tvHead.setVisibility(View.VISIBLE);
            if (nickname.length() >= 2) {
                tvHead.setText(nickname.substring(nickname.length() - 2, nickname.length()));
            } else {
                tvHead.setText(nickname);
            }
            tvHead.setTextColor(mContext.getResources().getColor(R.color.white));
            tvHead.setBackground(PictrueUtils.getBgDrawable(mContext));
        } else {
            ivHead.setVisibility(View.VISIBLE);
            tvHead.setVisibility(View.GONE);
            // A real avatar is loaded with Glide through GlideRoundTransform; if loading fails,
            // the listener switches to the same text avatar.
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform());
            // This copy is needed because the anonymous listener can capture only an effectively
            // final variable, and nickname is reassigned above.
            String finalNickname1 = nickname;
            Glide.with(mContext)
                    .load(PictrueUtils.getImageUrl(mUserBean.getAvatar()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ivHead.setVisibility(View.GONE);
                            tvHead.setVisibility(View.VISIBLE);
                            if (finalNickname1.length() >= 2) {
                                tvHead.setText(finalNickname1.substring(finalNickname1.length() - 2, finalNickname1.length()));
                            } else {
                                tvHead.setText(finalNickname1);
                            }
                            tvHead.setTextColor(mContext.getResources().getColor(R.color.white));
                            tvHead.setBackground(PictrueUtils.getBgDrawable(mContext));
                            // Returning false leaves the failure unconsumed, so Glide still runs
                            // the target's own failure handling after this fallback.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into ivHead as
                            // usual.
                            return false;
                        }
                    })
                    .apply(options)
                    .into(ivHead);
        }
        tvName.setText(nickname);
        tvPhone.setText(mUserBean.getMobile());
        tvCompany.setText(mUserBean.getCompanyName());
        tvPosition.setText(mUserBean.getPosition());
        // Department names from the bean fill the RecyclerView through UserDetailAdapter.
        adapter.setNewData(mUserBean.getDepartmentName());
    }

    /**
     * After a successful add-friend request, llPmgx takes the friend state initView would give
     * (disabled screen_sharing) and llLt becomes enabled. isFriend is then set to 1 so the bean
     * matches the new row states.
     */
    @Override
    public void onSuccess(BaseBean baseBean) {
        ivPmgx.setImageResource(R.drawable.user_detail_pmgx_gray);
        tvPmgx.setText(getString(R.string.screen_sharing));
        tvPmgx.setTextColor(getResources().getColor(R.color.color_7ab0ff));
        llPmgx.setClickable(false);
        ivLt.setImageResource(R.drawable.user_detail_lt);
        tvLt.setTextColor(getResources().getColor(R.color.mainColor));
        llLt.setClickable(true);
        ToastUtils.showShort(mContext, getString(R.string.add_friend_success));
        mUserBean.setIsFriend(1);
    }

    /**
     * A failure only shows the message. Row states and the friend flag stay as they were, so
     * llPmgx remains clickable for another try.
     */
    @Override
    public void onError(String string) {
        ToastUtils.showErrorStatus(mContext, string);
    }
}
