/*
 * Joins a video conference through the conferencing engine. startConf filters rapid taps and,
 * where needed, asks for runtime permissions; start then initialises the engine, fetches the
 * conference's deployment data and, after any entry prompt, hands off to enterConf. enterConf
 * applies the lock and password rules. Once the user is admitted, saveConfId pushes the connection
 * config, feature flags and an action listener into the engine before startConf launches it.
 * Shared state lives in static fields (click timestamp, progress dialog, camera and mic flags),
 * and server failures reset the API base URL from the meeting.server system property and show the
 * error in an InConfDialog.
 */
package com.ralnoren.khbnew.utils;

import android.annotation.SuppressLint;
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
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.bean.ConfPsdVerification;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfIdBean;
import com.ralnoren.khbnew.ui.login.event.FinishWebEvent;
import com.ralnoren.khbnew.web.FinishActivityEvent;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stateless entry point with only static members; every flow below passes the calling activity
 * along, so that activity must stay alive until the asynchronous server replies arrive.
 */
public class KhbManager {

    /**
     * 是否打开摄像头，默认true
     */
    public static boolean isOpenCamNew = true;

    /**
     * 是否打开麦克风，默认false
     */
    public static boolean isOpenMicNew = false;


    /**
     * Shared across calls: start creates it, and the config request's completion and error
     * handlers of both start variants dismiss whatever dialog is held here, if any.
     */
    private static MProgressDialog mProgressDialog;


    /**
     * 防止过快点击的
     */
    private static long lastClickTime;

    /**
     * Window in milliseconds used by isFastClick; a second tap counts as fast when it arrives less
     * than this long after the previous one.
     */
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms

    /**
     * Returns true when the tap should be ignored. The timestamp is updated on every call, blocked
     * or not, so a steady stream of taps keeps being rejected. Example: last tap at 10000 ms, now
     * 10600, a gap of 600 < 1000, so it returns true and the stored time becomes 10600; a tap at
     * 11200 is again 600 ms later and is still blocked. On the first call lastClickTime is 0, so
     * the gap is huge and the call passes.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 智能会议
     */
    public static void startMeetConf(FragmentActivity context) {
        // Delegates without the fast-click or permission checks that startConf performs.
        startMeet(context);
    }

    /**
     * Convenience overload that joins with the camera requested on and the microphone off.
     */
    public static void startConf(FragmentActivity context, String nickname, String userId, String confId) {

        Log.v("khbManager","startConf");
        startConf(context, nickname, userId, confId, true, false);
    }


