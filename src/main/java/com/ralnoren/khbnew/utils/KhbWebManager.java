/*
 * Takes the user from a meeting request to a running conference session. On Android 6.0 and above,
 * unless the CHENGXUN flag is set, it first asks for runtime permissions. It then fetches the
 * room's deployment data from the server at macUrl and shows any entry prompt, lock notice or
 * password check. saveConfId builds the engine config, feature map and action listener before
 * KHBEngine.startConf runs, so that order must be kept. start, enterConf and saveConfId share
 * static state: the progress dialog, and the camera and mic flags that start sets and saveConfId
 * reads.
 */
package com.ralnoren.khbnew.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.khbuilib.engine.ConfActionListener;
import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.khbuilib.engine.KHBNotificationConfig;
import com.fenronix.khbuilib.engine.bean.ShorthandContent;
import com.fenronix.khbuilib.ui.bean.ConfExtraData;
import com.fenronix.khbuilib.ui.bean.ConfFunction;
import com.fenronix.media.Logger;
import com.fenronix.media.handlers.webRtc.AudioFileExtension;
import com.fenronix.media.utils.Utils;
import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.api.ApiService;
import com.ralnoren.khbnew.api.SSLSocketClient;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.bean.ConfPsdVerification;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfIdBean;
import com.ralnoren.khbnew.ui.login.event.FinishWebEvent;
import com.ralnoren.khbnew.web.FinishActivityEvent;
import com.ralnoren.khbnew.web.WebActivity;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KhbWebManager {
    /**
     * Holds the progress dialog shown while the config request runs. It is null unless start has
     * created it, which is why both subscriber callbacks check it before dismissing.
     */
    private static MProgressDialog mProgressDialog;


    //开始会议
    public static void startConf(final FragmentActivity context, final String nickName, final String userId, final String roomId, final String macUrl) {
        // Asks for the camera on and the mic off.
        startConf(context, nickName, userId, roomId, true, false, macUrl);
    }

    //开始会议
    public static void startConf(final FragmentActivity context, final String nickName, final String userId, final String roomId,
                                 boolean isOpenCam, boolean isOpenMic, final String macUrl) {
        // With the CHENGXUN flag set, the permission step is skipped entirely on every API level.
        if (!CommonDataUrl.ISCHENGXUN) {
            //6.0以及以上动态获取权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The cast requires the caller's FragmentActivity to be a BaseActivity, or it
                // throws ClassCastException.
                BaseActivity activity = (BaseActivity) context;
                // The listener must be registered before requestConfPermissions so the permission
                // result reaches it.
                activity.setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                    @Override
                    public void onConfPermissionsSuccess() {
                        start(context, nickName, userId, roomId, isOpenCam, isOpenMic, macUrl);
                    }

                    @Override
                    public void onConfPermissionsError() {
                        // On denial no network request is made and no dialog is shown.
                        ToastUtils.showShort(context, "未获得权限，无法入会");
                    }
                });
                activity.requestConfPermissions();
            } else {
                start(context, nickName, userId, roomId, isOpenCam, isOpenMic, macUrl);
            }

        } else {
            start(context, nickName, userId, roomId, isOpenCam, isOpenMic, macUrl);
        }
    }

    /**
     * Static, so the value persists across calls. start's onNext writes it and saveConfId passes
     * it into KHBConfConfig.
     */
    public static boolean isOpenCamNew = true;
    public static boolean isOpenMicNew = false;

    private static void start(final FragmentActivity context, final String nickName, final String userId,
                              final String roomId, boolean isOpenCam, boolean isOpenMic, final String macUrl) {
        // A non-null engine config means a conference is already running, because saveConfId sets
        // it. A second entry is refused, and the web page that launched it is closed.
        if (KHBEngine.Companion.getInstance().getConfig() != null) {
            AppManager.getAppManager().finishActivity(WebActivity.class);
            //已经在会议中
            ToastUtil.toastShortMessage(context.getString(R.string.inconf_tishi));
            return;
        }

        Logger.Companion.setLOG_ENABLE(false);
        Log.e("KhbManager", "" + SpUtils.getBianMaSetting(context));
        // The engine is initialised with the stored encoding setting before any config or
        // notification settings are applied.
        KHBEngine.Companion.getInstance().init(context.getApplicationContext(), SpUtils.getBianMaSetting(context));

        //通知相关参数
        String title = context.getResources().getString(R.string.application_name);
        String desc = context.getResources().getString(R.string.consultation_progress);
        KHBNotificationConfig config = new KHBNotificationConfig(title, desc, R.drawable.icon_launcher);
        KHBEngine.Companion.getInstance().setNotificationConfig(config);


        // The progress dialog is only built when neither the SHUIWUJU flag nor the CHENGXUN flag
        // is set.
        if (!CommonDataUrl.ISSHUIWUJU && !CommonDataUrl.ISCHENGXUN)//水务局不显示进度条
        {
            mProgressDialog = new MProgressDialog.Builder(context)
                    .build();
            mProgressDialog.show();
        }
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // The logging interceptor is at level NONE, so it records nothing. The second interceptor
        // appends device and app parameters to every request on this client.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new HttpBaseParamsLoggingInterceptor())
                .retryOnConnectionFailure(true)//连接失败后是否重新连接
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        // This Retrofit instance is tied to this call's macUrl and is passed on to enterConf, so
        // the password check hits the same server as the config request. Retrofit rejects a base
        // URL whose path does not end in '/'.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(macUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(client)
                .build();

        Log.i("ShowActivity112", "macUrl : " + macUrl);

        ApiService api = retrofit.create(ApiService.class);
        // The request runs on the IO scheduler, and results are delivered on the Android main
        // thread.
        api.config(SpUtils.getToken(context), roomId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfDeploy>() {
                    @Override
                    public void onCompleted() {
                        // RxJava 1 calls either onCompleted or onError, never both, so each path
                        // dismisses the dialog itself.
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        if (context instanceof Activity) {
                            // A finishing activity gets no error dialog, since showing a window on
                            // it can fail.
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            context.runOnUiThread(() -> new InConfDialog(context, e.getMessage()).show());
                        }
                    }

                    @Override
                    public void onNext(ConfDeploy deploy) {
                        if (deploy.isSuccess()) {
                            context.runOnUiThread(() -> {
                                final ConfDeploy.DataBean data = deploy.getData();
                                final String address = data.getAddress();
                                final String name = data.getName();

                                // For example, a camera request with participantVideo 1 turns the
                                // camera on, and participantVideo 0 turns it off. If the caller
                                // asked for no camera, it stays off whatever the server says.
                                if (isOpenCam) {
                                    if (data.getParticipantVideo() == 1) {
                                        isOpenCamNew = true;
                                    } else {
                                        isOpenCamNew = false;
                                    }
                                } else {
                                    isOpenCamNew = false;
                                }


                                // Any entery_msg other than "entry", including null, shows the
                                // server's prompt first. In that case the room is entered only
                                // when the user taps its enter action.
                                if (!"entry".equals(data.getEntery_msg())) {
                                    final ConfDeploy.DataBean.EnteryDataBean entery_data = data.getEntery_data();

                                    ConfDialogNew cdn = new ConfDialogNew(context, entery_data.getPrompt_title(), entery_data.getPrompt_text(),
                                            entery_data.getIllustration(), entery_data.getButtons());
                                    cdn.setEnterOnclickListener(() -> {
                                        enterConf(context, retrofit, roomId, address, nickName, userId, name, data);
                                    });
                                    cdn.show();

                                } else {
                                    enterConf(context, retrofit, roomId, address, nickName, userId, name, data);
                                }


                            });
                        } else {
                            // A response without success shows the server's msg and stops here.
                            context.runOnUiThread(() -> new InConfDialog(context, deploy.getMsg()).show());
                        }
                    }
                });
    }


    /**
     * Applies the lock rule and the optional password check, then hands off to saveConfId and
     * starts the engine.
     */
    private static void enterConf(final Context context, final Retrofit retrofit, final String roomId, final String address, final String nickName,
                                  final String userId, final String name, final ConfDeploy.DataBean dataBean) {
        // A locked meeting only blocks users who did not create it, that is, when lock is 1 and
        // isCreateUser is 0.
        if (dataBean.getLock() == 1 && dataBean.getIsCreateUser() == 0) {
            //会议已经被锁定
            new InConfDialog(context, context.getString(R.string.lock_meet)).show();
        } else {

            // When a password is required, the room is entered only after the server verifies the
            // typed password.
            if (dataBean.getNeednormalPassword() == 1) {
                EditText et = new EditText(context);
                et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et.setTextColor(context.getResources().getColor(R.color.largeTextColor));
                AlertDialog builder = new AlertDialog.Builder(context).
                        setTitle(context.getString(R.string.please_input_password))
                        .setPositiveButton(R.string.certain_, (dialog, which) -> {
                            String password = et.getText().toString();
                            // An empty password is not retried. The user gets a toast and a
                            // FinishWebEvent is posted, the same as pressing cancel.
                            if (TextUtils.isEmpty(password)) {
                                ToastUtils.showShort(context, context.getString(R.string.password_not_null));
                                EventBus.getDefault().post(new FinishWebEvent());

                            } else {
                                ApiService api = retrofit.create(ApiService.class);
                                // Verifies the password as type "normal" for this room.
                                api.verify(roomId, password, "normal")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<ConfPsdVerification>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            // Both here and in onNext the context is cast to
                                            // Activity, so enterConf needs an Activity context
                                            // whenever a password is involved.
                                            @Override
                                            public void onError(Throwable e) {
                                                ((Activity) context).runOnUiThread(() -> new InConfDialog(context, e.getMessage()).show());
                                            }

                                            @Override
                                            public void onNext(ConfPsdVerification verification) {
                                                // On success it runs the same steps as the
                                                // no-password branch: saveConfId sets the engine
                                                // config before startConf uses it.
                                                if (verification.isSuccess()) {
                                                    ((Activity) context).runOnUiThread(() -> {
                                                        saveConfId(address, nickName, userId, roomId, context, name, dataBean);
                                                        KHBEngine.Companion.getInstance().startConf(context);
                                                        //finish掉拨打电话等待的Activity
                                                        AppManager.getAppManager().finishActivity(VideoOneToOneReceiveActivity.class);
                                                    });
                                                } else {
                                                    ((Activity) context).runOnUiThread(() -> new InConfDialog(context, verification.getMsg()).show());
                                                }
                                            }
                                        });

                            }
                        }).setNegativeButton(R.string.cancel_, (dialog, which) -> EventBus.getDefault().post(new FinishWebEvent())).create();
                // The input field is attached after create(), with horizontal padding of 60 and a
                // top padding of 20.
                builder.setView(et, 60, 20, 60, 0);
                builder.show();

            } else {

                // saveConfId must run before startConf, because it installs the config, the
                // feature map and the listener that the engine uses.
                saveConfId(address, nickName, userId, roomId, context, name, dataBean);
                KHBEngine.Companion.getInstance().startConf(context);
                //finish掉拨打电话等待的Activity
                AppManager.getAppManager().finishActivity(VideoOneToOneReceiveActivity.class);
            }
        }
    }

    /**
     * Adds app version, device id, timestamp, platform, channel, device model and language as
     * query parameters on every request. Each request gets its own current-millisecond time value.
     */
    static class HttpBaseParamsLoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter("app_version", APPUtil.getVersionName())
                    .addQueryParameter("device_id", APPUtil.getDeviceID())
                    .addQueryParameter("time", System.currentTimeMillis() + "")
                    .addQueryParameter("device_plat", "android")
                    .addQueryParameter("channel", APPUtil.getChannelName())
                    .addQueryParameter("device_brand", APPUtil.getPhoneModel())
                    .addQueryParameter("lang", APPUtil.getLanguage())
                    .build();
            Log.i("ApiManager", "lang " + APPUtil.getLanguage() + " app_version" + APPUtil.getVersionName() + "device_id" + APPUtil.getDeviceID() + "time" + System.currentTimeMillis() + "channel" + APPUtil.getChannelName() + "device_brand" + APPUtil.getPhoneModel());
            // Only the URL is replaced. Method, headers and body are copied from the original
            // request.
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /**
     * Closes other screens through FinishActivityEvent and adds a logged-in IM user to the room's
     * group. It then configures the engine and records the room in local history.
     */
    private static void saveConfId(String address, String nickName, String userId, String roomId, Context context, String name, ConfDeploy.DataBean bean) {
        EventBus.getDefault().post(new FinishActivityEvent());
        String json = new Gson().toJson(bean);
        Log.i("KhbManager", json);
        // The group join needs a non-empty token and the IM switch turned on. Its result and
        // errors are ignored.
        if(!TextUtils.isEmpty(SpUtils.getToken(context)) && SpUtils.getSwitches(context).isIm()){
            Log.i("KHBManager",SpUtils.getUserInfo(context).getUsername());
            ApiManager.getInstance().add_group_member(SpUtils.getToken(context), roomId, SpUtils.getUserInfo(context).getUsername())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseBean baseBean) {

                        }
                    });
        }


        Gson gson = new Gson();
        // Copies the deployment bean into the engine's ConfExtraData by a Gson round trip. Fields
        // are matched by JSON name, and any field with no match is dropped.
        ConfExtraData data = gson.fromJson(gson.toJson(bean), ConfExtraData.class);


        KHBConfConfig khbConfig = new KHBConfConfig(address == null ? "http://" : address,
                userId, SpUtils.getUserInfo(context).getUsername(), SpUtils.getToken(context),
                SpUtils.getSwitches(context).isShareDocument() ? bean.getWebUrl() : "",
                APPUtil.getLanguage(), nickName, userId + "-" + Utils.INSTANCE.randomNumber(), roomId, isOpenCamNew, isOpenMicNew, false,
                data, "", "",
                6815872);
        // From here on, start's getConfig check treats the user as being in a conference.
        KHBEngine.Companion.getInstance().setConfig(khbConfig);
        HashMap<String, Boolean> functionConfig = new HashMap<>();
        // For example, with ISWEIHAI false and cloud version "public", private is false and
        // aiTranslate, chineseShorthand and multilingual are turned on. Any other cloud version,
        // or ISWEIHAI, sets only private to true.
        if(KHBApplication.ISWEIHAI){
            functionConfig.put("private",true);
        }else if(!"public".equals(SpUtils.getcloudversion(context))){
            functionConfig.put("private",true);
        }else{
            functionConfig.put("private",false);
            functionConfig.put("aiTranslate",true);
            functionConfig.put("chineseShorthand",true);
            functionConfig.put("multilingual",true);
        }
        // Document sharing follows the user's switch, and whiteboard sharing is always enabled.
        functionConfig.put("documentShare", SpUtils.getSwitches(context).isShareDocument());
        functionConfig.put("whiteboardShare", true);
        ConfFunction confFunction = new ConfFunction();
        confFunction.setFunctions(functionConfig);
        KHBEngine.Companion.getInstance().setConfFunction(confFunction);

        // The listener keeps this call's context and roomId, so its callbacks act on the room
        // being joined.
        KHBEngine.Companion.getInstance().setConfActionListener(new ConfActionListener() {
            @Override
            public void onShorthand(ShorthandContent shorthandContent) {
                // Each shorthand segment is posted to the server with its source and target text,
                // languages and timestamp. A failure or an unsuccessful response is shown as an
                // error toast.
                ApiManager.getInstance().shorthandRecord(SpUtils.getToken(context), shorthandContent.getConfId(),
                        shorthandContent.getUserId(), shorthandContent.getUserNickname(),
                        shorthandContent.getSrcContent(), shorthandContent.getSrcLanguage(),
                        shorthandContent.getTargetContent(), shorthandContent.getTargetLanguage(), shorthandContent.getTs())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showErrorStatus(context, e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean bean) {
                                if (!bean.isSuccess()) {
                                    ToastUtils.showErrorStatus(context, bean.getMsg());
                                }
                            }
                        });
            }

            @Override
            public void onStartShorthand() {

            }

            @Override
            public void onStopShorthand() {

            }

            @Override
            public void onLocalSpeak(boolean isSpeaking) {
                Log.i("KhbManager", "onLocalSpeak==" + isSpeaking);
                // A user with an empty token gets no recording and no voice message.
                if(SpUtils.getToken(context).equals(""))return;
                if (isSpeaking) {
                    // When local speech starts, audio is recorded as a timestamped AMR file in the
                    // external storage root. When a recording completes, it is sent as a voice
                    // message to the room's IM group. Silence stops the current recording.
                    KHBEngine.Companion.getInstance().startRecordAudio(Environment.getExternalStorageDirectory().getAbsolutePath() + "/", "khbSaveAudio" + System.currentTimeMillis(), AudioFileExtension.AMR, (filePath, fileName, timeLength) -> {
                        // 1. 创建消息
                        TIMMessage message = new TIMMessage();
                        // 2. 创建消息元素
                        // 创建语音消息元素
                        TIMSoundElem elem = new TIMSoundElem();
                        // 设置语音文件路径
                        elem.setPath(filePath);
                        // 设置语音元素录制时长
                        elem.setDuration((int) timeLength / 1000);
                        // A non-zero result means the element was not added, so the recording is
                        // not sent.
                        if (message.addElement(elem) != 0) {
                            return;
                        }
                        // The offline push text names the sender by nickname.
                        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
                        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new TIMMessageOfflinePushSettings.AndroidSettings();
                        settings.setDescr("[" + SpUtils.getUserInfo(context).getNickname() + "发送了一条语音消息]");
                        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
                        settings.setAndroidSettings(androidSettings);
                        message.setOfflinePushSettings(settings);


                        // The group conversation is keyed by roomId, the same id used for
                        // add_group_member above.
                        TIMManager.getInstance().getConversation(
                                TIMConversationType.Group,      //会话类型：群聊
                                roomId).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onError(int code, String desc) {
                                //错误码code和错误描述desc，可用于定位请求失败原因
                                Log.i("KhbManager", desc + "..." + code);
                            }

                            @Override
                            public void onSuccess(TIMMessage msg) {
                                Log.i("KhbManager", "sendMessage group success");
                            }
                        });

                    });
                } else {
                    KHBEngine.Companion.getInstance().stopRecordAudio(true);
                }
            }
        });

        // Rooms with this id return before their id is stored in history.
        if (roomId.equals("888888888"))
            return;
        //保存会议ID
        ConfIdBean idBean = new ConfIdBean();
        idBean.setConfId("" + roomId);
        idBean.setConfName(name);
        // Without a token the stored owner is "-1".
        if (!TextUtils.isEmpty(SpUtils.getToken(context))) {
            idBean.setUserId(SpUtils.getUserInfo(context).getUid());
        } else {
            idBean.setUserId("-1");
        }
        LogUtils.e("save conf id：" + idBean.getConfId() + "；" + idBean.getUserId());
        // Writes the room id, name and owner through ConfIdBean's save().
        idBean.save();
    }
}
