/*
 * Runs the caller's side of a one-to-one video call. onCreate registers with EventBus, reads the
 * callee from the "userBean" extra, and sends that user a mainCall custom IM message. It then
 * shows the callee's avatar or a two-letter name badge and starts a one-second timer; after 40
 * ticks, timeHandler shows the user_not_exit_please_call toast. The screen closes when the cancel
 * button sends mainCancel, when a CancleMessageEvent arrives, or when an InMessageEvent arrives,
 * which first starts the caller's own conference.
 */
package com.ralnoren.khbnew.ui.contact_all.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.contact_all.bean.MemberListBean;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.GlideRoundTransform;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.CancleMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.InMessageEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoOneToOneCallActivity extends BaseActivity {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    /**
     * Callee read from the "userBean" extra: its username addresses both IM messages, and its
     * avatar and nickname fill the screen.
     */
    private MemberListBean mUserBean;
    private Timer timer;
    /**
     * Count of timer ticks; it is reset to 0 in onCreate and then written only by the timer task.
     */
    private int timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_one_to_one_call);
        ButterKnife.bind(this);
        // Registers mContext with EventBus; the matching unregister is in onDestroy.
        EventBus.getDefault().register(mContext);
        // If the extra is missing, mUserBean is null and the getUsername call below throws.
        mUserBean = (MemberListBean) getIntent().getSerializableExtra("userBean");
        //发送消息
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The payload is a JSON object built by string concatenation: type mainCall, plus the
        // caller's own self_conf id and nickname, turned into bytes with the platform default
        // charset.
        elem.setData(("{\"type\":\"mainCall\",\"confId\":\"" + SpUtils.getUserInfo(mContext).getSelf_conf() + "\",\"nickname\":\"" + SpUtils.getUserInfo(mContext).getNickname() + "\"}").getBytes());
        message.addElement(elem);
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setDescr("视频通话");
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new TIMMessageOfflinePushSettings.AndroidSettings();
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
        settings.setAndroidSettings(androidSettings);
        message.setOfflinePushSettings(settings);
        // C2C conversation keyed by the callee's username. The send result is only logged, so a
        // failed send leaves this screen up until the user cancels or an event closes it.
        TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mUserBean.getUsername());
        c2cConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("IM_", "发送失败" + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Log.i("IM_", "发送成功");
            }
        });
        // An empty avatar, or the name "default.png", shows a text badge instead of an image.
        if (TextUtils.isEmpty(mUserBean.getAvatar()) || "default.png".equals(mUserBean.getAvatar())) {//头像为空时，显示
            ivHeader.setVisibility(View.GONE);
            tvHead.setVisibility(View.VISIBLE);
            // The badge uses the last two characters of the nickname, e.g. "Alice" becomes "ce";
            // shorter names are shown whole.
            if (mUserBean.getNickname().length() >= 2) {
                tvHead.setText(mUserBean.getNickname().substring(mUserBean.getNickname().length() - 2, mUserBean.getNickname().length()));
            } else {
                tvHead.setText(mUserBean.getNickname());
            }
            tvHead.setTextColor(mContext.getResources().getColor(R.color.white));
            tvHead.setBackground(PictrueUtils.getBgDrawable(mContext));
        } else {
            ivHeader.setVisibility(View.VISIBLE);
            tvHead.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform());
            String finalNickname = mUserBean.getNickname();
            Glide.with(mContext).load(PictrueUtils.getImageUrl(mUserBean.getAvatar()))
                    .apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(30))))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ivHeader.setVisibility(View.GONE);
                            tvHead.setVisibility(View.VISIBLE);
                            if (finalNickname.length() >= 2) {
                                tvHead.setText(finalNickname.substring(finalNickname.length() - 2, finalNickname.length()));
                            } else {
                                tvHead.setText(finalNickname);
                            }
                            tvHead.setTextColor(mContext.getResources().getColor(R.color.white));
                            tvHead.setBackground(PictrueUtils.getBgDrawable(mContext));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(options)
                    .into(ivHeader);
        }
        tvHeader.setText(mUserBean.getNickname());
        timeCount = 0;
        // The task first runs after one second and then every second. On the 40th tick, about 40
        // seconds in, it posts message 100 and cancels the timer.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeCount++;
                if (timeCount == 40) {
                    // The toast goes through timeHandler because this task runs on the Timer's own
                    // thread, not the UI thread.
                    timeHandler.sendEmptyMessage(100);
                    timer.cancel();
                }
            }
        }, 1000, 1000);
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the activity, which is the main thread. 100 is the only what value it acts on.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                ToastUtils.showShort(mContext, getString(R.string.user_not_exit_please_call));
            }
        }
    };

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.iv_change, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change:
                break;
            case R.id.iv_cancel:
                //发送消息
                TIMMessage message = new TIMMessage();
                TIMCustomElem elem = new TIMCustomElem();
                // Sends a mainCancel payload to the same username, then closes without waiting for
                // the send result, which is only logged.
                elem.setData("{\"type\":\"mainCancel\"}".getBytes());
                message.addElement(elem);
                TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
                settings.setDescr("取消呼叫");
                TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new TIMMessageOfflinePushSettings.AndroidSettings();
                androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
                settings.setAndroidSettings(androidSettings);
                message.setOfflinePushSettings(settings);
                TIMConversation c2cConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mUserBean.getUsername());
                c2cConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.i("IM_", "发送失败");
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        Log.i("IM_", "发送成功");
                    }
                });

                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * Back presses are ignored because super is not called. The screen leaves only through the
     * cancel button or one of the two events below.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the tick task if the screen closes before the 40th tick, so no
        // toast is posted afterwards.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleMessage(CancleMessageEvent event) {
        AppManager.getAppManager().finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inMessage(InMessageEvent event) {
        KhbManager.startConf(this, SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), SpUtils.getUserInfo(mContext).getSelf_conf() + "");
        AppManager.getAppManager().finishActivity();
    }
}
