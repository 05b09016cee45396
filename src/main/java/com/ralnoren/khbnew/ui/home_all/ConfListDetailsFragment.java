/*
 * Shows the details of one conference, or of a class when the isModes argument is set, fetched by
 * the cid argument, and lets the user start it, delete it, edit it, share invitations and open a
 * QR-code page. onCreateView binds the views, registers with EventBus, creates the presenters and
 * reads the arguments. initHeaderView then sets up the header and asks for the details. The
 * presenter answers through onGetConfInfoSuccess, which stores confdetailBean and fills the views
 * in initView; a RefreshConfEvent repeats that fetch. On tablets, follow-up screens are added as
 * fragments to a container; on phones they open in NextActivity with a "tag" extra naming the
 * fragment.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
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
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.meeting_all.SelCorContactFragment;
import com.ralnoren.khbnew.ui.meeting_all.event.RefreshConfEvent;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.DeleteConfView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfListDetailsFragment extends BaseFragment implements DeleteConfView, GetConfInfoView {
    private static final String TAG = ConfListDetailsFragment.class.getSimpleName();
    /**
     * The views below are injected by ButterKnife.bind in onCreateView and are null before that
     * call, so nothing may touch them earlier.
     */
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.ni_conf_info)
    NormalItemView niConfInfo;
    @BindView(R.id.ni_title)
    NormalItemView niTitle;
    @BindView(R.id.btn_start_conf)
    NormalButton btnStartConf;
    @BindView(R.id.btn_delete_conf)
    NormalButton btnDelConf;
    @BindView(R.id.ni_id)
    NormalItemView niId;
    @BindView(R.id.ni_time_long)
    NormalItemView niTimeLong;
    @BindView(R.id.ni_time)
    NormalItemView niTime;
    @BindView(R.id.btn_live)
    NormalButton btnLive;
    @BindView(R.id.btn_add_user)
    NormalButton btnAddUser;
    /**
     * Two ConfPresenter instances are created with this fragment as their view: one issues del and
     * reports through onDeleteConfSuccess, the other issues info and reports through
     * onGetConfInfoSuccess.
     */
    private ConfPresenter mDeleteConfConfPresenter;
    private ConfPresenter mGetConfConfPresenter;
    /**
     * Read from the "type" argument with "" as the default; "list" turns on the Edit header
     * button, and "" forces the Cancel button even on tablets.
     */
    private String type;
    /**
     * Cached in initHeaderView and read again by popupSendJoin, so that menu relies on
     * initHeaderView having run first.
     */
    private CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitation;
    /**
     * Stays null until the first successful info call, so every action that needs it checks for
     * null first; initView is only reached after it has been set.
     */
    private ConfDetailBean.ConfdetailBean confdetailBean;
    /**
     * When true, initView and popupDelete pick the class-oriented strings instead of the
     * conference ones.
     */
    private boolean isModes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_conf_details, container, false);
        // Binding must happen before initHeaderView, which sets button visibility and header text
        // on the bound views.
        ButterKnife.bind(this, inflate);
        // Registration here is undone in onDestroyView, so each new view registers once and stops
        // receiving events when the view is gone.
        EventBus.getDefault().register(this);
        // Both presenters must exist before initHeaderView runs, because it ends by calling info
        // on the second one.
        mDeleteConfConfPresenter = new ConfPresenter(mContext, this);
        mGetConfConfPresenter = new ConfPresenter(mContext, this);
        // getArguments() is used without a null check here and in several other methods, so the
        // fragment must be created with an arguments Bundle that also carries "cid".
        type = getArguments().getString("type", "");
        isModes = getArguments().getBoolean("isModes", false);
        initHeaderView();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; without it a destroyed view would still
        // get refresh events and write to stale widgets.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新会议信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshConf(RefreshConfEvent event) {
        // Fetches again with the same cid; the answer goes through onGetConfInfoSuccess, which
        // replaces confdetailBean and rewrites every field. MAIN delivery keeps that view work on
        // the UI thread.
        mGetConfConfPresenter.info(SpUtils.getToken(mContext), getArguments().getString("cid"));
    }

    // 初始化headerView
    private void initHeaderView() {
        invitation = SpUtils.getSwitches(mContext).getInvitation();
        // These are the same five switches that decide which flag-driven entries popupSendJoin
        // offers, so the Add User button hides when none of them is on.
        if (invitation.isWechat() || invitation.isMessage() || invitation.isCopy() || invitation.isEmail() || SpUtils.getSwitches(mContext).isIm()) {
            btnAddUser.setVisibility(View.VISIBLE);
        } else {
            btnAddUser.setVisibility(View.GONE);
        }
        // onRightClick checks the same condition, so taps on the right side do nothing unless the
        // Edit label is shown.
        if ("list".equals(type)) {
            headerView.setRightText(getString(R.string.edit_));
        }
        // onLeftClick repeats this test, so on a tablet with a non-empty type there is no Cancel
        // label and a left tap is ignored.
        if ("".equals(type) || !APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftText(getString(R.string.cancel_));
        }
        headerView.setHeader(getString(R.string.msg_))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        if ("".equals(type) || !APPUtil.isTabletDevice(mContext)) {
                            FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                        }
                    }

                    @Override
                    public void onRightClick() {
                        if ("list".equals(type)) {
                            // Editing needs both a connection and loaded details; when online but
                            // the details have not arrived yet, the tap does nothing and shows no
                            // message.
                            boolean netStatus = NetUtil.getNetStatus(mContext);
                            if (netStatus) {
                                if (confdetailBean != null) {
                                    // Tablet: EditNormalConfFragment is added to the
                                    // MeetingAllFragment.id container. Phone: NextActivity hosts
                                    // it, selected by the "tag" extra. Both receive flag "details"
                                    // and the serialized bean.
                                    if (APPUtil.isTabletDevice(mContext)) {
                                        EditNormalConfFragment fragment = new EditNormalConfFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("flag", "details");
                                        bundle.putSerializable("confdetailBean", confdetailBean);
                                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), MeetingAllFragment.id, bundle);
                                    } else {
                                        Intent intent = new Intent(mContext, NextActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("flag", "details");
                                        bundle.putSerializable("confdetailBean", confdetailBean);
                                        intent.putExtras(bundle);
                                        intent.putExtra("tag", "EditNormalConfFragment");
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                            }
                        }
                    }
                });
        // First load of the details; the result reaches onGetConfInfoSuccess, which fills the
        // views through initView.
        mGetConfConfPresenter.info(SpUtils.getToken(mContext), getArguments().getString("cid"));
    }

    /**
     * Requires confdetailBean to be non-null and the views to be bound; onGetConfInfoSuccess is
     * its only caller. The duration line comes from compareTime on the start and stop times, then
     * formatted by getHM.
     */
    private void initView() {
        niTime.setTvSubName(TextUtils.getLongTime(TextUtils.normalParseTime(confdetailBean.getStartTime())));
        niId.setTvSubName(TextUtils.addFlag(confdetailBean.getCid()));
        niId.setTvName(getString(isModes ? R.string.create_class_idname : R.string.conf_id));
        niTitle.setTvSubName(confdetailBean.getName());
        niTimeLong.setTvSubName(TextUtils.getHM(TextUtils.compareTime(confdetailBean.getStartTime(), confdetailBean.getStopTime())));
        niTimeLong.setTvName(getString(isModes ? R.string.create_class_timename : R.string.conf_time_long));
        niConfInfo.setTvSubName(confdetailBean.getDetail());
        niConfInfo.setTvName(getString(isModes ? R.string.create_class_introname : R.string.conf_detail));
        btnStartConf.getmButton().setText(getString(isModes ? R.string.create_class_start : R.string.start_conf));
        btnDelConf.getmButton().setText(getString(isModes ? R.string.create_class_del : R.string.delete_conf));
        // The detail text is limited to one line that ends with an ellipsis, so a long description
        // does not stretch the row.
        TextView mTextView = niConfInfo.getTvSubName();
        mTextView.setSingleLine(false);
        mTextView.setMaxLines(1);
        mTextView.setMaxEms(15); //设置单行显示宽度为15个字符
        // valueOf("END") gives the same constant as TruncateAt.END; a different string would throw
        // IllegalArgumentException.
        mTextView.setEllipsize(android.text.TextUtils.TruncateAt.valueOf("END"));
    }

    @OnClick({R.id.btn_start_conf, R.id.btn_delete_conf, R.id.btn_live, R.id.btn_add_user, R.id.itv_short_msg,
            R.id.itv_we_chat, R.id.itv_email, R.id.itv_erweima, R.id.itv_copy, R.id.btn_erweima})
    public void onViewClicked(View view) {
        // Read once for every click, including the delete, live and add-user cases, which ignore
        // it and check again later.
        boolean netStatus = NetUtil.getNetStatus(mContext);
        switch (view.getId()) {
            case R.id.btn_start_conf:
                // Starting uses the cid from the arguments, not the loaded bean, so it works
                // before the details arrive; when offline an InConfDialog is shown instead.
                if (netStatus) {
                    KhbManager.startConf(mContext, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(),
                            getArguments().getString("cid"));
                } else {
                    new InConfDialog(mContext).show();
                }
                break;
            case R.id.btn_delete_conf:
                popupDelete();
                break;
            case R.id.btn_live:
                popupShareLive();
                break;
            case R.id.btn_add_user:
                popupSendJoin();
                break;
            // Same as itv_erweima below, except that on tablets the QR-code page is added to the
            // MeetingAllFragment.id container rather than HomeAllFragment.id.
            case R.id.btn_erweima:
                if (confdetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("conf_url", confdetailBean.getRoomUrl());
                    if (APPUtil.isTabletDevice(mContext)) {
                        ErWeiMaFragment mErWeiMaFragment = new ErWeiMaFragment();
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), mErWeiMaFragment.getClass(), MeetingAllFragment.id, bundle);
                    } else {
                        Intent mIntent = new Intent(mContext, NextActivity.class);
                        mIntent.putExtras(bundle);
                        mIntent.putExtra("tag", "ErWeiMaFragment");
                        startActivity(mIntent);
                    }
                }
                break;
            // Passes the room URL as "conf_url"; nothing happens until the details have loaded.
            case R.id.itv_erweima:
                if (confdetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("conf_url", confdetailBean.getRoomUrl());
                    if (APPUtil.isTabletDevice(mContext)) {
                        ErWeiMaFragment mErWeiMaFragment = new ErWeiMaFragment();
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), mErWeiMaFragment.getClass(), HomeAllFragment.id, bundle);
                    } else {
                        Intent mIntent = new Intent(mContext, NextActivity.class);
                        mIntent.putExtras(bundle);
                        mIntent.putExtra("tag", "ErWeiMaFragment");
                        startActivity(mIntent);
                    }
                }
                break;
            case R.id.itv_copy:
                // The network toast covers both failures here, no connection and details not yet
                // loaded, so the user cannot tell the two apart.
                if (confdetailBean != null && netStatus) {
                    OneShareUtils.shareByPainter(mContext, confdetailBean);
                    ToastUtils.showShort(mContext, getString(R.string.copy_success));
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_email:
                if (confdetailBean != null && netStatus) {
                    OneShareUtils.shareByEmail(mContext, confdetailBean);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_short_msg:
                if (confdetailBean != null && netStatus) {
                    OneShareUtils.shareBySMS(mContext, confdetailBean);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
            case R.id.itv_we_chat:
                if (confdetailBean != null && netStatus) {
                    OneShareUtils.shareByWeChat(mContext, confdetailBean);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                }
                break;
        }
    }

    /**
     * Builds an action sheet whose entries depend on the switches, re-read from SpUtils on each
     * call, plus one entry that depends on the process name. The code-invite entry is always
     * appended last, so the sheet is never empty. The chosen entry is found by comparing label
     * text, not by index. Example: with only WeChat and copy on and a different process name, menu
     * is [ShareWe, CopyToCopy, codeInvite]; position 1 gives CopyToCopy, which calls
     * shareByPainter and shows the success toast.
     */
    private void popupShareLive() {
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitationBean = SpUtils.getSwitches(mContext).getInvitation();
        ArrayList<String> mData = new ArrayList<>();
        String CxShare = getString(R.string.chenxun_share);
        String ShareWe = getString(R.string.share_we_chat);
        String sshortMsg = getString(R.string.send_short_msg);
        String sSendEmail = getString(R.string.send_email);
        String ShareToCorp = getString(R.string.share_to) + " " + getString(R.string.corporate_contact);
        String CopyToCopy = getString(R.string.copy_to_copy);
        String codeInvite = getString(R.string.code_invite);
        // The first entry is added only when the process name equals the literal below; otherwise
        // the list starts with the flag-driven entries.
        String packageName = TUIKit.getAppContext().getApplicationInfo().processName;
        if ("cn.com.chengxun.huiyi".equals(packageName)) {
            mData.add(CxShare);
        }
        if (invitationBean.isWechat()) {
            mData.add(ShareWe);
        }
        if (invitationBean.isMessage()) {
            mData.add(sshortMsg);
        }
        if (invitationBean.isEmail()) {
            mData.add(sSendEmail);
        }
        if (SpUtils.getSwitches(mContext).isIm()) {
            mData.add(ShareToCorp);
        }
        if (invitationBean.isCopy()) {
            mData.add(CopyToCopy);
        }
        mData.add(codeInvite);
        String[] menu = mData.toArray(new String[0]);
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setDestructive(menu)
                .setOnItemClickListener((o, position) -> {
                    // -1 is not an index into menu, so it is dropped before the array lookup,
                    // which would otherwise throw.
                    if (position == -1) {
                        return;
                    }
                    // Because the choice is matched by text, two entries whose labels resolved to
                    // the same string would both run the first branch that matches.
                    String choice = menu[position];
                    boolean netStatus = NetUtil.getNetStatus(mContext);
                    // Connection and loaded details are checked at the moment of the tap, not when
                    // the sheet was built.
                    if (netStatus && confdetailBean != null) {
                        if (CxShare.equals(choice)) {
                            OneShareUtils.shareChengxun(mContext, confdetailBean);
                        } else if (ShareWe.equals(choice)) {
                            OneShareUtils.shareByWeChat(mContext, confdetailBean);
                        } else if (sSendEmail.equals(choice)) {
                            OneShareUtils.shareByEmail(mContext, confdetailBean);
                        } else if (sshortMsg.equals(choice)) {
                            OneShareUtils.shareBySMS(mContext, confdetailBean);
                        } else if (ShareToCorp.equals(choice)) {
                            // Contact selection goes to SelCorContactFragment with the bean under
                            // "data", using the same tablet-container and phone-activity split as
                            // the other screens.
                            if (APPUtil.isTabletDevice(mContext)) {
                                SelCorContactFragment fragment = new SelCorContactFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", confdetailBean);
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), MeetingAllFragment.id, bundle);
                            } else {
                                Intent intent = new Intent(mContext, NextActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", confdetailBean);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "SelCorContactFragment");
                                startActivity(intent);
                            }
                        } else if (CopyToCopy.equals(choice)) {
                            OneShareUtils.shareByPainter(mContext, confdetailBean);
                            ToastUtils.showShort(mContext, getString(R.string.copy_success));
                        } else if (codeInvite.equals(choice)) {
                            // Same QR-code routing as the btn_erweima click, including the
                            // MeetingAllFragment.id container on tablets.
                            Bundle bundle = new Bundle();
                            bundle.putString("conf_url", confdetailBean.getRoomUrl());
                            if (APPUtil.isTabletDevice(mContext)) {
                                ErWeiMaFragment mErWeiMaFragment = new ErWeiMaFragment();
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), mErWeiMaFragment.getClass(), MeetingAllFragment.id, bundle);
                            } else {
                                Intent mIntent = new Intent(mContext, NextActivity.class);
                                mIntent.putExtras(bundle);
                                mIntent.putExtra("tag", "ErWeiMaFragment");
                                startActivity(mIntent);
                            }
                        }
                    } else {
                        ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    }
                }).build()
                .setCancelable(true)
                .show();
    }

    /**
     * Same sheet as popupShareLive, but with no code-invite entry. It reads the WeChat, message,
     * email and copy flags from the invitation cached by initHeaderView, while the IM flag is read
     * fresh from SpUtils. The sheet is empty when no flag is on and the process name does not
     * match; initHeaderView then hides the button that opens it.
     */
    private void popupSendJoin() {
        ArrayList<String> mData = new ArrayList<>();
        String CxShare = getString(R.string.chenxun_share);
        String ShareWe = getString(R.string.share_we_chat);
        String sshortMsg = getString(R.string.send_short_msg);
        String sSendEmail = getString(R.string.send_email);
        String ShareToCorp = getString(R.string.share_to) + " " + getString(R.string.corporate_contact);
        String CopyToCopy = getString(R.string.copy_to_copy);
        String packageName = TUIKit.getAppContext().getApplicationInfo().processName;
        if ("cn.com.chengxun.huiyi".equals(packageName)) {
            mData.add(CxShare);
        }
        if (invitation.isWechat()) {
            mData.add(ShareWe);
        }
        if (invitation.isMessage()) {
            mData.add(sshortMsg);
        }
        if (invitation.isEmail()) {
            mData.add(sSendEmail);
        }
        if (SpUtils.getSwitches(mContext).isIm()) {
            mData.add(ShareToCorp);
        }
        if (invitation.isCopy()) {
            mData.add(CopyToCopy);
        }
        String[] menu = mData.toArray(new String[0]);
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setDestructive(menu)
                .setOnItemClickListener((o, position) -> {
                    // Ignored before the lookup into menu, as in popupShareLive.
                    if (position == -1) {
                        return;
                    }
                    String choice = menu[position];
                    boolean netStatus = NetUtil.getNetStatus(mContext);
                    if (netStatus && confdetailBean != null) {
                        if (CxShare.equals(choice)) {
                            OneShareUtils.shareChengxun(mContext, confdetailBean);
                        } else if (ShareWe.equals(choice)) {
                            OneShareUtils.shareByWeChat(mContext, confdetailBean);
                        } else if (sSendEmail.equals(choice)) {
                            OneShareUtils.shareByEmail(mContext, confdetailBean);
                        } else if (sshortMsg.equals(choice)) {
                            OneShareUtils.shareBySMS(mContext, confdetailBean);
                        } else if (ShareToCorp.equals(choice)) {
                            if (APPUtil.isTabletDevice(mContext)) {
                                SelCorContactFragment fragment = new SelCorContactFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", confdetailBean);
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), MeetingAllFragment.id, bundle);
                            } else {
                                Intent intent = new Intent(mContext, NextActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", confdetailBean);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "SelCorContactFragment");
                                startActivity(intent);
                            }
                        } else if (CopyToCopy.equals(choice)) {
                            OneShareUtils.shareByPainter(mContext, confdetailBean);
                            ToastUtils.showShort(mContext, getString(R.string.copy_success));
                        }
                    } else {
                        ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    }
                }).build()
                .setCancelable(true)
                .show();
    }

    /**
     * Shows a single destructive item, so position 0 is the only case that acts; any other
     * position falls through the switch without effect.
     */
    private void popupDelete() {

        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setDestructive(getString(isModes ? R.string.create_class_del : R.string.delete_conf))
                .setOnItemClickListener((o, position) -> {
                    switch (position) {
                        case 0: {
                            boolean netStatus = NetUtil.getNetStatus(mContext);
                            if (netStatus && confdetailBean != null) {
                                // Deletes by the cid of the loaded bean, not the argument cid, so
                                // the details must have loaded first; the outcome arrives in
                                // onDeleteConfSuccess or onError.
                                mDeleteConfConfPresenter.del(SpUtils.getToken(mContext), confdetailBean.getCid());
                            } else {
                                ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                            }
                        }
                        break;
                    }
                }).build()
                .setCancelable(true)
                .show();
    }

    @Override
    public void onDeleteConfSuccess(String msg) {
        ToastUtils.showShort(mContext, getString(R.string.delete_success));
        // The server message is not used; after the toast the fragment leaves the back stack,
        // because the conference it shows no longer exists.
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    @Override
    public void onError(String msg) {
        // Failure text from the presenter is passed on to showErrorStatus unchanged.
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onGetConfInfoSuccess(ConfDetailBean bean) {
        // Each successful fetch, including those triggered by RefreshConfEvent, replaces the
        // stored bean before initView rewrites every field from it.
        confdetailBean = bean.getData();
        initView();
    }
}
