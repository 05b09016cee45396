/*
 * Shows the live-conference screen and its start and share actions. On view creation it picks a
 * layout by process name, binds views, registers with EventBus and asks ConfPresenter for the
 * conference whose id is the stored user's live_conf. The presenter answers through
 * onGetConfInfoSuccess, which stores the detail in data and shows its cid. Start, share, QR-code
 * and edit actions check data before use, so they only do their work after that callback has run.
 * Stored invitation switches decide which share buttons and action-sheet entries appear, and a
 * RefreshPrivateConfInfo event repeats the fetch.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.event.RefreshPrivateConfInfo;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.meeting_all.SelCorContactFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Common.ImageTextView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the GetConfInfoView of its own ConfPresenter, so the presenter's results come back to
 * onGetConfInfoSuccess and onError here.
 */
public class StartZhiBOFragment extends BaseFragment implements GetConfInfoView {

    private static final String TAG = "StartConfFragment";

    private ConfPresenter mGetConfConfPresenter;
    /**
     * Conference detail, null until onGetConfInfoSuccess runs. Share handlers write the live room
     * URL into this same object before passing it on, so later shares see that URL too.
     */
    private ConfDetailBean.ConfdetailBean data;

    /**
     * These view fields are assigned by StartZhiBOFragment_ViewBinding when ButterKnife.bind runs
     * in onCreateView, and are null before that.
     */
    @BindView(R.id.tv_start)
    TextView tvStart;

    @BindView(R.id.itv_we_chat)
    ImageTextView itvWechat;

    @BindView(R.id.itv_email)
    ImageTextView itvEmail;

    @BindView(R.id.itv_short_msg)
    ImageTextView itvMessage;

    @BindView(R.id.itv_copy)
    ImageTextView itvCopy;

    @BindView(R.id.tv_invitation)
    TextView tvInvitation;

    @BindView(R.id.header_view)
    HeaderView mHeaderView;

    @BindView(R.id.tv_conf_id)
    TextView mTvConfId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // The layout is chosen by the running process name. Both layouts must contain every id the
        // binding looks up, because a missing required view makes binding throw.
        if ("cn.com.chengxun.huiyi".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            view = inflater.inflate(R.layout.fragment_start_conf_chenxun, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_live_conf_vymeet, container, false);
        }
        // Binding must come before the setText below and before initHeadView, since both use bound
        // fields.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onRefresh only runs while the view
        // exists.
        EventBus.getDefault().register(this);

        tvStart.setText(mContext.getResources().getString(R.string.start_zhibo));

        // The presenter must exist before initHeadView, which sends the first info request through
        // it.
        mGetConfConfPresenter = new ConfPresenter(mContext, this);

        initHeadView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up header buttons, shows or hides the invitation views from stored switches, then
     * starts the first conference-info fetch.
     */
    private void initHeadView() {
        // Only phones get the left header image; on tablets onLeftClick does nothing.
        if (!APPUtil.isTabletDevice(mContext)) {
            mHeaderView.setLeftImage(true);
        }
        mHeaderView.setRightText(getString(R.string.edit_conf))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        if (APPUtil.isTabletDevice(mContext)) {//平板

                        } else {//手机
                            AppManager.getAppManager().finishActivity();
                        }
                    }

