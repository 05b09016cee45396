/*
 * Hosts the app's main screen: a bottom RadioGroup swaps one content fragment at a time, and a
 * badge shows whether the IM conversation list has unread messages. On each start it asks
 * UserInfoPresenter for the profile, and getUserInfoSuccess then stores it, logs in to the IM SDK
 * and, two seconds later, registers the phone brand's offline push. EventBus events drive the
 * rest: incoming-call screens, a profile refetch when the network returns, a layout rebuild, and
 * system notifications when the app is in the background or the screen is locked. initView may run
 * many times, so it re-registers the screen receiver and rebinds the views on every pass.
 */
package com.ralnoren.khbnew.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.enevt.NetMonitoring;
import com.ralnoren.khbnew.enevt.RefreshMain;
import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.receiver.LockScreenReceiver;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.login.CollectUserInfoActivity;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.message_all.MessageAllFragment;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.utils.YaoQingBroadcastReceiver;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.BadgeView;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.CustomMessage;
import com.tencent.qcloud.tim.uikit.khbuse.NewMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.SendNotifyEvent;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity
        implements UserInfoView, RadioGroup.OnCheckedChangeListener, GetCheckVersionView,
        ConversationManagerKit.MessageUnreadWatcher {

    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_contact)
    RadioButton rbContact;
    @BindView(R.id.btn_message_num)
    Button btnMessageNum;
    @BindView(R.id.btn_contact)
    Button btnContact;

    private HomeAllFragment homeAllFragment;
    private MeetingAllFragment meetingAllFragment;
    private MessageAllFragment messageAllFragment;
    private ContactAllFragment contactAllFragment;
    private MyAllFragment myAllFragment;

    private CommonPresenter commonPresenter;
    private UserInfoPresenter mUserInfoPresenter;
    private LockScreenReceiver screenReceiver;
    private BadgeView badgeView;

    /**
     * Registered in onCreate for the single custom action shown there and unregistered in
     * onDestroy, so it lives exactly as long as the activity.
     */
    private YaoQingBroadcastReceiver dynamicReceiver = new YaoQingBroadcastReceiver();

    /**
     * Registers with EventBus first so events posted during setup are delivered. The layout must
     * be set before initView, because initView binds views and reads them. The unread watcher and
     * both presenters are created once here, while initView may run again later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        initView("");
        IntentFilter filter = new IntentFilter("com.xiao.qaoqing");
        registerReceiver(dynamicReceiver, filter);

        CrashReport.setUserId(SpUtils.getUserInfo(mContext).getUid());

        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
        commonPresenter = new CommonPresenter(mContext, this);
        CrashReport.initCrashReport(getApplicationContext(), CommonDataUrl.buglyId, false);

    }

    /**
     * Lets a relaunch, such as a tap on the notification built in sendNotify, rebuild the tabs. A
     * "tagId" extra of "contact" jumps straight to the contact tab; a missing extra gives null,
     * which opens the home tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView(intent.getStringExtra("tagId"));
    }

    /**
     * Runs on every return to the foreground, so the profile and IM login are rechecked each time.
     * Only an owner (is_owner == 1) with an empty stored nickname is sent to fill in their
     * details; getCompany_list() must return non-null for this check to pass.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mUserInfoPresenter.index(SpUtils.getToken(mContext));

        if (TextUtils.isEmpty(SpUtils.getUserInfo(mContext).getNickname()) && SpUtils.getUserInfo(mContext).getCompany_list().getIs_owner() == 1) {
            startActivity(new Intent(mContext, CollectUserInfoActivity.class));
        }
    }

    /**
     * Called from onCreate, onNewIntent, onConfigurationChanged and the RefreshMain event. Each
     * call rebuilds everything: a fresh receiver, fresh bindings, a fresh badge and a fresh home
     * fragment.
     */
    private void initView(String tagId) {

        //注册屏幕锁
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        screenReceiver = new LockScreenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, intentFilter);

        // Must run after setContentView; otherwise the fields keep pointing at views from the
        // replaced layout.
        ButterKnife.bind(this);

        // The badge is anchored to the message-count button, and updateUnread only toggles whether
        // it is visible.
        badgeView = BadgeView.build(btnMessageNum)//绑定到任意view
                .setBadgeAnchorPosition(2)//设置角标位置
                .setBadgeBgcolor(getResources().getColor(android.R.color.holo_red_light))//设置背景色
                .setBadgeBordercolor(getResources().getColor(android.R.color.white))//设置边框颜色
                .setBorderWidth(1)//边框宽度
                .setMarginHorizon(20)//水平方向外移量
                .setMarginVertical(2)//垂直方向外移量
                .setBadgeTextSize(4)//角标文字大小
                .setPaddingH(12)//水平内边距
                .setPaddingV(7);//垂直内边距

        // On Android 6.0 and above an empty listener is installed, so both the success and error
        // outcomes of the permission request are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((BaseActivity)mContext).setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                @Override
                public void onConfPermissionsSuccess() {
                }

                @Override
                public void onConfPermissionsError() {
                }
            });
        }
        // Set before setDefaultFragment and the contact check below, so checking rbContact on a
        // "contact" tagId fires onCheckedChanged and loads the contact fragment.
        radioGroup.setOnCheckedChangeListener(this);

        // The four branches cover every combination of the two switches. rbMessage is GONE in all
        // of them. The address-book switch decides whether rbContact and btnContact appear, and
        // the IM switch decides whether btnMessageNum stays in the layout (INVISIBLE) or is
        // removed (GONE).
        if (SpUtils.getSwitches(mContext).isAddress_book() && SpUtils.getSwitches(mContext).isIm()) {//两个都有
            rbMessage.setVisibility(View.GONE);
            rbContact.setVisibility(View.VISIBLE);
            btnMessageNum.setVisibility(View.INVISIBLE);
            btnContact.setVisibility(View.INVISIBLE);
        } else if (!SpUtils.getSwitches(mContext).isAddress_book() && SpUtils.getSwitches(mContext).isIm()) {//只有im 消息
            rbMessage.setVisibility(View.GONE);
            rbContact.setVisibility(View.GONE);
            btnMessageNum.setVisibility(View.INVISIBLE);
            btnContact.setVisibility(View.GONE);
        } else if (SpUtils.getSwitches(mContext).isAddress_book() && !SpUtils.getSwitches(mContext).isIm()) {//只有通讯录
            rbMessage.setVisibility(View.GONE);
            rbContact.setVisibility(View.VISIBLE);
            btnMessageNum.setVisibility(View.GONE);
            btnContact.setVisibility(View.INVISIBLE);
        } else if (!SpUtils.getSwitches(mContext).isAddress_book() && !SpUtils.getSwitches(mContext).isIm()) {//都没有
            rbMessage.setVisibility(View.GONE);
            rbContact.setVisibility(View.GONE);
            btnMessageNum.setVisibility(View.GONE);
            btnContact.setVisibility(View.GONE);
        }
        setDefaultFragment();
        if ("contact".equals(tagId)) {
            rbContact.setChecked(true);
        }

    }

    /**
     * Picks the landscape pad layout or the portrait layout, then reruns initView. The new layout
     * has fresh views with no listeners or bindings, and the screen falls back to the home tab.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_main_pad);
        } else {
            setContentView(R.layout.activity_main);
        }
        initView("");
    }

    /**
     * A new HomeAllFragment is created on each call, and onCheckedChanged reuses it for the home
     * tab; only its class is handed to FragmentManagerUtil.
     */
    private void setDefaultFragment() {
        homeAllFragment = new HomeAllFragment();
        FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), homeAllFragment.getClass(), R.id.frame_main, null);
    }

    /**
     * Registers with the push channel that matches the device brand, as reported by IMFunc. On a
     * vivo device the registration id is passed to ThirdPushTokenMgr and then uploaded to the IM
     * SDK, but only when turnOnPush reports state 0. Other brands only log the result or call the
     * register method shown.
     */
    private void initOffLinePush() {

        if (IMFunc.isBrandHuawei()) {
            HMSAgent.connect(MainActivity.this, rst -> QLog.i("push_huawei_connent", "huawei push HMS connect end:" + rst));
            HMSAgent.Push.getToken(rst -> QLog.i("push_huawei_getToken", "huawei push HMS getToken end:" + rst));
        }

        if (IMFunc.isBrandXiaoMi()) {
            // 小米离线推送注册，第一个参数是APPID，第二个参数是APPkey
            MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }

        if (IMFunc.isBrandVivo()) {
            //state 为 0 表示打开推送成功
            PushClient.getInstance(getApplicationContext()).turnOnPush(state -> {
                if (state == 0) {
                    String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                    QLog.i("push_vivo", "vivopush open vivo push success regId = " + regId);
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                } else {
                    QLog.i("push_vivo", "vivopush open vivo push fail state = " + state);
                }
            });
        }
    }

    /**
     * Copies sixteen profile fields into a map for SpUtils. For example, getSelf_conf() is stored
     * under "selfConf", and uid, username and userSig keep their own names.
     */
    @Override
    public void getUserInfoSuccess(UserDataBean data) {
        UserInfoBean userInfoBean = data.getData();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userInfoBean.getUid());
        map.put("mobile", userInfoBean.getMobile());
        map.put("nickname", userInfoBean.getNickname());
        map.put("username", userInfoBean.getUsername());
        map.put("email", userInfoBean.getEmail());
        map.put("avatar", userInfoBean.getAvatar());
        map.put("selfConf", userInfoBean.getSelf_conf());
        map.put("liveConf", userInfoBean.getLive_conf());
        map.put("liveConfUrl", userInfoBean.getLive_conf_url());
        map.put("liveConfName", userInfoBean.getLive_conf_name());
        map.put("intercomConf", userInfoBean.getIntercom_conf());
        map.put("intercomConfName", userInfoBean.getIntercom_conf_name());
        map.put("confName", userInfoBean.getConf_name());
        map.put("position", userInfoBean.getPosition());
        map.put("company_serial", userInfoBean.getCompany_serial());
        map.put("userSig", userInfoBean.getUserSig());

        SpUtils.saveUserInfo(mContext, map);

        //--------------------------------------登录IM--------------------------------------------
        if (TIMManager.getInstance().getLoginUser() == null) {
            TUIKit.login(userInfoBean.getUsername(), userInfoBean.getUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("IM_success", "登录成功");
                    // Called only for its getInstance side effect, once the login has succeeded.
                    C2CChatManagerKit.getInstance();

                    //设置本人资料：昵称、头像（基础地址+图片地址）
                    HashMap<String, Object> profileMap = new HashMap<>();
                    profileMap.put("Tag_Profile_IM_Nick", userInfoBean.getNickname());
                    // The avatar is stored as a path, and PictrueUtils.getImageUrl turns it into
                    // the full address the IM profile uses.
                    profileMap.put("Tag_Profile_IM_Image", PictrueUtils.getImageUrl(userInfoBean.getAvatar()));
                    TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e("IM_success", "modifySelfProfile failed: " + code + " desc" + desc);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e("IM_success", "modifySelfProfile success" + PictrueUtils.getImageUrl(userInfoBean.getAvatar()));
                        }
                    });
                    // 1. 构造 TIMOfflinePushSettings 对象
                    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();

                    // 2. 使能离线推送，不设置提示铃音
                    settings.setEnabled(true);
                    // A null sound for both one-to-one and group messages enables offline push
                    // without setting a custom ringtone.
                    settings.setC2cMsgRemindSound(null);
                    settings.setGroupMsgRemindSound(null);

                    // 3. 设置修改离线推送机制设置
                    TIMManager.getInstance().setOfflinePushSettings(settings);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.i("IM_fail", errMsg + errCode);
                }
            });
        }
        // Push registration is delayed 2000 ms and runs whether or not the IM login succeeded, and
        // even when a user was already logged in.
        new Handler().postDelayed(this::initOffLinePush, 2000);
    }

    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }

    /**
     * Each tab except home builds a new fragment instance, but only its class reaches
     * FragmentManagerUtil.addFragmentAll, so the instance stored in the field is never attached.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.rb_home:
                FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), homeAllFragment.getClass(), R.id.frame_main, null);
                break;
            case R.id.rb_meeting:
                meetingAllFragment = new MeetingAllFragment();
                FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), meetingAllFragment.getClass(), R.id.frame_main, null);
                break;
            case R.id.rb_message:
                messageAllFragment = new MessageAllFragment();
                FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), messageAllFragment.getClass(), R.id.frame_main, null);
                break;
            case R.id.rb_contact:
                contactAllFragment = new ContactAllFragment();
                FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), contactAllFragment.getClass(), R.id.frame_main, null);

                break;
            case R.id.rb_my:
                myAllFragment = new MyAllFragment();
                FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), myAllFragment.getClass(), R.id.frame_main, null);
                break;
        }
    }

    /**
     * Runs on the main thread, because initView touches views and registers receivers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshMain data) {
        initView("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessage(NewMessageEvent event) {
        //未在音视频中，且应用在前台、未锁屏时直接打开来电界面
        if (!TUIKit.isIsPresence() && !APPUtil.isApplicationBackground(mContext) && !APPUtil.isLockScreen()) {
            // The presence flag is set before the activity starts, so a second call event arriving
            // meanwhile does not open another call screen.
            TUIKit.setIsPresence(true);
            Intent intent = new Intent(mContext, VideoOneToOneReceiveActivity.class);
            intent.putExtra("sender", event.getSender());
            intent.putExtra("confId", event.getData().getConfId());
            intent.putExtra("nickname", event.getData().getNickname());
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNetChangeState(NetMonitoring monitoring) {
        LogUtils.e("Eventbus msg :  NetMonitoring：" + monitoring.isNetStatus());
        if (monitoring.isNetStatus()) {
            //             网络恢复正常
            if (!TextUtils.isEmpty(SpUtils.getToken(mContext))) {
                mUserInfoPresenter.index(SpUtils.getToken(mContext));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendNotify(SendNotifyEvent sendNotifyEvent) {
        Log.i("BootBroadcastReceiver", APPUtil.isApplicationBackground(mContext) + "");
        if (APPUtil.isApplicationBackground(mContext) || APPUtil.isLockScreen()) {
            //后台或锁屏时发通知
            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The builder's channel id matches the channel created below on Android 8.0 and above;
            // earlier versions ignore it.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "notification_get_message");
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // By default a tap reopens this activity; CLEAR_TOP with SINGLE_TOP routes the tap to
            // onNewIntent on an existing instance.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("notification_get_message", "notification_get_message", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }

            // One-element arrays let the callback below write the title and content and read the
            // shown flag, since captured locals must be effectively final.
            final String[] title = {""};
            final String[] content = {""};
            final boolean[] shown = {false};
            // The sender profile may arrive after the notification is posted. In that case shown
            // is already true, and the callback re-posts the same id with the real title;
            // setOnlyAlertOnce keeps that update silent.
            sendNotifyEvent.getTimMessage().getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    // Group messages use the app name as the title; one-to-one messages use the
                    // sender's nickname.
                    if (sendNotifyEvent.isGroup()){
                        title[0] = getString(R.string.application_name);
                    }else {
                        title[0] = timUserProfile.getNickName();
                    }
                    if (shown[0]) {
                        Notification updated = builder.setContentTitle(title[0]).setOnlyAlertOnce(true).build();
                        updated.flags = updated.flags | Notification.FLAG_AUTO_CANCEL;
                        manager.notify((int) Long.parseLong(sendNotifyEvent.getTimMessage().getSender()), updated);
                    }
                }
            });
            // Only the first element decides the text, so a message with more elements shows only
            // its first part.
            TIMElem elem = sendNotifyEvent.getTimMessage().getElement(0);
            TIMElemType type = elem.getType();
            switch (type) {
                case Text:
                    if (elem instanceof TIMTextElem) {
                        content[0] = ((TIMTextElem) elem).getText();
                    }
                    break;
                case Sound:
                    content[0] = "您收到语音消息";
                    break;
                // The custom payload is decoded as JSON into CustomMessage. A type that matches no
                // case leaves the content empty but still posts a notification.
                case Custom:
                    if (elem instanceof TIMCustomElem) {
                        TIMCustomElem element = (TIMCustomElem) elem;
                        String s = new String(element.getData());
                        CustomMessage customMessage = new Gson().fromJson(s, CustomMessage.class);
                        switch (customMessage.getType()) {
                            case "mainCall":
                                content[0] = "[视频通话]";
                                // When no call is active, an incoming call both marks presence and
                                // replaces the tap target, so tapping opens the call screen
                                // instead of this activity.
                                if (!TUIKit.isIsPresence()) {
                                    TUIKit.setIsPresence(true);
                                    Intent intent1 = new Intent(mContext, VideoOneToOneReceiveActivity.class);
                                    intent1.putExtra("sender", sendNotifyEvent.getTimMessage().getSender());
                                    intent1.putExtra("confId", customMessage.getConfId());
                                    intent1.putExtra("nickname", customMessage.getNickname());
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    pendingIntent = PendingIntent.getActivity(mContext, 0, intent1, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
                                }
                                break;
                            case "calledCancel":
                                content[0] = "[取消通话]";
                                break;
                            case "calledCall":
                                content[0] = "[接听通话]";
                                break;
                            case "mainCancel":
                                content[0] = "[取消呼叫]";
                                break;
                        }
                    }
                    break;
                default:
                    content[0] = "您收到新的消息";
                    break;
            }
            // The title is still empty at this point unless the profile callback has already run.
            Notification notification = builder
                    .setContentTitle(title[0])
                    .setContentText(content[0])
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.icon_launcher)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    .build();
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
            // The notification id is the sender id parsed as a long and cast to int. A non-numeric
            // sender throws NumberFormatException. A large id keeps only its low 32 bits, so
            // sender "4294967297" (2^32 + 1) becomes id 1. One sender's new message replaces their
            // previous notification.
            manager.notify((int) Long.parseLong(sendNotifyEvent.getTimMessage().getSender()), notification);
            // Set after the first notify, so a later profile callback knows to update the posted
            // notification rather than leave it.
            shown[0] = true;
//      亮屏
            if (APPUtil.isLockScreen()) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                PowerManager.WakeLock mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "bright");
                // The timeout argument releases the wake lock after 1000 ms, so the screen wakes
                // briefly without an explicit release.
                mWakeLock.acquire(1000);
            }
        }
    }

    /**
     * Back never closes this screen directly. It asks for confirmation, and only the positive
     * button acts, by finishing every activity tracked by AppManager.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.prompt).setMessage(getResources().getString(R.string.are_you_true_to_leave_khb)).setPositiveButton(getResources().getString(R.string.certain_), (dialog, which) -> AppManager.getAppManager().finishAllActivity());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Unregisters the receiver that was registered last; earlier ones were already removed in
     * initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(screenReceiver);
        unregisterReceiver(dynamicReceiver);
    }

    /**
     * Shows a dialog only when needUpdate is 1. When enforce is 0, a "忽略" cancel option is added,
     * so a forced update (any other value) offers no ignore button. Position 0 is the confirm
     * button, which starts the download and removes old APK files.
     */
    @Override
    public void onSuccess(UpdateAppBean updateBean) {
        UpdateAppBean.DataBean data = updateBean.getData();
        if (data.getNeedUpdate() == 1) {
            AlertView.Builder builder = new AlertView.Builder();
            builder.setMessage(data.getContent(), "left");
            if (data.getEnforce() == 0) {
                builder.setCancelText("忽略");
            }
            builder.setContext(mContext).setTitle("检测更新").setStyle(AlertView.Style.Alert).setDestructive("确定", "取消").setOnItemClickListener((o, position) -> {
                if (position == 0) {//下载新app
                    bindService(data.getDownloadurl());
                    APPUtil.removeOldApk(mContext);
                }
            }).build().show();

        }

    }

    /**
     * Only the presence of unread messages is shown, not how many. Any positive count shows the
     * badge, and zero or less hides it.
     */
    @Override
    public void updateUnread(int count) {

        if (count>0){
            badgeView.showBadge("");
        } else {
            badgeView.showBadge(null);//隐藏
        }
    }
}
