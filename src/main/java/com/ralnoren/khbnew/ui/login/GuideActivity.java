/*
 * Drives the app's first screen. It shows a one-page image pager and gates the login, meeting-join
 * and server-setting buttons behind an agreement checkbox. Ticking that box initializes the
 * application SDK and asks registerPresenter for the cloud version. onSuccess(CloudVersionBean)
 * stores that reply's version, switches, texts and conference-mode flags through SpUtils, then
 * starts an update check through commonPresenter. An update reply with needUpdate equal to 1 opens
 * an alert whose download path asks for storage permission first on Android 6.0 and later. QQ
 * login runs through ShareSDK, and WeChat login completes when a WxLoginEvent arrives on the
 * EventBus, which the activity joins in onCreate and leaves in onDestroy.
 */
package com.ralnoren.khbnew.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.dialog.DialogDownProgress;
import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.adapter.GuidePageAdapter;
import com.ralnoren.khbnew.ui.login.dialog.GuideDialog;
import com.ralnoren.khbnew.ui.login.event.WxLoginEvent;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 引导界面
 */
public class GuideActivity extends BaseActivity implements GetCheckVersionView, CloudVeisionCallBackRegisterView {
    String[] confPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The pager gets a fresh adapter on every onResume through initViewPager.
     */
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;//引导视图
    /**
     * Touch target for the agreement checkbox. Its click listener in onCreate flips checked and
     * swaps the background of the separate R.id.imgcheck view, which is looked up on each click
     * rather than bound.
     */
    @BindView(R.id.img_check)
    RelativeLayout imgCheck;
    @BindView(R.id.btn_login_)
    NormalButton btnlogin_;

    @BindView(R.id.ll_guide_point)
    LinearLayout llGuidePoint;//底部小点图片

    /**
     * Visibility follows the stored join_meeting switch and is reapplied in every onResume, so a
     * newer cloud reply takes effect when the user returns to this screen.
     */
    @BindView(R.id.btn_join_conf)
    NormalButton btnJoinConf;
    /**
     * Looked up with findViewById in onCreate rather than bound, and hidden again by initViewPager
     * on each resume.
     */
    LinearLayout llThirdLogin;
    LinearLayout llThirdLoginView;


    /**
     * Rebuilt from imageList in initViewPager; the GuidePageAdapter pages through this list, one
     * ImageView per resource id.
     */
    private List<ImageView> guideViewList;//引导图片资源
    private int[] imageList;//引导图片资源
    private ImageView[] ivPointArray;//小点的图片
    private ImageView iv_point;
    private CommonPresenter commonPresenter;
    /**
     * Holds the download progress dialog made by showDialogProgress; it stays null until a
     * download starts, which is why the progress setters check it first.
     */
    private DialogDownProgress dialogDownProgress;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    /**
     * Agreement state. It is false until the user ticks the checkbox, and while it is false every
     * gated branch of onViewClicked shows a toast and starts nothing. It is not persisted, so it
     * starts unticked whenever the activity is created.
     */
    private boolean checked = false;
    /**
     * Kept from the last update reply so that onRequestPermissionsResult, which receives no reply
     * object, can still start the download once storage permission is granted.
     */
    private String downloadUrl = "";


    /**
     * Used for the cloud-version request and for QQ third-party login.
     */
    private RegisterPresenter registerPresenter;
    /**
     * Used only for the WeChat login that completes in onWxLoginEvent.
     */
    private RegisterPresenter registerPresenter1;
    private RegisterPresenter registerPresenter2;