                    @Override
                    public void onRightClick() {
                        // Editing needs loaded conference data and a network connection; if either
                        // is missing, a toast is shown instead.
                        if (data != null && NetUtil.getNetStatus(mContext)) {
                            if (APPUtil.isTabletDevice(mContext)) {//平板
                                // On tablets the edit fragment is added into the
                                // HomeAllFragment.id container with the bean under confdetailBean.
                                // Phones open NextActivity with the same bundle and a tag naming
                                // the fragment to show.
                                EditPrivateConfInfoFragment editPrivateConfInfoFragment = new EditPrivateConfInfoFragment();
                                Bundle args = new Bundle();
                                ConfDetailBean.ConfdetailBean confdetailBean = data;
                                args.putSerializable("confdetailBean", confdetailBean);
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), editPrivateConfInfoFragment.getClass(), HomeAllFragment.id, args);

                            } else {//手机
                                Intent comeNextInt = new Intent(mContext, NextActivity.class);
                                Bundle args = new Bundle();
                                ConfDetailBean.ConfdetailBean confdetailBean = data;
                                args.putSerializable("confdetailBean", confdetailBean);
                                comeNextInt.putExtras(args);
                                comeNextInt.putExtra("tag", "EditPrivateConfInfoFragment");
                                startActivity(comeNextInt);
                            }
                        } else {
                            ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                        }
                    }
                });

        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitation = SpUtils.getSwitches(mContext).getInvitation();
        // The invitation heading is shown when at least one of the four switches is on. For
        // example, with only email on, the heading and the email button are visible and the other
        // three buttons are gone.
        if (invitation.isWechat() || invitation.isEmail() || invitation.isMessage() || invitation.isCopy()) {
            tvInvitation.setVisibility(View.VISIBLE);
        } else {
            tvInvitation.setVisibility(View.GONE);
        }

        itvWechat.setVisibility(invitation.isWechat() ? View.VISIBLE : View.GONE);
        itvEmail.setVisibility(invitation.isEmail() ? View.VISIBLE : View.GONE);
        itvMessage.setVisibility(invitation.isMessage() ? View.VISIBLE : View.GONE);
        itvCopy.setVisibility(invitation.isCopy() ? View.VISIBLE : View.GONE);

        mHeaderView.setHeader(getResources().getString(R.string.start_zhibo));

        Log.v("mainactivity99",SpUtils.getUserInfo(mContext).getSelf_conf());

        // Fetches details for the stored live conference id using the stored token; the result
        // arrives in onGetConfInfoSuccess or onError.
        mGetConfConfPresenter.info(SpUtils.getToken(mContext), SpUtils.getUserInfo(mContext).getLive_conf());
    }

    /**
     * Runs on the main thread and repeats the live-conference fetch, so data and the shown cid are
     * replaced by the server's current values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshPrivateConfInfo refreshPrivateConfInfo) {
        mGetConfConfPresenter.info(SpUtils.getToken(mContext), SpUtils.getUserInfo(mContext).getLive_conf());
    }

    /**
     * Single click handler for all bound views, dispatched by view id; network status is read once
     * per click.
     */
    @OnClick({R.id.tv_start, R.id.tv_live, R.id.itv_we_chat, R.id.itv_short_msg, R.id.itv_email,
            R.id.itv_copy, R.id.itv_erweima, R.id.itv_chenxun})
    public void onViewClicked(View view) {
        boolean netStatus = NetUtil.getNetStatus(mContext);
        switch (view.getId()) {
            case R.id.tv_start:
                // Without network or loaded data, the start button shows InConfDialog instead of
                // starting the conference.
                if (netStatus && data != null) {
                    KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), data.getCid());
                } else {
                    new InConfDialog(mContext).show();
                }
                break;
            case R.id.itv_we_chat:
                if (data != null && netStatus) {
                    // The room URL is set to the user's live_conf_url before sharing, so the
                    // shared content points at the live room.
                    data.setRoomUrl(SpUtils.getUserInfo(mContext).getLive_conf_url());
                    OneShareUtils.shareByWeChat(mContext, data);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_copy:
                if (data != null && netStatus) {
                    data.setRoomUrl(SpUtils.getUserInfo(mContext).getLive_conf_url());
                    OneShareUtils.shareByPainter(mContext, data);
                    ToastUtils.showShort(mContext, getString(R.string.copy_success));
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_email:
                if (data != null && netStatus) {
                    data.setRoomUrl(SpUtils.getUserInfo(mContext).getLive_conf_url());
                    OneShareUtils.shareByEmail(mContext, data);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_short_msg:
                if (data != null && netStatus) {
                    data.setRoomUrl(SpUtils.getUserInfo(mContext).getLive_conf_url());
                    OneShareUtils.shareBySMS(mContext, data);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            // Unlike the other cases, this one checks only data, not network status.
            case R.id.itv_erweima:
                // conference info not loaded yet
                if (data == null) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    break;
                }
                Bundle args = new Bundle();
                data.setRoomUrl(SpUtils.getUserInfo(mContext).getLive_conf_url());
                args.putString("conf_url", data.getRoomUrl());
                // Tablets add the QR fragment into the HomeAllFragment.id container; phones open
                // NextActivity tagged ErWeiMaFragment with conf_url in the extras.
                if (APPUtil.isTabletDevice(mContext)) {//平板
                    ErWeiMaFragment fragment = new ErWeiMaFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, args);
                } else {//手机
                    Intent comeNextInt = new Intent(mContext, NextActivity.class);
                    comeNextInt.putExtras(args);
                    comeNextInt.putExtra("tag", "ErWeiMaFragment");
                    startActivity(comeNextInt);
                }
                break;
            case R.id.itv_chenxun:
                if (data != null && netStatus) {
                    // This share passes data without setting the room URL first, so it uses
                    // whatever URL data currently holds.
                    OneShareUtils.shareChengxun(mContext, data);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.tv_live:
                // Opens the action sheet that offers the same share choices as a list.
                popupShareLive();
                break;
        }
    }

    /**
     * Builds an action sheet whose entries depend on process name and switches, then maps the
     * chosen entry back to an action by its label text.
     */
    private void popupShareLive() {
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitation = SpUtils.getSwitches(mContext).getInvitation();

        ArrayList<String> data1 = new ArrayList<>();

        String chenxun_share = getString(R.string.chenxun_share);
        String share_we_chat = getString(R.string.share_we_chat);
        String send_short_msg = getString(R.string.send_short_msg);
        String send_email = getString(R.string.send_email);
        String corporate_contact = getString(R.string.share_to) + " " + getString(R.string.corporate_contact);
        String copy_to_copy = getString(R.string.copy_to_copy);
        String code_invite = getString(R.string.code_invite);

        // Entry order is fixed: the process-specific share first, then WeChat, SMS, email,
        // corporate contact (IM switch), copy, and the QR-code invite last.
        if ("cn.com.chengxun.huiyi".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            data1.add(chenxun_share);
        }
        if (invitation.isWechat()) {
            data1.add(share_we_chat);
        }
        if (invitation.isMessage()) {
            data1.add(send_short_msg);
        }
        if (invitation.isEmail()) {
            data1.add(send_email);
        }
        if (SpUtils.getSwitches(mContext).isIm()) {
            data1.add(corporate_contact);
        }
        if (invitation.isCopy()) {
            data1.add(copy_to_copy);
        }
        // The QR-code invite is always added, so the sheet never has zero entries. For example,
        // with only the WeChat and copy switches on under the other process name, the items are
        // share_we_chat, copy_to_copy, code_invite.
        data1.add(code_invite);

        String[] items = data1.toArray(new String[0]);
        AlertView alertView = new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setDestructive(items)
                .setOnItemClickListener((o, position) -> {
                    // -1 is the cancel button
                    if (position != -1) {
                        // The action is chosen by label, not by position, because positions shift
                        // with which switches are on. Two labels with the same text would both go
                        // to the first matching branch.
                        String string = items[position];
                        boolean netStatus = NetUtil.getNetStatus(mContext);
                        // Every entry, including the QR-code one, needs network and loaded data
                        // here.
                        if (netStatus && data != null) {
                            if (chenxun_share.equals(string)) {
                                OneShareUtils.shareChengxun(mContext, data);
                            } else if (share_we_chat.equals(string)) {
                                OneShareUtils.shareByWeChat(mContext, data);
                            } else if (send_email.equals(string)) {
                                OneShareUtils.shareByEmail(mContext, data);
                            } else if (send_short_msg.equals(string)) {
                                OneShareUtils.shareBySMS(mContext, data);
                            } else if (corporate_contact.equals(string)) {
                                // Tablets add the contact picker into the MeetingAllFragment.id
                                // container with data under the key data; phones open NextActivity
                                // tagged SelCorContactFragment.
                                if (APPUtil.isTabletDevice(mContext)) {//平板
                                    SelCorContactFragment selCorContactFragment = new SelCorContactFragment();
                                    Bundle args = new Bundle();
                                    args.putSerializable("data", data);
                                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), selCorContactFragment.getClass(), MeetingAllFragment.id, args);
                                } else {//手机
                                    Intent comeNextInt = new Intent(mContext, NextActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("data", data);
                                    comeNextInt.putExtras(args);
                                    comeNextInt.putExtra("tag", "SelCorContactFragment");
                                    startActivity(comeNextInt);
                                }
                            } else if (copy_to_copy.equals(string)) {
                                OneShareUtils.shareByPainter(mContext, data);
                                ToastUtils.showShort(mContext, getString(R.string.copy_success));
                            } else if (code_invite.equals(string)) {
                                Bundle args = new Bundle();
                                // Only the QR-code entry sets the live room URL in this sheet; the
                                // other entries pass data with whatever URL it already holds.
                                data.setRoomUrl(SpUtils.getUserInfo(mContext).getLive_conf_url());
                                args.putString("conf_url", data.getRoomUrl());
                                if (APPUtil.isTabletDevice(mContext)) {//平板
                                    ErWeiMaFragment fragment = new ErWeiMaFragment();
                                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), MeetingAllFragment.id, args);
                                } else {//手机
                                    Intent comeNextInt = new Intent(mContext, NextActivity.class);
                                    comeNextInt.putExtras(args);
                                    comeNextInt.putExtra("tag", "ErWeiMaFragment");
                                    startActivity(comeNextInt);
                                }
                            }
                        } else {
                            ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                        }
                    }
                })
                .build();
        // Cancelable, so tapping outside dismisses the sheet without calling the item listener.
        alertView.setCancelable(true).show();
    }

    /**
     * Stores the fetched detail, which lets the action handlers proceed, and shows its cid as
     * formatted by TextUtils.addFlag.
     */
    @Override
    public void onGetConfInfoSuccess(ConfDetailBean confDetailBean) {
        data = confDetailBean.getData();

        String cid = data.getCid();
        cid = TextUtils.addFlag(cid);
        mTvConfId.setText(cid);
    }

    @Override
    public void onError(String message) {
        ToastUtils.showErrorStatus(mContext, message);
    }

}
