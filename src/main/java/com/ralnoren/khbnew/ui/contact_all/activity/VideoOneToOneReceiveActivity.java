package com.ralnoren.khbnew.ui.contact_all.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.GlideRoundTransform;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CancleCallMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Incoming one-to-one video call screen. It shows the caller's name and avatar. Answering or
 * declining sends a custom IM message to the sender. Without an answer the screen closes after 45
 * one-second ticks.
 */
public class VideoOneToOneReceiveActivity extends BaseActivity {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    private String nickname;
    private String sender;
    private Timer timer;
    private int timeCount = 0;
    private String confId;

    /**
     * A Handler built with no Looper binds to the thread that creates it, here the main thread.
     * The Timer thread can therefore post 200 and have the toast and finish run on the UI thread.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    ToastUtils.showShort(mContext, getString(R.string.connect_out_time));
                    AppManager.getAppManager().finishActivity();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_one_to_one_receive);
        ButterKnife.bind(this);
        // The unregister in onDestroy must pass this same object, or the subscription stays alive
        // after the screen closes.
        EventBus.getDefault().register(mContext);
        final Window window = getWindow();
        // These flags let the call screen show over the lock screen, wake the display and keep it
        // on while it is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // sender is the peer for both the profile lookup and the answer or decline messages.
        sender = getIntent().getStringExtra("sender");
        confId = getIntent().getStringExtra("confId");
        nickname = getIntent().getStringExtra("nickname");

        tvHeader.setText(nickname);

        List<String> users = new ArrayList<>();
        users.add(sender);

        // onError is empty, so a failed lookup leaves the layout's default image in ivHeader.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                for (TIMUserProfile profile : timUserProfiles) {
                    Log.e("IM_", "identifier: " + profile.getIdentifier() + " nickName: " + profile.getNickName() + " remark: " + profile.getFaceUrl());
                    String faceUrl = "";
                    // A URL containing "http" is used as is. Anything else is a relative path and
                    // gets the main URL prefix, e.g. "a.png" becomes getMainUrl() + "a.png".
                    if (profile.getFaceUrl().contains("http")) {
                        faceUrl = profile.getFaceUrl();
                    } else {
                        faceUrl = CommonDataUrl.getMainUrl() + profile.getFaceUrl();
                    }
                    RequestOptions options = new RequestOptions()
                            .transform(new GlideRoundTransform());
                    // The load uses the application context, so the request follows the app's
                    // lifecycle rather than this activity's.
                    Glide.with(TUIKit.getAppContext())
                            .load(faceUrl)
                            .apply(options)
                            .into(ivHeader);
                }
            }
        });

        // The first tick comes after 1000 ms, then one every 1000 ms. On tick 45 (about 45 s) the
        // timer posts the timeout and cancels itself.
        timeCount = 0;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeCount++;
                if (timeCount == 45) {
                    timeHandler.sendEmptyMessage(200);
                    timer.cancel();
                }
            }
        }, 1000, 1000);

        // If no call is in progress the screen closes at once. onDestroy then stops the timer just
        // started.
        if (!TUIKit.isIsCall()) {
            AppManager.getAppManager().finishActivity();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * iv_zoom and iv_change do nothing.
     */
    @OnClick({R.id.iv_zoom, R.id.iv_change, R.id.iv_cancel, R.id.iv_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zoom:

                break;
            case R.id.iv_change:

                break;
            // Decline: notify the sender with "calledCancel". The send is asynchronous and the
            // screen closes without waiting; a failure is only logged.
            case R.id.iv_cancel:
                TIMMessage message = new TIMMessage();

                //添加自定义内容
                TIMCustomElem elem = new TIMCustomElem();
                elem.setData(("{" +
                        "\"type\":\"calledCancel\"" +
                        "}").getBytes());
                //将elem添加到消息
                message.addElement(elem);

                //设置离线推送内容
                TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
                settings.setDescr("取消通话");
                message.setOfflinePushSettings(settings);

                TIMManager.getInstance().getConversation(
                        TIMConversationType.C2C,    //会话类型：单聊
                        sender)      //会话对方用户帐号//
                        .sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                            @Override
                            public void onError(int code, String desc) {//发送消息失败
                                Log.i("IM_", "发送失败");
                            }

                            @Override
                            public void onSuccess(TIMMessage msg) {//发送消息成功
                                Log.i("IM_", "发送成功");
                            }
                        });

                timer.cancel();
                ToastUtils.showShort(mContext,getString(R.string.conversation_end));
                AppManager.getAppManager().finishActivity();
                break;
            // Answer: send "calledCall" and stop the timer so the timeout cannot close the screen.
            // Then start the conference with the local user's nickname and uid. This screen is not
            // finished here.
            case R.id.iv_receive:
                TIMMessage messageCall = new TIMMessage();

                //添加自定义内容
                TIMCustomElem elemCall = new TIMCustomElem();
                elemCall.setData(("{" +
                        "\"type\":\"calledCall\"" +
                        "}").getBytes());
                //将elem添加到消息
                messageCall.addElement(elemCall);

                //设置离线推送内容
                TIMMessageOfflinePushSettings settings1 = new TIMMessageOfflinePushSettings();
                settings1.setDescr("接听通话");
                messageCall.setOfflinePushSettings(settings1);

                TIMManager.getInstance().getConversation(
                        TIMConversationType.C2C,    //会话类型：单聊
                        sender)      //会话对方用户帐号//
                        .sendMessage(messageCall, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                            @Override
                            public void onError(int code, String desc) {//发送消息失败
                                Log.i("IM_", "发送失败");
                            }

                            @Override
                            public void onSuccess(TIMMessage msg) {//发送消息成功
                                Log.i("IM_", "发送成功");
                            }
                        });

                timer.cancel();
                KhbManager.startConf(this, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), confId);

                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The wake lock is released as soon as it is acquired. ACQUIRE_CAUSES_WAKEUP only turns
        // the screen on; keeping it on is left to FLAG_KEEP_SCREEN_ON.
        PowerManager mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (!mPowerManager.isScreenOn()) {
            PowerManager.WakeLock wakeLock;
            wakeLock = mPowerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wakeLock.acquire();
            wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread from posting a timeout to a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        Log.i("VideoOneToOne", "VideoOneToOneReceiveActivity+onDestroy");
        TUIKit.setIsPresence(false);
        EventBus.getDefault().unregister(mContext);
    }

    /**
     * Back is ignored. The screen leaves only by answering, declining, timeout, no active call or
     * a cancel event.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The caller cancelled the call; close the screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleCallMessage(CancleCallMessageEvent event) {
        AppManager.getAppManager().finishActivity();
    }

}