    /**
     * Binds views, creates the presenters, wires the checkbox, shows the privacy dialog on first
     * run and registers for EventBus events; the registration is balanced by the unregister in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_guide);
        } else {
            setContentView(R.layout.activity_guide);
        }
        // ButterKnife.bind must run after setContentView so the @BindView fields and the @OnClick
        // handler can find their views in the inflated layout.
        ButterKnife.bind(this);
        llThirdLogin = (LinearLayout) findViewById(R.id.ll_thirdlogin);
        llThirdLoginView = (LinearLayout) findViewById(R.id.ll_thirdlogin_view);
        registerPresenter = new RegisterPresenter(mContext, this);
        registerPresenter1 = new RegisterPresenter(mContext, this);
        registerPresenter = new RegisterPresenter(mContext, this);
        commonPresenter = new CommonPresenter(mContext, this);
        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking only restores the icon. Ticking also initializes the SDK and sends the
                // cloud-version request, so each new tick after an untick triggers another request
                // and another round of saving in onSuccess(CloudVersionBean).
                if (checked) {
                    findViewById(R.id.imgcheck).setBackground(getResources().getDrawable(R.drawable.icon_register_first_default));
                    checked = false;
                } else {
                    findViewById(R.id.imgcheck).setBackground(getResources().getDrawable(R.drawable.icon_register_first_checked));
                    checked = true;
                    // SDK initialization comes before cloudversion and runs only inside the
                    // ticking branch, so neither happens before the user agrees.
                    KHBApplication.getApp().initsdk();
                    registerPresenter.cloudversion();
                }
            }
        });
        // The dialog appears only while the stored flag is unset. Accepting stores the flag so
        // later launches skip the dialog; declining leaves it unset and exits through
        // onBackPressed.
        if (!SpUtils.getYinsixieyi(mContext)) {
            final GuideDialog guideDialog = new GuideDialog(mContext);
            guideDialog.setYesOnclickListener(() -> {
                guideDialog.dismiss();
                SpUtils.setYinsixieyi(mContext);
                // On Android 6.0 and later, a listener with empty callbacks is handed to
                // BaseActivity, so no follow-up action is tied to the outcome here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((BaseActivity) mContext).setConfPermissionsListener(new SilentConfPermissionsListener(this));
                }
            });
            guideDialog.setNoOnclickListener(() -> {
                guideDialog.dismiss();
                // onBackPressed is overridden to close every activity tracked by AppManager, so
                // declining leaves the app rather than just this screen.
                onBackPressed();
            });
            guideDialog.show();

        }

        EventBus.getDefault().register(this);
    }

    /**
     * Only sends the auth request. The result comes back as a WxLoginEvent handled by
     * onWxLoginEvent, which passes its code to registerPresenter1.
     */
    private void loginWx() {
        //判断是否安装微信客户端
        if (!KHBApplication.mWxapi.isWXAppInstalled()) {
            // Without an installed client, a toast made from the not_wexin string plus a
            // full-width exclamation mark is shown and no request is sent.
            Toast.makeText(this, getString(R.string.not_wexin) + "！", Toast.LENGTH_SHORT).show();
        } else {
            //微信授权登录
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo is the WeChat OAuth scope for reading the user's profile. The state
            // value is returned unchanged with the response, so the reply can be matched to this
            // request.
            req.scope = "snsapi_userinfo";
            req.state = "app_wechat";
            KHBApplication.mWxapi.sendReq(req);
        }
    }

