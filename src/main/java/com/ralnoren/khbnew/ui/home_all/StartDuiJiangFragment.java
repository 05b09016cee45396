/*
 * Shows the user's intercom conference. It fetches the conference details through ConfPresenter
 * and shows the conference id once they arrive. From this screen the user can start the
 * conference, edit it, open a QR code, or share the invitation through buttons or an action sheet.
 * The details land in the data field via onGetConfInfoSuccess, and every action that needs them
 * first checks data for null, because the fetch is asynchronous and a tap may come before it
 * returns. Switches read from SpUtils decide which invite buttons and sheet entries appear, and a
 * RefreshPrivateConfInfo event posted on EventBus repeats the fetch while the view exists.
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
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Common.ImageTextView;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartDuiJiangFragment extends BaseFragment implements GetConfInfoView {
    private static final String TAG = "StartConfFragment";

    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.tv_conf_id)
    TextView mTvConfId;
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
    @BindView(R.id.tv_start)
    TextView tvStart;
    /**
     * Created in onCreateView before initHeadView, which sends the first info request through it;
     * replies come back to this fragment as the GetConfInfoView.
     */
    private ConfPresenter mGetConfConfPresenter;

    /**
     * Conference details from the latest successful fetch; null until the first reply. Each action
     * that uses it tests for null and shows the network-or-unknown toast instead.
     */
    private ConfDetailBean.ConfdetailBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // One of two layouts is used: one when the app's process name equals the fixed package
        // string, the other otherwise. Both must contain every id bound below, or binding throws.
        if ("cn.com.chengxun.huiyi".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            view = inflater.inflate(R.layout.fragment_start_conf_chenxun, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_inter_conf_vymeet, container, false);
        }

        // Binding must come before the setText and initHeadView calls below, because both use the
        // bound views.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each created view gets exactly one
        // subscription; registering twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        // The shared start button is relabelled for the intercom case.
        tvStart.setText(getResources().getString(R.string.start_duijiang));

        mGetConfConfPresenter = new ConfPresenter(mContext, this);
        initHeadView();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    private void initHeadView() {
        //非平板才显示返回按钮
        if (!APPUtil.isTabletDevice(mContext)) {
            mHeaderView.setLeftImage(true);
        }
        mHeaderView.setRightText(getString(R.string.edit_conf))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The back handler checks the device type again, so on a tablet a left
                        // click finishes nothing.
                        if (!APPUtil.isTabletDevice(mContext)) {
                            AppManager.getAppManager().finishActivity();
                        }
                    }

                    @Override
                    public void onRightClick() {
                        // Editing needs loaded details and a connection at the moment of the tap;
                        // otherwise only a toast appears.
                        if (data == null || !NetUtil.getNetStatus(mContext)) {
                            ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                            return;
                        }
                        // On tablets the edit fragment is added into the HomeAllFragment.id
                        // container of the current activity. On phones NextActivity is opened with
                        // the details under the key confdetailBean and the fragment name as the
                        // tag extra.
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

                    }
                });
        // The invitation label shows when at least one of the four channels is on, and each button
        // shows only if its own switch is on. For example, with only copy enabled, tvInvitation
        // and itvCopy are visible and the other three buttons are gone.
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean s = SpUtils.getSwitches(mContext).getInvitation();
        if (s.isWechat() || s.isEmail() || s.isMessage() || s.isCopy()) {
            tvInvitation.setVisibility(View.VISIBLE);
        } else {
            tvInvitation.setVisibility(View.GONE);
        }
        itvWechat.setVisibility(s.isWechat() ? View.VISIBLE : View.GONE);
        itvEmail.setVisibility(s.isEmail() ? View.VISIBLE : View.GONE);
        itvMessage.setVisibility(s.isMessage() ? View.VISIBLE : View.GONE);
        itvCopy.setVisibility(s.isCopy() ? View.VISIBLE : View.GONE);
        mHeaderView.setHeader(getResources().getString(R.string.start_duijiang));

        Log.v("mainactivity99", SpUtils.getUserInfo(mContext).getSelf_conf());
        // Starts the asynchronous fetch of the intercom conference with the stored token; the
        // reply arrives in onGetConfInfoSuccess or onError.
        mGetConfConfPresenter.info(SpUtils.getToken(mContext), SpUtils.getUserInfo(mContext).getIntercom_conf());
    }

    /**
     * Runs on the main thread whenever a RefreshPrivateConfInfo event is posted and repeats the
     * same fetch, so the shown id and the data field are replaced by the new reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshPrivateConfInfo data) {
        mGetConfConfPresenter.info(SpUtils.getToken(mContext), SpUtils.getUserInfo(mContext).getIntercom_conf());
    }

    @OnClick({R.id.itv_we_chat, R.id.itv_email, R.id.itv_short_msg, R.id.itv_copy, R.id.tv_start
        , R.id.itv_erweima, R.id.itv_chenxun, R.id.tv_live})
    public void onViewClicked(View view) {
        // Connectivity is read once per click, and every case below uses that single reading.
        boolean isConnectNet = NetUtil.getNetStatus(mContext);
        switch (view.getId()) {
            // The four share buttons follow one rule: with details loaded and a connection, call
            // the matching OneShareUtils method; otherwise show the toast.
            case R.id.itv_we_chat:
                if (data == null || !isConnectNet) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                } else {
                    OneShareUtils.shareByWeChat(mContext, data);
                }
                break;
            case R.id.itv_email:
                if (data == null || !isConnectNet) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                } else {
                    OneShareUtils.shareByEmail(mContext, data);
                }
                break;
            case R.id.itv_short_msg:
                if (data == null || !isConnectNet) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                } else {
                    OneShareUtils.shareBySMS(mContext, data);
                }
                break;
            case R.id.itv_copy:
                if (data == null || !isConnectNet) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                } else {
                    // The copy case also shows a success toast right after the helper returns.
                    OneShareUtils.shareByPainter(mContext, data);
                    ToastUtils.showShort(mContext, getString(R.string.copy_success));
                }
                break;
            // With a connection and loaded details, the conference is started with the stored
            // nickname and uid and the conference cid. When offline or before the details arrive,
            // InConfDialog is shown instead.
            case R.id.tv_start:
                if (isConnectNet && data != null) {
                    KhbManager.startConf(mContext,
                            SpUtils.getUserInfo(mContext).getNickname(),
                            SpUtils.getUserInfo(mContext).getUid(),
                            data.getCid());
                } else {
                    new InConfDialog(mContext).show();
                }
                break;
            case R.id.itv_erweima:
                //显示二维码
                if (data == null) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("conf_url", data.getRoomUrl());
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
            case R.id.itv_chenxun:
                //分享到成讯
                if (data == null || !isConnectNet) {
                    ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                } else {
                    OneShareUtils.shareChengxun(mContext, data);
                }
                break;
            case R.id.tv_live:
                //弹出分享框
                popupShareLive();
                break;
            default:
        }
    }

    /**
     * Builds an action sheet of invite channels and, on a pick, runs the same actions as the
     * buttons. Entries are added in a fixed order, each only when its condition holds, and the QR
     * entry is always last. The picked entry is matched by its text rather than by its position.
     */
    private void popupShareLive() {
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean s = SpUtils.getSwitches(mContext).getInvitation();
        List<String> list = new ArrayList<>();
        String one = getString(R.string.chenxun_share);
        String two = getString(R.string.share_we_chat);
        String three = getString(R.string.send_short_msg);
        String four = getString(R.string.send_email);
        // The contacts entry's label joins two strings with a space between them.
        String five = getString(R.string.share_to) + " " + getString(R.string.corporate_contact);
        String six = getString(R.string.copy_to_copy);
        String seven = getString(R.string.code_invite);
        // The first entry depends on the process name and the contacts entry on the im switch; the
        // remaining optional entries follow the invitation switches.
        boolean isChenXun = "cn.com.chengxun.huiyi".equals(TUIKit.getAppContext().getApplicationInfo().processName);
        if (isChenXun) {
            list.add(one);
        }
        if (s.isWechat()) {
            list.add(two);
        }
        if (s.isMessage()) {
            list.add(three);
        }
        if (s.isEmail()) {
            list.add(four);
        }
        if (SpUtils.getSwitches(mContext).isIm()) {
            list.add(five);
        }
        if (s.isCopy()) {
            list.add(six);
        }
        // Example: with a non-matching process name, only WeChat and copy switched on, and im off,
        // the list is [two, six, seven]; a pick at position 1 resolves to six and copies.
        list.add(seven);
        String[] items = list.toArray(new String[0]);
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setDestructive(items)
                .setOnItemClickListener((o, position) -> {
                    // Position -1 is skipped; only real entry positions index items.
                    if (position != -1) {
                        String item = items[position];
                        // Every entry here, the QR code included, requires both a connection and
                        // loaded details, unlike the QR button.
                        if (!NetUtil.getNetStatus(mContext) || data == null) {
                            ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                            return;
                        }
                        // Because the pick is compared by text, the dispatch does not depend on
                        // which optional entries were added before it.
                        if (one.equals(item)) {
                            OneShareUtils.shareChengxun(mContext, data);
                        } else if (two.equals(item)) {
                            OneShareUtils.shareByWeChat(mContext, data);
                        } else if (four.equals(item)) {
                            OneShareUtils.shareByEmail(mContext, data);
                        } else if (three.equals(item)) {
                            OneShareUtils.shareBySMS(mContext, data);
                        } else if (five.equals(item)) {
                            // The contacts picker receives the details under the key data. Tablets
                            // add it into the MeetingAllFragment.id container, and phones open
                            // NextActivity tagged SelCorContactFragment.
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
                        } else if (six.equals(item)) {
                            OneShareUtils.shareByPainter(mContext, data);
                            ToastUtils.showShort(mContext, getString(R.string.copy_success));
                        } else if (seven.equals(item)) {
                            //显示二维码
                            Bundle bundle = new Bundle();
                            bundle.putString("conf_url", data.getRoomUrl());
                            if (APPUtil.isTabletDevice(mContext)) {
                                ErWeiMaFragment erWeiMaFragment = new ErWeiMaFragment();
                                // From the sheet, the QR fragment goes into the
                                // MeetingAllFragment.id container, while the QR button uses
                                // HomeAllFragment.id.
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), erWeiMaFragment.getClass(), MeetingAllFragment.id, bundle);
                            } else {
                                Intent intent = new Intent(mContext, NextActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "ErWeiMaFragment");
                                startActivity(intent);
                            }
                        }
                    }
                }).build()
                .setCancelable(true).show();
    }

    /**
     * Called by the presenter with a successful reply. It stores the reply's data for all later
     * actions and shows the cid after formatting it with TextUtils.addFlag.
     */
    @Override
    public void onGetConfInfoSuccess(final ConfDetailBean bean) {
        data = bean.getData();
        String addFlag = com.ralnoren.khbnew.utils.TextUtils.addFlag(data.getCid());
        mTvConfId.setText(addFlag);
    }

    /**
     * Errors only show a status toast; data keeps its previous value, so details loaded earlier
     * stay usable.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
