/*
 * Hosts the login screen, which swaps between a password form and a verification-code form, and
 * starts third-party sign-in through WeChat or QQ. The two forms are fragments that share one
 * container and are hidden or shown in turn. Each third-party path calls
 * RegisterPresenter.loginThird, and the result comes back through this activity's onSuccess or
 * onError. WeChat's authorization code arrives later as a WxLoginEvent on the EventBus, so the
 * activity registers in onCreate and unregisters in onDestroy. For a linked account with no more
 * than one company, onSuccess saves the user and company fields to preferences and opens the main
 * screen chosen by the build flags.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.event.WxLoginEvent;
import com.ralnoren.khbnew.ui.login.fragment.LoginCodeFragment;
import com.ralnoren.khbnew.ui.login.fragment.LoginPsdFragment;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.LoginThirdCallBackRegisterView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginNewActivity extends BaseActivity implements LoginThirdCallBackRegisterView {
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_select_login)
    TextView tvSelect;
    @BindView(R.id.ll_thirdlogin_view)
    LinearLayout llThirdLoginView;
    @BindView(R.id.ll_thirdlogin)
    LinearLayout llThirdLogin;

    /**
     * Holds the transaction last begun by setSelected. A new one is started on every call because
     * a committed FragmentTransaction cannot be committed again.
     */
    private FragmentTransaction ftr;
    /**
     * Both presenters report to this activity as their callback view. This one serves the QQ
     * paths, from ShareSDK and from BaseUiListener.
     */
    private RegisterPresenter registerPresenter;
    /**
     * Serves only the WeChat code delivered through onWxLoginEvent.
     */
    private RegisterPresenter registerPresenter1;
    /**
     * Read by the rl_login_code toggle to pick the next form and flipped with it. At 0 the toggle
     * moves to the code form and stores 1; at 1 it moves to the password form and stores 0.
     */
    private int loginMode = 0;
    /**
     * Created on first selection and then kept, so switching back shows the same fragment instance
     * with its state rather than building a new one.
     */
    private Fragment loginPsd;
    private Fragment loginCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_login_new);
        } else {
            setContentView(R.layout.activity_login_new);
        }
        // Binding must follow setContentView so the annotated fields can be found in the inflated
        // layout; initView uses them right after.
        ButterKnife.bind(this);

        registerPresenter = new RegisterPresenter(mContext, this);
        registerPresenter1 = new RegisterPresenter(mContext, this);
        // Registered here so that a WxLoginEvent posted while this activity lives reaches
        // onWxLoginEvent.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //判断是否显示第三方登录
        if (SpUtils.getSwitches(LoginNewActivity.this).isThird_login()) {
            llThirdLoginView.setVisibility(View.GONE);
            llThirdLogin.setVisibility(View.GONE);
        } else {
            llThirdLoginView.setVisibility(View.GONE);
            llThirdLogin.setVisibility(View.GONE);
        }
        //判断是否切换
        if (SpUtils.getSwitches(LoginNewActivity.this).isPassword_login()) {
            setSelected(0);
        } else {
            setSelected(1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for the three bound views. The binding class sends their debounced clicks here,
     * and the switch tells them apart by view id.
     */
    @OnClick({R.id.rl_login_code,R.id.iv_wx,R.id.iv_qq})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.iv_qq:
                loginQQ();
                break;
            case R.id.iv_wx:
                loginWx();
                break;
            case R.id.rl_login_code:
                // The label texts change together with the fragment, so the title names the form
                // now showing and the toggle names the other one.
                if (loginMode == 0) {
                    tvSelect.setText(mContext.getResources().getString(R.string.code_login));
                    tvSwitch.setText(mContext.getResources().getString(R.string.use_account_login));
                    setSelected(1);
                    loginMode = 1;
                } else {
                    tvSelect.setText(mContext.getResources().getString(R.string.account_login));
                    tvSwitch.setText(mContext.getResources().getString(R.string.use_code_login));
                    setSelected(0);
                    loginMode = 0;
                }
                break;
        }
    }

    /**
     * Sends a WeChat authorization request through the API object held by the application. The
     * answer does not come back to this method; it arrives later as a WxLoginEvent.
     */
    private void loginWx() {
        IWXAPI wxapi = KHBApplication.mWxapi;
        if (wxapi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // The scope requests access to user info, and state is an opaque value that WeChat
            // returns with its response.
            req.scope = "snsapi_userinfo";
            req.state = "app_wechat";
            wxapi.sendReq(req);
        } else {
            Toast.makeText(LoginNewActivity.this, getString(R.string.not_wexin) + "！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses ShareSDK's QQ platform. On success, the user id, expiry and token from the platform
     * database go to loginThird with an empty code, the reverse of the WeChat call, which sends
     * only the code.
     */
    private void loginQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Gives ShareSDK the current activity before showUser starts the QQ flow.
        ShareSDK.setActivity(this);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                platform.getDb().exportData();
                PlatformDb platDB = platform.getDb();
                // The expiry becomes a string by concatenation; for example, 3600 is sent as
                // "3600".
                registerPresenter.loginThird("qq", "", platDB.getUserId(), platDB.getExpiresIn() + "", platDB.getToken());
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Errors here are only printed, so the user sees no message on this path.
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });

        // showUser(null) asks for the current account's own user data. It authorizes first if
        // needed and ends in one of the listener callbacks above.
        qq.showUser(null);
    }

    /**
     * Runs on the main thread because the presenter result leads to onSuccess, which starts
     * activities. Only the code is sent; openid, expiry and token are empty strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(WxLoginEvent bean) {
        registerPresenter1.loginThird("wechat", bean.getCode(), "", "", "");
    }


    /**
     * 设置选中
     *
     * @param position
     */
    // 0 密码登录; 1 验证码登录
    private void setSelected(int position) {
        // Hides whichever fragments exist, adds the requested one the first time it is needed,
        // then shows it. All of this is one transaction, so the swap is applied at once. A
        // position other than 0 or 1 only hides both.
        ftr = getSupportFragmentManager().beginTransaction();
        hideTransaction(ftr);
        switch (position) {
            case 1:
                if (loginCode == null) {
                    loginCode = new LoginCodeFragment();
                    ftr.add(R.id.frame_layout, loginCode);
                }
                ftr.show(loginCode);
                break;
            case 0:
                if (loginPsd == null) {
                    loginPsd = new LoginPsdFragment();
                    ftr.add(R.id.frame_layout, loginPsd);
                }
                ftr.show(loginPsd);
                break;
        }
        ftr.commit();
    }


    /**
     * 隐藏事务
     *
     * @param transaction
     */
    private void hideTransaction(FragmentTransaction transaction) {
        // The null checks cover the first call, when neither fragment has been created yet.
        if (loginPsd != null) {
            transaction.hide(loginPsd);
        }
        if (loginCode != null) {
            transaction.hide(loginCode);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (KHBApplication.ISZHIFA) {
            startActivity(new Intent(mContext, ZhifaGuideActivity.class));
        } else {
            startActivity(new Intent(mContext, GuideActivity.class));
        }
        AppManager.getAppManager().finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the Tencent SDK parse results for requests it started and report them to a
        // BaseUiListener. For the REQUEST_API / REQUEST_LOGIN pair, handleResultData is called as
        // well, with a second listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_API) {
            if (resultCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
                //登录
                Tencent.handleResultData(data, new BaseUiListener());
            }
        }
    }

    /**
     * is_linked 0 means the third-party account has no phone bound yet, so the platform and openid
     * are passed to BindPhoneActivity; any other value is treated as linked. A linked user with
     * more than one company chooses one in CompanyActivity using the token. With one company or
     * none, the profile is saved and the main screen opens.
     */
    @Override
    public void onSuccess(ThirdLoginBean bean) {
        ThirdLoginBean.DataBean bean1 = bean.getData();
        int is_linked = bean1.getIs_linked();  //1绑定.0没绑定

        String openid = bean1.getOpenid();
        String platform = bean1.getPlatform();
        if (is_linked == 0) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("platform", platform);
            intent.putExtra("openid", openid);
            startActivity(intent);
        } else {
            UserInfoBean info = bean1.getUser_info();
            if (bean1.getCompany_count() > 1) {
                Intent intent = new Intent(mContext, CompanyActivity.class);
                intent.putExtra("token", bean1.getToken());
                startActivity(intent);
            } else {

                // The token stored here comes from the response data, not from user_info, and the
                // company fields are read from company_info.
                HashMap<String, String> userInfo = new HashMap<>();
                userInfo.put("uid", info.getUid());
                userInfo.put("mobile", info.getMobile());
                userInfo.put("nickname", info.getNickname());
                userInfo.put("username", info.getUsername());
                userInfo.put("email", info.getEmail());
                userInfo.put("avatar", info.getAvatar());
                userInfo.put("selfConf", info.getSelf_conf());
                userInfo.put("confName", info.getConf_name());
                userInfo.put("liveConfUrl", info.getLive_conf_url());
                userInfo.put("liveConf", info.getLive_conf());
                userInfo.put("liveConfName", info.getLive_conf_name());
                userInfo.put("intercomConf", info.getIntercom_conf());
                userInfo.put("intercomConfName", info.getIntercom_conf_name());
                userInfo.put("position", info.getPosition());
                userInfo.put("company_serial", info.getCompany_serial());
                userInfo.put("userSig", info.getUserSig());
                userInfo.put("token", bean1.getToken());
                UserInfoBean.CompanyListBean companyinfo = bean1.getCompany_info();
                userInfo.put("company_conf", companyinfo.getCompany_conf());
                userInfo.put("normal_password", companyinfo.getNormal_password());
                userInfo.put("company_name", companyinfo.getCompany_name());
                userInfo.put("role", companyinfo.getRole());
                userInfo.put("is_pay", companyinfo.getIs_pay());
                userInfo.put("company_id", companyinfo.getCompany_id());
                SpUtils.saveUserInfo(mContext, "is_owner", companyinfo.getIs_owner());
                SpUtils.saveUserInfo(mContext, userInfo);
                Intent intentMain;
                // ISZHIFA is checked first, so it takes priority over the pad and ShuiWuJu flags
                // when more than one is set; MainActivity is used when none is set.
                if (KHBApplication.ISZHIFA) {
                    intentMain = new Intent(mContext, ZhifaMainActivity.class);
                } else if (CommonDataUrl.ISPAD) {
                    intentMain = new Intent(mContext, PadMainActivity.class);
                } else if (CommonDataUrl.ISSHUIWUJU) {
                    intentMain = new Intent(mContext, ShuiWuJuActivity.class);
                } else {
                    intentMain = new Intent(mContext, MainActivity.class);
                }
                startActivity(intentMain);
            }
        }
    }

    @Override
    public void onError(String errormessage) {
        ToastUtils.showErrorStatus(mContext, errormessage);
    }

    /**
     * Handles results from the Tencent SDK path. It reads openid, expires_in and access_token from
     * the JSON response and passes them to the same loginThird call that the ShareSDK path uses.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                registerPresenter.loginThird("qq", "", jsonObject.getString("openid"), jsonObject.getInt("expires_in") + "", jsonObject.getString("access_token"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort(mContext, getString(R.string.login_failed));
        }

        @Override
        public void onCancel() {

        }
    }


}