    /**
     * Sets a listener on the ShareSDK QQ platform, then showUser(null) starts authorization. On
     * completion, the platform database supplies the user id, expiry and token for
     * registerPresenter.loginThird. Errors are only printed and cancel does nothing, so the screen
     * shows no feedback in those cases.
     */
    private void loginQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        ShareSDK.setActivity(this);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                platform.getDb().exportData();
                PlatformDb platDB = platform.getDb();
                // The expiry becomes a string by concatenation, so 7776000 is sent as "7776000".
                // The code argument is empty here, unlike the WeChat call, which sends only a code
                // and leaves id, expiry and token empty.
                registerPresenter.loginThird("qq", "", platDB.getUserId(), platDB.getExpiresIn() + "", platDB.getToken());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        qq.showUser(null);
    }


    /**
     * Runs on first display and on every return to this screen, so switch values stored by
     * onSuccess(CloudVersionBean) are reflected after coming back from another activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SpUtils.getSwitches(mContext).isJoin_meeting()) {
            btnJoinConf.setVisibility(View.VISIBLE);
        } else {
            btnJoinConf.setVisibility(View.GONE);
        }
        initViewPager();
        // When the start_img switch is off, the dot indicator row is emptied and no page dots
        // remain.
        if (!SpUtils.getSwitches(mContext).isStart_img()) {
            llGuidePoint.removeAllViews();
        }

    }

    private void initPoint() {
        llGuidePoint.removeAllViews();
        ivPointArray = new ImageView[guideViewList.size()];
        for (int i = 0; i < guideViewList.size(); i++) {
            iv_point = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dp2Px(mContext, 6), CommonUtils.dp2Px(mContext, 6));
            params.setMargins(CommonUtils.dp2Px(mContext, 3), 0, CommonUtils.dp2Px(mContext, 3), 0);
            iv_point.setLayoutParams(params);
            ivPointArray[i] = iv_point;
            if (i == 0) {
                iv_point.setImageResource(R.drawable.bg_guide_point_full);
            } else {
                iv_point.setImageResource(R.drawable.bg_guide_point_empty);
            }
            llGuidePoint.addView(ivPointArray[i]);
        }
    }

    /**
     * 初始化viewPagerAdapter
     */
    private void initViewPager() {
        // Both third-party login containers are hidden on each rebuild, so the QQ and WeChat
        // entries stay hidden after every resume.
        llThirdLoginView.setVisibility(View.GONE);
        llThirdLogin.setVisibility(View.GONE);
        {
            // A single guide image, so the pager has exactly one page.
            imageList = new int[]{R.mipmap.icon_guide_guide_1};
        }
        guideViewList = new ArrayList<>();
        //初始化 引导页的数据
        ImageView imageView;
        // One LayoutParams instance is shared by every page view. Each ImageView fills the pager,
        // and FIT_CENTER scales the image to fit inside it while keeping its aspect ratio.
        LinearLayout.LayoutParams guideViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < imageList.length; i++) {
            imageView = new ImageView(this);
            imageView.setLayoutParams(guideViewParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(imageList[i]);
            guideViewList.add(imageView);
        }
        Log.v("guideactivity88", imageList.length + "***");
        //加载数据
        GuidePageAdapter guidePageAdapter = new GuidePageAdapter(guideViewList);
        //设置适配器
        vpGuide.setAdapter(guidePageAdapter);
        //设置ViewPager滑动监听器
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //进行小点的效果
                for (int i = 0, size = imageList.length; i < size; i++) {
                    ivPointArray[position].setImageResource(R.drawable.bg_guide_point_full);
                    if (position != i) {
                        ivPointArray[i].setImageResource(R.drawable.bg_guide_point_empty);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it, EventBus would keep a reference to
        // the destroyed activity and still deliver WxLoginEvent to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for all bound buttons. The two login buttons, join conference and server
     * settings require the agreement checkbox; the terms, privacy, QQ and WeChat entries do not.
     */
    @OnClick({R.id.btn_login, R.id.tv_set_server, R.id.tv_server, R.id.tv_privacy_policy,
            R.id.iv_qq, R.id.iv_wx, R.id.btn_join_conf,R.id.btn_login_})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_login:
            case R.id.btn_login_:
                // Returning here skips starting any activity; the join branch below gets the same
                // result with if/else.
                if (!checked) {
                    Toast.makeText(getApplication(), "请勾选同意隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cloud version saved by onSuccess(CloudVersionBean) picks the login screen.
                // The value "public" leads to LoginNewActivity; anything else, including a value
                // never stored, leads to LoginActivity.
                if ("public".equals(SpUtils.getcloudversion(mContext))) {
                    intent = new Intent(mContext, LoginNewActivity.class);
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                }

                startActivity(intent);

                break;
            case R.id.btn_join_conf:
                //进入会议界面
                intent = new Intent(mContext, JoinConfActivity.class);
                if (!checked) {
                    Toast.makeText(getApplication(), "请勾选同意隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.tv_set_server:
                if (!checked) {
                    Toast.makeText(getApplication(), "请勾选同意隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_server:
                // Terms page. A configured terms_path is opened directly; otherwise a built-in
                // about path with t=terms is used. Both routes open NextActivity with tag
                // CommonWebFragment and the extras header, url, share false and isLeft true.
                String terms_path = SpUtils.getSwitches(mContext).getTerms_path();
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(terms_path)) {
                    bundle.putString("header", getString(R.string.term_and_service));
                    bundle.putString("url", PictrueUtils.getImageUrl(terms_path));
                    bundle.putBoolean("share", false);
                    bundle.putBoolean("isLeft", true);
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "CommonWebFragment");
                    mContext.startActivity(intent);
                    // Returning here keeps the fallback below from starting a second page.
                    return;
                }
                bundle.putString("header", getString(R.string.term_and_service));
                bundle.putString("url", PictrueUtils.getImageUrl("\\/admin\\/index\\/about" +
                                "?t=terms&h=1&appname=vymeet"));

                bundle.putBoolean("share", false);
                bundle.putBoolean("isLeft", true);
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("tag", "CommonWebFragment");
                mContext.startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                // Same pattern as the terms page, except that the fallback URL carries an appname
                // chosen from the package name.
                String privacy_path = SpUtils.getSwitches(mContext).getPrivacy_path();
                if (!TextUtils.isEmpty(privacy_path)) {
                    bundle = new Bundle();
                    bundle.putString("header", getString(R.string.privacy_policy));
                    bundle.putString("url", PictrueUtils.getImageUrl(privacy_path));
                    bundle.putBoolean("share", false);
                    bundle.putBoolean("isLeft", true);
                    intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "CommonWebFragment");
                    mContext.startActivity(intent);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("header", mContext.getResources().getString(R.string.privacy_policy));
                Log.v("guideactivity99", PictrueUtils.getImageUrl("\\/admin\\/index\\/about" +
                        "?t=privacy&h=1"));
                String appname = "";
                // Only two package names map to a value. Any other package sends an empty appname,
                // so the query ends with "appname=".
                if ("com.ralnoren.khbzoom".equals(getPackageName())) {
                    appname = "onzoom";
                } else if ("com.ralnoren.khbvymeet".equals(getPackageName())) {
                    appname = "vymeet";
                }
                bundle.putString("url", PictrueUtils.getImageUrl("\\/admin\\/index\\/about" +
                        "?t=privacy&h=1&appname="+appname));
                bundle.putBoolean("share", false);
                bundle.putBoolean("isLeft", true);
                intent = new Intent(mContext, NextActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("tag", "CommonWebFragment");
                mContext.startActivity(intent);
                break;
            // The third-party login buttons start at once, with no agreement check.
            case R.id.iv_qq:
                loginQQ();
                break;
            case R.id.iv_wx:
                loginWx();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just pops this screen; AppManager finishes every
        // activity it tracks.
        AppManager.getAppManager().finishAllActivity();

    }

    /**
     * Only needUpdate equal to 1 shows a dialog; any other value does nothing beyond storing the
     * download URL, which is saved first so the permission callback can reuse it.
     */
    @Override
    public void onSuccess(UpdateAppBean bean) {
        final UpdateAppBean.DataBean data = bean.getData();
        final int needUpdate = data.getNeedUpdate();
        downloadUrl = data.getDownloadurl();
        if (needUpdate == 1) {
            AlertView.Builder builder = new AlertView.Builder();
            builder.setMessage(data.getContent(), "left");
            // Only when enforce is 0 does the dialog get the extra ignore option.
            if (data.getEnforce() == 0) {
                builder.setCancelText("忽略");
            }
            builder.setContext(mContext)
                    .setTitle("检测更新")
                    .setStyle(AlertView.Style.Alert)
                    .setDestructive("确定", "取消")
                    .setOnItemClickListener((o, which) -> {
                        // Only item index 0 starts a download; any other item does nothing here.
                        if (which == 0) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Both read and write storage must be granted. If either is
                                // missing, both are requested with request code 11, and the
                                // download waits for onRequestPermissionsResult.
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission
                                        .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat
                                        .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    Log.v("guide999", "请求");
                                    ActivityCompat.requestPermissions(this, new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE

                                    }, 11);
                                } else {
                                    Log.v("guide999", "请求1");
                                    // bindService, removeOldApk and showDialogProgress run in this
                                    // order in all three download paths. The dialog is then driven
                                    // through setDialogProgress and closed through
                                    // DismissDialogProgress.
                                    bindService(data.getDownloadurl());
                                    APPUtil.removeOldApk(mContext);
                                    showDialogProgress();

                                }
                            } else {
                                // Below Android 6.0, storage permissions are granted at install
                                // time, so the download starts at once.
                                bindService(data.getDownloadurl());
                                APPUtil.removeOldApk(mContext);
                                showDialogProgress();
                            }


                        }

                    }).build().show();
        }
    }

    @Override
    public void onError(String msg) {
        // Shows the message as an error toast; nothing is retried and checked keeps its current
        // value.
        ToastUtils.showErrorStatus(mContext, msg);
    }

    /**
     * MAIN thread mode makes EventBus deliver the event on the UI thread, whatever thread posted
     * it. Only the code is passed to loginThird; the id, expiry and token arguments are empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(WxLoginEvent event) {
        registerPresenter1.loginThird("wechat", event.getCode(), "", "", "");
    }

    /**
     * Acts on any result with more than one entry, which here means the two-permission request
     * from the update dialog. Rather than reading grantResults, it re-checks both permissions, so
     * the download with the URL kept in downloadUrl starts only when both are now granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("guide999", "收到" + requestCode + "**" + grantResults.length + "***" + permissions.length);
        if (grantResults.length > 1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission
                    .READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                bindService(downloadUrl);
                APPUtil.removeOldApk(mContext);
                showDialogProgress();
            }
        }
    }

    /**
     * Copies the cloud configuration into SpUtils and the application in a fixed order: version
     * and web file URL, conference lists, boolean switches, text values, conference-mode flags, a
     * default server address, and last the update check.
     */
    @Override
    public void onSuccess(CloudVersionBean bean) {

        String version = bean.getData().getVersion();
        // onViewClicked compares this saved version with "public" to choose the login screen.
        SpUtils.savecloudversion(mContext, version);
        String webFileUrl = bean.getData().getWebFileUrl();
        SpUtils.savewebFileUrl(mContext, webFileUrl);

        Log.v("showactivity99", "" + bean.getData().getIndex_conf());
        // The index and service conference lists are kept on the KHBApplication instance rather
        // than in preferences.
        KHBApplication.getApp().setIndexConfList(bean.getData().getIndex_conf());
        KHBApplication.getApp().setServerConfList(bean.getData().getService_conf());

        CloudVersionBean.DataBean.SwitchesBean switches = bean.getData().getSwitches();
        // Each boolean switch is saved under its own key. Nested groups are flattened with a
        // prefix: the address book contacts flag becomes addressbook_showcontacts, and the
        // invitation email flag becomes invitation_email.
        HashMap<String, Boolean> switchesMap = new HashMap<>();
        switchesMap.put("join_meeting", switches.isJoin_meeting());
        switchesMap.put("online_experience", switches.isOnline_experience());
        switchesMap.put("register", switches.isRegister());
        switchesMap.put("captcha_login", switches.isCaptcha_login());
        switchesMap.put("third_login", switches.isThird_login());
        switchesMap.put("forget_password", switches.isForget_password());
        switchesMap.put("change_company", switches.isChange_company());
        switchesMap.put("im", switches.isIm());
        switchesMap.put("start_meeting", switches.isStart_meeting());
        switchesMap.put("arrange_meeting", switches.isArrange_meeting());
        switchesMap.put("map_position", switches.isMap_position());
        switchesMap.put("plan", switches.isPlan());
        switchesMap.put("address_book", switches.isAddress_book());
        switchesMap.put("about", switches.isAbout());
        switchesMap.put("shareDocument", switches.isShareDocument());
        switchesMap.put("start_img", switches.isStart_img());
        switchesMap.put("find", switches.isFind());
        switchesMap.put("shorthand", switches.isShorthand());
        switchesMap.put("password_login", switches.isPassword_login());
        switchesMap.put("many_languages", switches.isMany_languages());
        switchesMap.put("cloud_server", switches.isCloud_server());
        switchesMap.put("nickname_show", switches.isNickname_show());
        switchesMap.put("nickname_update", switches.isNickname_update());
        switchesMap.put("avatar_show", switches.isAvatar_show());
        switchesMap.put("avatar_update", switches.isAvatar_update());
        switchesMap.put("companyname_show", switches.isCompanyname_show());
        switchesMap.put("companyname_update", switches.isCompanyname_update());
        switchesMap.put("update_password", switches.isUpdate_password());
        switchesMap.put("cloud_space", switches.isCloud_space());
        switchesMap.put("feedback", switches.isFeedback());
        switchesMap.put("recommend_show", switches.isRecommend_show());
        switchesMap.put("homeurl_show", switches.isHomeurl_show());

        // 地址本界面的开关
        switchesMap.put("addressbook_showcontacts", switches.getAddressbook_show().isContacts());
        switchesMap.put("addressbook_showinvite", switches.getAddressbook_show().isInvite());
        switchesMap.put("addressbook_showmyfriend", switches.getAddressbook_show().isMyfriend());
        //邀请按钮
        switchesMap.put("invitation_wechat", switches.getInvitation().isWechat());
        switchesMap.put("invitation_email", switches.getInvitation().isEmail());
        switchesMap.put("invitation_message", switches.getInvitation().isMessage());
        switchesMap.put("invitation_copy", switches.getInvitation().isCopy());
        //注意事项
        switchesMap.put("special_note", switches.isSpecial_note());
        //教学浏览相关模式的开关
        switchesMap.put("teaching_model", switches.isTeaching_model());
        switchesMap.put("telemedicine", switches.isTelemedicine());
        switchesMap.put("field_operation", switches.isField_operation());
        switchesMap.put("video_playback", switches.isVideo_playback());
        switchesMap.put("video_home", switches.isVideo_home());
        switchesMap.put("learning_center", switches.isLearning_center());

        // onResume later reads these values back through SpUtils.getSwitches; for example,
        // join_meeting decides whether the join button shows.
        SpUtils.saveSwitches(mContext, switchesMap);

        // String-valued settings, including the terms and privacy paths, go to a separate store
        // through saveUserNameType.
        HashMap<String, String> nameMap = new HashMap<>();
        nameMap.put("username_prompt", switches.getUsername_prompt());
        nameMap.put("recommend_content", switches.getRecommend_content());
        nameMap.put("homeurl", switches.getHomeurl());
        nameMap.put("defaultConfMode", switches.getDefaultConfMode());
        nameMap.put("privacy_path", switches.getPrivacy_path());
        nameMap.put("terms_path", switches.getTerms_path());
        nameMap.put("specialnote_content", switches.getSpecialnote_content());
        nameMap.put("specialnote_link", switches.getSpecialnote_link());
        SpUtils.saveUserNameType(mContext, nameMap);

        //保存会议模式的权限信息
        CloudVersionBean.DataBean.ConfModeSwitchesBean confModeSwitches = bean.getData().getConfModeSwitches();
        // When the reply has no conference-mode block, nothing is saved here, so previously stored
        // conference-mode flags stay as they were.
        if (confModeSwitches != null) {
            HashMap<String, Boolean> confModeSwitchesMap = new HashMap<>();
            confModeSwitchesMap.put("freeCamera", confModeSwitches.isFreeCamera());
            confModeSwitchesMap.put("mainBroadcast", confModeSwitches.isMainBroadcast());
            confModeSwitchesMap.put("mainCamera", confModeSwitches.isMainCamera());
            confModeSwitchesMap.put("intercom", confModeSwitches.isIntercom());
            //EHS和语音研讨会
            confModeSwitchesMap.put("EHSfieldOperation", confModeSwitches.isEHSfieldOperation());
            confModeSwitchesMap.put("voiceSeminar", confModeSwitches.isVoiceSeminar());
            //培训会议权限
            confModeSwitchesMap.put("trainingConference", confModeSwitches.isTrainingConference());
            //多语言会议权限
            confModeSwitchesMap.put("multilingualTranslation", confModeSwitches.isMultilingualTranslation());
            //视频营销会议权限
            confModeSwitchesMap.put("videomarketing", confModeSwitches.isVideomarketing());
            //直播模式权限
            confModeSwitchesMap.put("live", confModeSwitches.isLive());
            SpUtils.saveConfModeSwitches(mContext, confModeSwitchesMap);
        }

        // A built-in address is written as the default only when the cloud_server switch is off
        // and no server URL is stored yet; a stored URL is not overwritten by this block.
        if (!SpUtils.getSwitches(this).isCloud_server() && TextUtils.isEmpty(SpUtils.getServerPort(mContext).getServerUrl())) {
            String s = "https://apphost.example/";
            SpUtils.saveHttp(mContext, s.substring(0, 24));
            String s1 = (s.substring(24));
            if (s1.contains(":")) {
                Log.i("11111", s.substring(24, 5));
                Log.i("11111", s.substring(6));
                SpUtils.saverServerPort(mContext, s.substring(24, 5), s.substring(6));
            } else {
                SpUtils.saverServerPort(mContext, s.substring(24),
                        (s.substring(0, 24).startsWith("http://") ? "80" : "443"));
            }

        }

        // On Android 6.0 and later, a listener whose callbacks do nothing is registered with
        // BaseActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((BaseActivity) mContext).setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                @Override
                public void onConfPermissionsSuccess() {
                }

                @Override
                public void onConfPermissionsError() {
                }
            });
        }

        // Sends the installed version code as a string (a code of 120 becomes "120") together with
        // the application's process name.
        commonPresenter.update(APPUtil.getVersionCode() + "", getApplicationInfo().processName);
    }

    /**
     * 设置进度条
     */
    public void setDialogProgress(float msg) {
        // The float is truncated toward zero, so 42.9 shows as 42. Calls made before
        // showDialogProgress has created the dialog are ignored by the null check.
        if (dialogDownProgress != null) {
            dialogDownProgress.setProgressBar((int) (msg));
        }
    }

    /**
     * 关闭进度条
     */
    public void DismissDialogProgress() {
        // Does nothing if no download dialog was ever created.
        if (dialogDownProgress != null) {
            dialogDownProgress.dismiss();
        }
    }

    /**
     * 显示进度条
     */
    private void showDialogProgress() {
        // Each call creates and shows a new dialog and replaces the field, so the progress setter
        // and dismiss act only on the newest one.
        dialogDownProgress = new DialogDownProgress(mContext);
        dialogDownProgress.show();
    }

    /**
     * Static nested listener used by the privacy dialog's accept handler. It stores the activity
     * it was created with, and both of its callbacks do nothing.
     */
    private static class SilentConfPermissionsListener implements BaseActivity.ConfPermissionsListener {
        final GuideActivity activity;

        SilentConfPermissionsListener(GuideActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfPermissionsError() {

        }

        @Override
        public void onConfPermissionsSuccess() {

        }
    }
}
