/*
 * Screen for starting the user's own conference room and inviting others to it. onCreateView picks
 * one of two layouts by the app's process name, binds views, registers for EventBus events and
 * creates a ConfPresenter. initHeadView sets up the header, shows only the invitation buttons the
 * stored switches enable, and requests the room details. onGetConfInfoSuccess stores those details
 * in data. The start, share, edit and code actions check data before use and answer with a toast
 * or dialog while it is null. A RefreshPrivateConfInfo event repeats the details request.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
 * 开始会议
 */

public class StartConfFragment extends BaseFragment implements GetConfInfoView {
    private static final String TAG = "StartConfFragment";

    @BindView(R.id.header_view)
    HeaderView mHeaderView;

    @BindView(R.id.tv_conf_id)
    TextView mTvConfId;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.itv_we_chat)
    ImageTextView itvWechat;
    @BindView(R.id.itv_email)
    ImageTextView itvEmail;
    @BindView(R.id.itv_short_msg)
    ImageTextView itvMessage;
    @BindView(R.id.itv_copy)
    ImageTextView itvCopy;

    private ConfPresenter mGetConfConfPresenter;
    /**
     * Room details from the last successful info request. It stays null until that request
     * answers, and the actions below test it first.
     */
    private ConfDetailBean.ConfdetailBean data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // The process name decides which layout is inflated. Both layouts therefore need every id
        // bound below and listed in @OnClick, since ButterKnife treats them as required.
        String currentProcessName = TUIKit.getAppContext().getApplicationInfo().processName;
        if ("cn.com.chengxun.huiyi".equals(currentProcessName)) {
            view = inflater.inflate(R.layout.fragment_start_conf_chenxun, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_start_conf_vymeet, container, false);
        }
        ButterKnife.bind(this, view);
        //注解注册
        EventBus.getDefault().register(this);
        // The EventBus registration just above is undone in onDestroyView, so onRefresh is
        // received only while the view exists. The presenter is created before initHeadView
        // because initHeadView sends the first request through it.
        mGetConfConfPresenter = new ConfPresenter(mContext, this);
        initHeadView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. Without it, a recreated view would
        // register the same fragment a second time.
        EventBus.getDefault().unregister(this);
    }

    private void initHeadView() {
        // Phones get a back arrow that finishes the activity. On tablets the left click does
        // nothing.
        if (!APPUtil.isTabletDevice(mContext)) {
            mHeaderView.setLeftImage(true);
        }
        mHeaderView
                .setRightText(getString(R.string.edit_conf))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        if (!APPUtil.isTabletDevice(mContext)) {
                            AppManager.getAppManager().finishActivity();
                        }

                    }

                    @Override
                    public void onRightClick() {
                        // Editing needs both loaded details and a network connection; otherwise
                        // the same "check network" toast is shown.
                        if (data != null && NetUtil.getNetStatus(mContext)) {
                            // Tablets add the edit fragment into the HomeAllFragment.id container.
                            // Phones open NextActivity, whose "tag" extra names the fragment to
                            // show. Both routes pass the details as "confdetailBean".
                            if (APPUtil.isTabletDevice(mContext)) {
                                EditPrivateConfInfoFragment editPrivateConfInfoFragment = new EditPrivateConfInfoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("confdetailBean", data);
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), editPrivateConfInfoFragment.getClass(), HomeAllFragment.id, bundle);

                            } else {
                                Intent intent = new Intent(mContext, NextActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("confdetailBean", data);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "EditPrivateConfInfoFragment");
                                startActivity(intent);
                            }

                        } else {
                            ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                        }
                    }
                });
        CloudVersionBean.DataBean.SwitchesBean switchesBean = SpUtils.getSwitches(mContext);
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitationBean = switchesBean.getInvitation();
        // The invitation label shows whenever at least one of the four switches is on. For
        // example, with only copy enabled, the label and the copy button appear and the other
        // three buttons are gone.
        if (invitationBean.isWechat() || invitationBean.isEmail() || invitationBean.isMessage() || invitationBean.isCopy()) {
            tvInvitation.setVisibility(View.VISIBLE);
        } else {
            tvInvitation.setVisibility(View.GONE);
        }
        itvWechat.setVisibility(invitationBean.isWechat() ? View.VISIBLE : View.GONE);
        itvEmail.setVisibility(invitationBean.isEmail() ? View.VISIBLE : View.GONE);
        itvMessage.setVisibility(invitationBean.isMessage() ? View.VISIBLE : View.GONE);
        itvCopy.setVisibility(invitationBean.isCopy() ? View.VISIBLE : View.GONE);
        mHeaderView.setHeader(getString(R.string.start_conf));
        // Asks for the details of the user's own room. The answer arrives in onGetConfInfoSuccess
        // or onError.
        mGetConfConfPresenter.info(SpUtils.getToken(mContext), SpUtils.getUserInfo(mContext).getSelf_conf());
    }

    /**
     * Delivered on the main thread, so the callback may touch views. It sends the same info
     * request as initHeadView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshPrivateConfInfo event) {
        //获取会议室信息
        mGetConfConfPresenter.info(SpUtils.getToken(mContext), SpUtils.getUserInfo(mContext).getSelf_conf());
    }

    @OnClick({R.id.itv_we_chat, R.id.itv_chenxun, R.id.itv_email, R.id.itv_erweima, R.id.itv_short_msg,
            R.id.itv_copy, R.id.tv_start, R.id.tv_live})
    public void onViewClicked(View view) {
        // Network state is read once per click and shared by every case below.
        boolean isNetOpen = NetUtil.getNetStatus(mContext);
        switch (view.getId()) {
            case R.id.tv_start:
                // Without network or loaded details, the start button shows InConfDialog instead
                // of starting the conference.
                if (!isNetOpen || data == null) {
                    InConfDialog inConfDialog = new InConfDialog(mContext);
                    inConfDialog.show();

                } else {
                    String conf_id = data.getCid();
                    // Starts the conference with the stored nickname and uid and the room id taken
                    // from data.
                    KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname()
                            , SpUtils.getUserInfo(mContext).getUid(), conf_id);
                }
                break;
            case R.id.tv_live:
                // Opens the share sheet. Network and data are checked only when an entry is
                // tapped.
                popupShareLive();
                break;
            case R.id.itv_we_chat:
                if (data != null && isNetOpen) {
                    OneShareUtils.shareByWeChat(mContext, data);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_chenxun:
                if (data != null && isNetOpen) {
                    OneShareUtils.shareChengxun(mContext, data);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_email:
                if (data != null && isNetOpen) {
                    OneShareUtils.shareByEmail(mContext, data);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_short_msg:
                if (data != null && isNetOpen) {
                    OneShareUtils.shareBySMS(mContext, data);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_copy:
                if (data != null && isNetOpen) {
                    // The success toast is shown right after shareByPainter returns, in both this
                    // branch and the sheet's copy entry.
                    OneShareUtils.shareByPainter(mContext, data);
                    ToastUtils.showShort(mContext, getString(R.string.copy_success));

                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_erweima:
                // conference info not loaded yet
                if (data == null) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    break;
                }
                // ErWeiMaFragment receives only the room URL under "conf_url". Unlike the other
                // share buttons, this case checks data but not the network.
                Bundle bundle = new Bundle();
                bundle.putString("conf_url", data.getRoomUrl());
                // Tablets add the fragment into HomeAllFragment.id. Phones route it through
                // NextActivity with the "ErWeiMaFragment" tag.
                if (APPUtil.isTabletDevice(mContext)) {
                    ErWeiMaFragment erWeiMaFragment = new ErWeiMaFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), erWeiMaFragment.getClass(), HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ErWeiMaFragment");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 直播的分享
     */
    private void popupShareLive() {
        CloudVersionBean.DataBean.SwitchesBean switchesBean = SpUtils.getSwitches(mContext);
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitationBean = switchesBean.getInvitation();
        // Sheet entries are added in a fixed order, each only when its switch allows it. The
        // code-invite entry is always added last, so the sheet always has at least one entry.
        ArrayList<String> nameList = new ArrayList<>();
        final String chengxunShare = getString(R.string.chenxun_share);
        final String shareWeChat = getString(R.string.share_we_chat);
        final String shortMessages = getString(R.string.send_short_msg);
        final String shareEmail = getString(R.string.send_email);
        final String shareCorporate = getString(R.string.share_to) + " " + getString(R.string.corporate_contact);
        final String copyToCopy = getString(R.string.copy_to_copy);
        final String mEntranceCodeInvite = getString(R.string.code_invite);

        // The optional first entry depends on the process name, just like the layout choice in
        // onCreateView.
        String currentProcessName = TUIKit.getAppContext().getApplicationInfo().processName;
        if ("cn.com.chengxun.huiyi".equals(currentProcessName)) {
            nameList.add(chengxunShare);
        }
        if (invitationBean.isWechat()) {
            nameList.add(shareWeChat);
        }
        if (invitationBean.isMessage()) {
            nameList.add(shortMessages);
        }
        if (invitationBean.isEmail()) {
            nameList.add(shareEmail);
        }
        // The corporate-contact entry follows the im switch instead of the invitation switches.
        if (SpUtils.getSwitches(mContext).isIm()) {
            nameList.add(shareCorporate);
        }
        if (invitationBean.isCopy()) {
            nameList.add(copyToCopy);
        }
        nameList.add(mEntranceCodeInvite);
        // Example: if the process name does not match, WeChat and copy are on and the rest are
        // off, items becomes [WeChat, copy, code invite], and position 1 selects copy.
        String[] items = nameList.toArray(new String[]{});
        AlertView alertView = new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setDestructive(items)
                .setOnItemClickListener((object, position) -> {
                    // A position of -1 is skipped, so only real entries index into items.
                    if (position != -1) {
                        String choose = items[position];
                        // Entries are matched by label text rather than position, because
                        // positions shift with the switches. Network and data are checked at tap
                        // time, not when the sheet is built.
                        if (!NetUtil.getNetStatus(mContext) || data == null) {
                            ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                        } else if (chengxunShare.equals(choose)) {
                            OneShareUtils.shareChengxun(mContext, data);
                        } else if (shareWeChat.equals(choose)) {
                            //微信
                            OneShareUtils.shareByWeChat(mContext, data);
                        } else if (shareEmail.equals(choose)) {
                            //邮件
                            OneShareUtils.shareByEmail(mContext, data);
                        } else if (shortMessages.equals(choose)) {
                            //短信
                            OneShareUtils.shareBySMS(mContext, data);
                        } else if (shareCorporate.equals(choose)) {
                            // Tablets add the contact picker into the MeetingAllFragment.id
                            // container with the details under "data". Phones open NextActivity
                            // with the "SelCorContactFragment" tag.
                            if (APPUtil.isTabletDevice(mContext)) {
                                SelCorContactFragment selCorContactFragment = new SelCorContactFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", data);
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), selCorContactFragment.getClass(), MeetingAllFragment.id, bundle);
                            } else {
                                Intent intent = new Intent(mContext, NextActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", data);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "SelCorContactFragment");
                                startActivity(intent);
                            }
                        } else if (copyToCopy.equals(choose)) {
                            //本机复制
                            OneShareUtils.shareByPainter(mContext, data);
                            ToastUtils.showShort(mContext, getString(R.string.copy_success));
                        } else if (mEntranceCodeInvite.equals(choose)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("conf_url", data.getRoomUrl());
                            // From the sheet, ErWeiMaFragment goes into MeetingAllFragment.id,
                            // while the button in onViewClicked uses HomeAllFragment.id.
                            if (APPUtil.isTabletDevice(mContext)) {
                                ErWeiMaFragment erWeiMaFragment = new ErWeiMaFragment();
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), erWeiMaFragment.getClass(), MeetingAllFragment.id, bundle);
                            } else {
                                Intent intent = new Intent(mContext, NextActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "ErWeiMaFragment");
                                startActivity(intent);
                            }
                        }
                    }
                }).build();
        alertView.setCancelable(true).show();
    }

    @Override
    public void onGetConfInfoSuccess(ConfDetailBean data) {
        // Stores the inner detail object. From here on, the start, share, edit and code actions
        // can proceed when the network is up.
        this.data = data.getData();
        String cid = this.data.getCid();
        // The cid passes through TextUtils.addFlag before display, so mTvConfId shows that result
        // instead of the raw id.
        String mConfId = TextUtils.addFlag(cid);
        mTvConfId.setText(mConfId);
    }


    @Override
    public void onError(String error) {
        // A failure only shows a toast. data keeps its previous value, so actions stay blocked if
        // details were never loaded.
        ToastUtils.showErrorStatus(mContext, error);
    }


}