    /**
     * Entry for joining a known conference. When CommonDataUrl.ISCHENGXUN is false on API 23 or
     * later, the context must be a BaseActivity, because the cast below would otherwise throw; a
     * listener is registered first and then permissions are requested, so start runs only from the
     * success callback, while denial just shows a toast. In the other two branches start runs at
     * once without any permission request.
     */
    public static void startConf(FragmentActivity context, String nickname, String userId, String confId, boolean isOpenCam, boolean isOpenMic) {

        if (!isFastClick()) {
            if(!CommonDataUrl.ISCHENGXUN) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The listener is set before requestConfPermissions so that the permission
                    // result has a callback to reach.
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                        @Override
                        public void onConfPermissionsSuccess() {
                            start(context, nickname, userId, confId, isOpenCam, isOpenMic);
                        }

                        @Override
                        public void onConfPermissionsError() {
                            ToastUtils.showShort(context, "未获得权限，无法入会");
                        }
                    });
                    baseActivity.requestConfPermissions();
                } else {
                    start(context, nickname, userId, confId, isOpenCam, isOpenMic);
                }
            }else {
                start(context, nickname, userId, confId, isOpenCam, isOpenMic);
            }
        }

    }

    /**
     * Same flow as the six-argument overload, except that it calls the start variant that never
     * creates the progress dialog.
     */
    public static void startConf(FragmentActivity context, String nickname, String userId, String confId, boolean isOpenCam, boolean isOpenMic,boolean isNoProgress) {

        if (!isFastClick()) {
            if(!CommonDataUrl.ISCHENGXUN) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                        @Override
                        public void onConfPermissionsSuccess() {
                            start(context, nickname, userId, confId, isOpenCam, isOpenMic,isNoProgress);
                        }

                        @Override
                        public void onConfPermissionsError() {
                            ToastUtils.showShort(context, "未获得权限，无法入会");
                        }
                    });
                    baseActivity.requestConfPermissions();
                } else {
                    start(context, nickname, userId, confId, isOpenCam, isOpenMic,isNoProgress);
                }
            }else {
                start(context, nickname, userId, confId, isOpenCam, isOpenMic,isNoProgress);
            }
        }

    }
    /**
     * 智能会议
     */
    private static void startMeet( FragmentActivity context) {
        // Switches off the media library's logger before the engine is initialised.
        Logger.Companion.setLOG_ENABLE(false);
        Log.e("KhbManager","" + SpUtils.getBianMaSetting(context));


        // The engine is initialised with the stored SpUtils.getBianMaSetting value and the
        // application context, so it does not hold on to this activity.
        KHBEngine.Companion.getInstance().init(context.getApplicationContext(), SpUtils.getBianMaSetting(context));


        KHBEngine.Companion.getInstance().startMeetConf(context);

    }
    /**
     * Fetches the conference deployment for confId and decides the next step on the main thread.
     * Server success leads to an optional entry prompt and then enterConf; a failed response or a
     * network error resets the API base URL and shows the message in an InConfDialog.
     */
    @SuppressLint("CheckResult")
    private static void start(FragmentActivity context, String nickname, String userId, String confId, boolean isOpenCam, boolean isOpenMic) {
        Logger.Companion.setLOG_ENABLE(false);

        Log.e("KhbManager","" + SpUtils.getBianMaSetting(context));

        KHBEngine.Companion.getInstance().init(context.getApplicationContext(), SpUtils.getBianMaSetting(context));

        // Title, text and icon the engine uses for its notification: the app name, the
        // consultation-in-progress string and the launcher icon.
        KHBNotificationConfig notificationConfig = new KHBNotificationConfig(
                context.getResources().getString(R.string.application_name),
                context.getResources().getString(R.string.consultation_progress),
                R.drawable.icon_launcher);

        KHBEngine.Companion.getInstance().setNotificationConfig(notificationConfig);

        // The progress dialog is skipped when either the ISSHUIWUJU or the ISCHENGXUN flag is set.
        if (!CommonDataUrl.ISSHUIWUJU && !CommonDataUrl.ISCHENGXUN)
        {
            mProgressDialog = new MProgressDialog.Builder(context).build();
            mProgressDialog.show();
        }

        // The request runs on the io scheduler and its callbacks on the main thread, so the
        // dialogs created in them are built on the UI thread.
        ApiManager.getInstance().config(SpUtils.getToken(context), confId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfDeploy>() {
                    @Override
                    public void onCompleted() {
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();

                        // Points both ApiManager and CommonDataUrl back to the meeting.server
                        // system property, or its built-in default, and persists that URL through
                        // SpUtils so later calls use it.
                        ApiManager.initApi(System.getProperty("meeting.server", "http://meeting-server.example/"));

                        CommonDataUrl.setMainUrl(System.getProperty("meeting.server", "http://meeting-server.example/"));
                        SpUtils.saveMainUrl(context, CommonDataUrl.getMainUrl());
                        Log.v("khbmanager",CommonDataUrl.getMainUrl());
                        // The error dialog is shown only if the activity is not finishing, because
                        // showing a dialog on a finishing activity can fail.
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {

                            context.runOnUiThread(() -> {
                                InConfDialog inConfDialog = new InConfDialog(context, e.getMessage());
                                inConfDialog.show();
                            });

                        }
                    }

                    @Override
                    public void onNext(ConfDeploy confDeploy) {

                        // isSuccess reports the server's own result flag; a transport failure goes
                        // to onError instead.
                        if (confDeploy.isSuccess()) {

                            context.runOnUiThread(() -> {

                                ConfDeploy.DataBean upBean = confDeploy.getData();

                                String confUrl = upBean.getAddress();
                                String webUrl = upBean.getName();

                                    // The camera starts on only when the caller asked for it and
                                    // the server reports participantVideo == 1. For example,
                                    // isOpenCam true with participantVideo 0 gives false. The
                                    // result is stored in the static flag that saveConfId later
                                    // reads.
                                    if (isOpenCam&&upBean.getParticipantVideo()==1) {
                                        KhbManager.isOpenCamNew=true;
                                    }else {
                                        KhbManager.isOpenCamNew=false;
                                    }

                                    // Any entry message other than "entry" means the server wants
                                    // a prompt shown first; only the dialog's enter button then
                                    // continues into enterConf.
                                    if (!"entry".equals(upBean.getEntery_msg())) {

                                        ConfDeploy.DataBean.EnteryDataBean entery_data = upBean.getEntery_data();
                                        ConfDialogNew dialog = new ConfDialogNew(context, entery_data.getPrompt_title(), entery_data.getPrompt_text(),
                                                entery_data.getIllustration(), entery_data.getButtons());
                                        dialog.setEnterOnclickListener(() -> {
                                            enterConf(context, confId, confUrl, nickname, userId, webUrl, upBean);
                                        });

                                        dialog.show();
                                        // Returning here keeps enterConf from running before the
                                        // user confirms the prompt.
                                        return;
                                    }


                                enterConf(context, confId, confUrl, nickname, userId, webUrl, upBean);


                            });

                        } else {
                            // A failed response is handled like a network error: the base URL is
                            // reset and the server's message is shown.
                            ApiManager.initApi(System.getProperty("meeting.server", "http://meeting-server.example/"));

                            CommonDataUrl.setMainUrl(System.getProperty("meeting.server", "http://meeting-server.example/"));
                            SpUtils.saveMainUrl(context, CommonDataUrl.getMainUrl());
                            Log.v("khbmanager",CommonDataUrl.getMainUrl());
                            context.runOnUiThread(() -> {
                                InConfDialog inConfDialog = new InConfDialog(context, confDeploy.getMsg());
                                inConfDialog.show();
                            });

                        }
                    }
                });
    }

    /**
     * Mirrors the other start variant step for step, except that no progress dialog is created;
     * the dismiss calls below act only on a dialog left in the shared field.
     */
    private static void start(FragmentActivity context, String nickname, String userId, String confId, boolean isOpenCam, boolean isOpenMic,boolean isNoProgress) {
        Logger.Companion.setLOG_ENABLE(false);
        Log.e("KhbManager","" + SpUtils.getBianMaSetting(context));

        KHBEngine.Companion.getInstance().init(context.getApplicationContext(), SpUtils.getBianMaSetting(context));

        KHBNotificationConfig notificationConfig = new KHBNotificationConfig(context.getResources().getString(R.string.application_name), context.getResources().getString(R.string.consultation_progress), R.drawable.icon_launcher);

        KHBEngine.Companion.getInstance().setNotificationConfig(notificationConfig);
        ApiManager.getInstance().config(SpUtils.getToken(context), confId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfDeploy>() {
                    @Override
                    public void onCompleted() {
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();

                        ApiManager.initApi(System.getProperty("meeting.server", "http://meeting-server.example/"));

                        CommonDataUrl.setMainUrl(System.getProperty("meeting.server", "http://meeting-server.example/"));
                        SpUtils.saveMainUrl(context, CommonDataUrl.getMainUrl());
                        Log.v("khbmanager",CommonDataUrl.getMainUrl());
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {

                            context.runOnUiThread(() -> {
                                InConfDialog inConfDialog = new InConfDialog(context, e.getMessage());
                                inConfDialog.show();
                            });

                        }
                    }

                    @Override
                    public void onNext(ConfDeploy confDeploy) {

                        if (confDeploy.isSuccess()) {

                            context.runOnUiThread(() -> {

                                ConfDeploy.DataBean upBean = confDeploy.getData();

                                String confUrl = upBean.getAddress();
                                String webUrl = upBean.getName();

                                if (isOpenCam&&upBean.getParticipantVideo()==1) {
                                    KhbManager.isOpenCamNew=true;
                                }else {
                                    KhbManager.isOpenCamNew=false;
                                }

                                if (!"entry".equals(upBean.getEntery_msg())) {

                                    ConfDeploy.DataBean.EnteryDataBean entery_data = upBean.getEntery_data();
                                    ConfDialogNew dialog = new ConfDialogNew(context, entery_data.getPrompt_title(), entery_data.getPrompt_text(),
                                            entery_data.getIllustration(), entery_data.getButtons());
                                    dialog.setEnterOnclickListener(() -> {
                                        enterConf(context, confId, confUrl, nickname, userId, webUrl, upBean);
                                    });

                                    dialog.show();
                                    return;
                                }


                                enterConf(context, confId, confUrl, nickname, userId, webUrl, upBean);


                            });

                        } else {
                            ApiManager.initApi(System.getProperty("meeting.server", "http://meeting-server.example/"));

                            CommonDataUrl.setMainUrl(System.getProperty("meeting.server", "http://meeting-server.example/"));
                            SpUtils.saveMainUrl(context, CommonDataUrl.getMainUrl());
                            Log.v("khbmanager",CommonDataUrl.getMainUrl());
                            context.runOnUiThread(() -> {
                                InConfDialog inConfDialog = new InConfDialog(context, confDeploy.getMsg());
                                inConfDialog.show();
                            });

                        }
                    }
                });
    }

    /**
     * Admits the user to the conference or stops the attempt. A locked conference (lock == 1) is
     * refused unless getIsCreateUser is non-zero. A conference needing a password asks for it and
     * checks it on the server; otherwise the user goes straight in. The callbacks cast context to
     * Activity, so callers must pass an activity.
     */
    private static void enterConf(Context context, String confId, String confUrl, String nickname, String userId, String webUrl, ConfDeploy.DataBean upBean) {
//        开会拉锁
        if (upBean.getLock() == 1 && upBean.getIsCreateUser() == 0) {
            InConfDialog inConfDialog = new InConfDialog(context, context.getString(R.string.lock_meet));
            inConfDialog.show();
            return;
        }

        // When a password is required, the same three admission steps as the else branch run only
        // after the server verifies the entered password.
        if (upBean.getNeednormalPassword() == 1) {
            EditText editText = new EditText(context);
            // The visible-password variant shows the typed characters instead of masking them.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            //设置edittext的字体颜色
            editText.setTextColor(context.getResources().getColor(R.color.largeTextColor));
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.please_input_password))
                    .setPositiveButton(R.string.certain_, (dialogInterface, i) -> { String password = editText.getText().toString();
                        // An empty entry is rejected locally with a toast, and a FinishWebEvent is
                        // posted, as the cancel button also does.
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.showShort(context, context.getString(R.string.password_not_null));
                            EventBus.getDefault().post(new FinishWebEvent());
                        } else {
                            // The typed password is sent to the verify endpoint for this confId;
                            // the reply is handled on the main thread.
                            ApiManager.getInstance()
                                    .verify(confId, password)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<ConfPsdVerification>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ApiManager.initApi(System.getProperty("meeting.server", "http://meeting-server.example/"));

                                            CommonDataUrl.setMainUrl(System.getProperty("meeting.server", "http://meeting-server.example/"));
                                            SpUtils.saveMainUrl(context, CommonDataUrl.getMainUrl());
                                            Log.v("khbmanager",CommonDataUrl.getMainUrl());
                                            ((Activity) context).runOnUiThread(() -> {
                                                InConfDialog inConfDialog = new InConfDialog(context, e.getMessage());
                                                inConfDialog.show();
                                            });
                                        }

                                        @Override
                                        public void onNext(ConfPsdVerification confPsdVerification) {
                                            // Any failed verification, like a network error,
                                            // resets the base URL and shows the server's message;
                                            // the password dialog has already closed by then.
                                            if (confPsdVerification.isSuccess()) {

                                                ((Activity) context).runOnUiThread(() -> {
                                                    // saveConfId loads the config, function flags and
                                                    // action listener into the engine, so it must run
                                                    // before startConf. The one-to-one incoming-call
                                                    // activity is then finished.
                                                    saveConfId(confUrl, nickname, userId, confId, context, webUrl, upBean);
                                                    KHBEngine.Companion.getInstance().startConf(context);
                                                    AppManager.getAppManager().finishActivity(VideoOneToOneReceiveActivity.class);
                                                });
                                            } else {
                                                ApiManager.initApi(System.getProperty("meeting.server", "http://meeting-server.example/"));

                                                CommonDataUrl.setMainUrl(System.getProperty("meeting.server", "http://meeting-server.example/"));
                                                SpUtils.saveMainUrl(context, CommonDataUrl.getMainUrl());
                                                Log.v("khbmanager",CommonDataUrl.getMainUrl());
                                                ((Activity) context).runOnUiThread(() -> {
                                                    InConfDialog inConfDialog = new InConfDialog(context, confPsdVerification.getMsg());
                                                    inConfDialog.show();
                                                });
                                            }
                                        }
                                    });
                        }
                    })
                    .setNegativeButton(R.string.cancel_, (dialogInterface, i) -> EventBus.getDefault().post(new FinishWebEvent()))
                    .create();

            //Sets a custom containerView to be displayed in the dialog.
            dialog.setView(editText, 60, 20, 60, 0);
            // setView is given side padding of 60, top padding of 20 and no bottom padding around
            // the password field.
            dialog.show();
        } else {
            // With no password needed, the user is admitted directly, in the same order as after
            // successful verification.
            saveConfId(confUrl, nickname, userId, confId, context, webUrl, upBean);
            KHBEngine.Companion.getInstance().startConf(context);
            AppManager.getAppManager().finishActivity(VideoOneToOneReceiveActivity.class);
        }
    }

    /**
     * Prepares the engine for the conference and records the join. It posts FinishActivityEvent,
     * adds a logged-in user with IM enabled to the conference group, builds the KHBConfConfig and
     * feature flags, installs the ConfActionListener, and saves the conference ID locally.
     */
    @SuppressLint("LongLogTag")
    private static void saveConfId(String confUrl, String nickname, String userId, String confId, Context context, String webUrl, ConfDeploy.DataBean upBean) {

        EventBus.getDefault().post(new FinishActivityEvent());
        Log.i("KhbManager", new Gson().toJson(upBean));

        // Group membership is requested only for a logged-in user whose IM switch is on. The
        // result is ignored, so a failure here does not stop the join.
        if (!TextUtils.isEmpty(SpUtils.getToken(context))){
            if (SpUtils.getSwitches(context).isIm()){
                Log.i("KHBManager", SpUtils.getUserInfo(context).getUsername());
                ApiManager.getInstance()
                        .add_group_member(SpUtils.getToken(context), confId, SpUtils.getUserInfo(context).getUsername())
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
        }

        Gson gson = new Gson();

        // Converts upBean into ConfExtraData by a JSON round trip, so only fields with matching
        // JSON names carry over.
        ConfExtraData confExtraData = gson.fromJson(gson.toJson(upBean), ConfExtraData.class);
        if (confUrl == null) {
            confUrl = "http://";
        }
        KHBEngine.Companion.getInstance().setWeChat(SpUtils.getSwitches(context).getInvitation().isWechat());

        // Reads the camera and mic flags as they stand now. The shared-document URL is filled in
        // only when the document-share switch is on, otherwise it is empty. The second-to-last
        // identifier is userId plus "-" plus a random number, so repeated joins by one user get
        // different values.
        KHBEngine.Companion.getInstance().setConfig(new KHBConfConfig(confUrl, userId, SpUtils.getUserInfo(context).getUsername(),
                SpUtils.getToken(context), SpUtils.getSwitches(context).isShareDocument() ? upBean.getWebUrl() : "",
                APPUtil.getLanguage(), nickname, userId + "-" + Utils.INSTANCE.randomNumber(), confId, isOpenCamNew, isOpenMicNew, false, confExtraData,
                "", "", 6815872));



            // A "private" build (ISWEIHAI, or any cloud version other than "public") sets only
            // private=true. The public cloud sets private=false and also turns on aiTranslate,
            // chineseShorthand and multilingual.
            HashMap<String, Boolean> functions = new HashMap<>();
            if (KHBApplication.ISWEIHAI){
                functions.put("private", true);
            } else if (!("public".equals(SpUtils.getcloudversion(context)))){
                functions.put("private", true);
            }else {
                functions.put("private", false);
                functions.put("aiTranslate", true);
                functions.put("chineseShorthand", true);
                functions.put("multilingual", true);



            }
            // Document sharing follows the stored switch, while whiteboard sharing is always
            // enabled.
            functions.put("documentShare", SpUtils.getSwitches(context).isShareDocument());
            functions.put("whiteboardShare", true);
            ConfFunction confFunction = new ConfFunction();
            confFunction.setFunctions(functions);
            KHBEngine.Companion.getInstance().setConfFunction(confFunction);


        //语音通知
        KHBEngine.Companion.getInstance().setConfActionListener(new ConfActionListener() {
            @Override
            public void onLocalSpeak(boolean b) {
                Log.i("KhbManager", "onLocalSpeak==" + b);
                // Voice capture is tied to a non-empty token, so guests never record.
                if (!SpUtils.getToken(context).equals("")){
                    if (b) {
                        // Recordings go to the root of external storage, in AMR format, with a
                        // name made unique by the current time in milliseconds.
                        String path=Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                        KHBEngine.Companion.getInstance().startRecordAudio(path, "khbSaveAudio"+System.currentTimeMillis(),AudioFileExtension.AMR, (filePath, fileExtension, duration) -> {
                            TIMMessage timMessage = new TIMMessage();
                            TIMSoundElem timSoundElem = new TIMSoundElem();
                            timSoundElem.setPath(filePath);

                            // The engine reports duration in milliseconds, and the IM sound
                            // element takes whole seconds. Integer division truncates, so 2500 ms
                            // becomes 2.
                            timSoundElem.setDuration(((int)duration/1000));

                            // A non-zero result means the element was not added, and the message
                            // is then dropped without being sent.
                            if(timMessage.addElement(timSoundElem) != 0) {
                                return;
                            }
                            TIMMessageOfflinePushSettings settings=new TIMMessageOfflinePushSettings();
                            // Custom text for the offline push notification, built from the
                            // current user's nickname.
                            settings.setDescr("["+ SpUtils.getUserInfo(context).getNickname()+"发送了一条语音消息"+"]");

                            TIMMessageOfflinePushSettings.AndroidSettings androidSettings=new TIMMessageOfflinePushSettings.AndroidSettings();
                            androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
                            settings.setAndroidSettings(androidSettings);
                            timMessage.setOfflinePushSettings(settings);
                            // The voice message goes to the IM group conversation whose ID is the
                            // conference ID, the same group the user was added to above. The send
                            // result is only logged.
                            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, confId);
                            conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                                @Override
                                public void onError(int i, String s) {
                                    Log.i("KhbManager", s + "..." + i);
                                }

                                @Override
                                public void onSuccess(TIMMessage timMessage) {
                                    Log.i("KhbManager", "sendMessage group success");
                                }
                            });
                        });
                    } else {
                        // Speaking has stopped, so the current recording is stopped and the true
                        // flag is passed to the engine.
                        KHBEngine.Companion.getInstance().stopRecordAudio(true);

                    }
                }
            }

            @Override
            public void onShorthand(ShorthandContent content) {

                // Each shorthand result is uploaded with the token and the content's own
                // conference, user, language and timestamp fields. Network errors and failed
                // responses are shown as error toasts.
                ApiManager.getInstance().shorthandRecord(SpUtils.getToken(context), content.getConfId(), content.getUserId(),
                        content.getUserNickname(), content.getSrcContent(), content.getSrcLanguage(), content.getTargetContent(),
                        content.getTargetLanguage(), content.getTs()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showErrorStatus(context, e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (!baseBean.isSuccess()) {
                                    ToastUtils.showErrorStatus(context, baseBean.getMsg());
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
        });

        //保存入会的会议号记录
        if (!confId.equals("888888888")) {
            // The join is recorded unless the ID equals the excluded constant. The bean stores the
            // ID, the name from webUrl and the user's uid, and is persisted through its save()
            // call.
            ConfIdBean idBeanBean = new ConfIdBean();
            idBeanBean.setConfId("" + confId);
            idBeanBean.setConfName(webUrl);
            if (!TextUtils.isEmpty(SpUtils.getToken(context))) {
                idBeanBean.setUserId(SpUtils.getUserInfo(context).getUid());
            } else {
                // "-1" marks a join made without a login token.
                idBeanBean.setUserId("-1");
            }
            LogUtils.e("save conf id：" + idBeanBean.getConfId() + "；" + idBeanBean.getUserId());
            idBeanBean.save();

        }
    }

}
