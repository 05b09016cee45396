/*
 * Sits between the register and login screens and RegisterModel. Each public method forwards its
 * arguments to the model. The model reports back through nine callback objects that the presenter
 * builds and hands to it in the constructor. Each callback passes onError and onNext to the
 * matching view interface when the constructor's view implements it, and drops them otherwise.
 * login and autologin show a progress dialog, and the login and captcha-login callbacks dismiss it
 * on completion or error. The saved Context is used to build that dialog and to read the process
 * name for the version check.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.model.RegisterModel;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.regitser.AvailableMobileRegisterView;
import com.ralnoren.khbnew.view.regitser.CaptchaLoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.FeedBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginThirdCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LogoutRegisterView;
import com.ralnoren.khbnew.view.regitser.ResetPsdView;
import com.ralnoren.khbnew.view.regitser.SendValidateRegisterView;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;

public class RegisterPresenter {
    /**
     * Set only by login and autologin, and each of those calls replaces the previous dialog. Read
     * by the login and captcha-login callbacks, which dismiss it only when it is not null.
     */
    private MProgressDialog mProgressDialog;
    BaseView baseView;
    /**
     * Each view field holds the constructor's view cast to one interface, or stays null when the
     * view does not implement it. Every callback checks its field for null before forwarding.
     */
    AvailableMobileRegisterView availableMobileView;
    ResetPsdView resetPsdView;
    SendValidateRegisterView sendValidateView;
    LoginCallBackRegisterView loginCallBackView;
    LoginThirdCallBackRegisterView loginThirdCallBackRegisterView;
    CloudVeisionCallBackRegisterView cloudVeisionCallBackRegisterView;
    CaptchaLoginCallBackRegisterView captchaLoginCallBackRegisterView;
    LogoutRegisterView logoutRegisterView;
    FeedBackRegisterView feedBackRegisterView;

    RegisterModel registerModel;
    private Context mContext;

    public RegisterPresenter(Context context, BaseView baseView) {
        this.baseView = baseView;

        // The checks are independent because one screen may implement several interfaces. Several
        // fields can then point to the same object.
        if (baseView instanceof AvailableMobileRegisterView) {
            availableMobileView = (AvailableMobileRegisterView) baseView;
        }
        if (baseView instanceof ResetPsdView) {
            resetPsdView = (ResetPsdView) baseView;
        }
        if (baseView instanceof SendValidateRegisterView) {
            sendValidateView = (SendValidateRegisterView) baseView;
        }
        if (baseView instanceof LoginCallBackRegisterView) {
            loginCallBackView = (LoginCallBackRegisterView) baseView;
        }
        if (baseView instanceof LoginThirdCallBackRegisterView) {
            loginThirdCallBackRegisterView = (LoginThirdCallBackRegisterView) baseView;
        }
        if (baseView instanceof CloudVeisionCallBackRegisterView) {
            cloudVeisionCallBackRegisterView = (CloudVeisionCallBackRegisterView) baseView;
        }
        if (baseView instanceof CaptchaLoginCallBackRegisterView) {
            captchaLoginCallBackRegisterView = (CaptchaLoginCallBackRegisterView) baseView;
        }
        if (baseView instanceof LogoutRegisterView) {
            logoutRegisterView = (LogoutRegisterView) baseView;
        }
        if (baseView instanceof FeedBackRegisterView) {
            feedBackRegisterView=(FeedBackRegisterView)baseView;
        }
        // The callback fields are declared below the constructor, but Java runs field initializers
        // before the constructor body. They are therefore already built when they are passed to
        // the model here.
        registerModel = new RegisterModel(availableMobile, resetPsdInterface, sendValidateInterface, loginInterface,
                loginThirdInterface, cloudversionInterface, captchaLoginInterface, logoutInterface, feedBackInterface);
        mContext = context;
    }

    /**
     * Forwards the user data as an available-mobile success. onCompleted does nothing here or in
     * most of the other callbacks.
     */
    AvailableMobileInterface availableMobile = new AvailableMobileInterface() {
        @Override
        public void onError(String msg) {
            if (availableMobileView!=null){
                availableMobileView.onError(msg);
            }

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(LoginUserBean data) {
            if (availableMobileView!=null){
                availableMobileView.onAvailableMobileSuccess(data);
            }

        }
    };

    ResetPsdInterface resetPsdInterface = new ResetPsdInterface() {
        @Override
        public void onError(String msg) {
            if (resetPsdView!=null){
                resetPsdView.onError(msg);

            }

        }

        @Override
        public void onCompleted() {

        }

        // The bean's content is not read, so any onNext counts as a successful reset.
        @Override
        public void onNext(BaseBean data) {
            if (resetPsdView!=null){
                resetPsdView.onResetSuccess();

            }


        }
    };

    SendValidateInterface sendValidateInterface = new SendValidateInterface() {
        @Override
        public void onError(String msg) {
            if (sendValidateView!=null) {
                sendValidateView.onError(msg);
            }
        }

        @Override
        public void onCompleted() {

        }

        // As with reset, any onNext is reported as a send success without looking at the bean.
        @Override
        public void onNext(BaseBean data) {
            if (sendValidateView!=null) {
                sendValidateView.onSendSuccess();
            }
        }
    };

    /**
     * The dialog is dismissed on error and on completion but not in onNext. It stays visible after
     * the user data arrives until the model signals one of the other two.
     */
    LoginInterface loginInterface = new LoginInterface() {
        @Override
        public void onError(String msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (loginCallBackView!=null) {
                loginCallBackView.onError(msg);
            }
        }

        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onNext(LoginUserBean loginUserBean) {
            if (loginCallBackView!=null) {
                loginCallBackView.onSuccess(loginUserBean);
            }
        }
    };

    /**
     * Forwards the third-party login bean unchanged. Unlike loginInterface, it never touches the
     * progress dialog.
     */
    LoginThirdInterface loginThirdInterface = new LoginThirdInterface() {
        @Override
        public void onError(String msg) {
            if (loginThirdCallBackRegisterView!=null) {
                loginThirdCallBackRegisterView.onError(msg);
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(ThirdLoginBean thirdLoginBean) {
            if (loginThirdCallBackRegisterView!=null) {
                loginThirdCallBackRegisterView.onSuccess(thirdLoginBean);
            }
        }
    };

    /**
     * Passes the version bean to the view unchanged, and no dialog is involved.
     */
    CloudversionInterface cloudversionInterface = new CloudversionInterface() {
        @Override
        public void onError(String msg) {
            if (cloudVeisionCallBackRegisterView!=null){
                cloudVeisionCallBackRegisterView.onError(msg);
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(CloudVersionBean data) {
            if (cloudVeisionCallBackRegisterView!=null){
                cloudVeisionCallBackRegisterView.onSuccess(data);
            }

        }
    };

    /**
     * Dismisses the dialog the same way as the login callback. Neither captcha method creates a
     * dialog, so only one left by an earlier login or autologin call is dismissed here.
     */
    CaptchaLoginInterface captchaLoginInterface = new CaptchaLoginInterface() {
        @Override
        public void onError(String msg) {

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (captchaLoginCallBackRegisterView!=null){
                captchaLoginCallBackRegisterView.onError(msg);
            }
        }

        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onNext(CaptchaLoginBean data) {
            if (captchaLoginCallBackRegisterView!=null){
                captchaLoginCallBackRegisterView.onSuccess(data);
            }

        }
    };

    LogoutInterface logoutInterface = new LogoutInterface() {
        @Override
        public void onError(String msg) {
            if (logoutRegisterView!=null){
                logoutRegisterView.onError(msg);
            }
        }

        @Override
        public void onCompleted() {

        }

        // Success is reported without reading the bean, and an empty string is handed to the
        // view's success method.
        @Override
        public void onNext(BaseBean data) {
            if (logoutRegisterView!=null){
                logoutRegisterView.onLoginCallBackRegisterSuccess("");
            }

        }
    };

    FeedBackInterface feedBackInterface = new FeedBackInterface() {
        @Override
        public void onError(String msg) {
            if (feedBackRegisterView!=null){
                feedBackRegisterView.onError(msg);
            }
        }

        @Override
        public void onCompleted() {

        }

        // Unlike the other callbacks, onNext checks the bean's success flag. A reply that arrives
        // normally can therefore still end in onError with the server's message.
        @Override
        public void onNext(BaseBean data) {
            if (feedBackRegisterView!=null){
                if (data.isSuccess()){
                    feedBackRegisterView.onFeedBackSuccess();
                }else {
                    //自定义服务器出错dataBean
                    feedBackRegisterView.onError(data.getMsg());
                }

            }

        }
    };

    /**
     * Only forwards to the model. The presenter itself picks no callback for the outcome.
     */
    public void register(String mobile, String password, String validate, String shareCode,String deviceId ) {
        registerModel.register(mobile, password, validate, shareCode,deviceId);
    }

    public void resetpwd(String mobile, String password, String validate, String confirm_time) {
        registerModel.resetpwd(mobile, password, validate, confirm_time);
    }

    public void send(String mobile, String password) {
        registerModel.send(mobile, password);
    }

    /**
     * Builds and shows a new dialog on the saved context before the request, so the context must
     * be able to show a dialog. loginInterface dismisses it on completion or error.
     */
    public void login(String mobile, String password) {
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        registerModel.login(mobile, password);
    }

    /**
     * Shows a dialog exactly as login does, then passes the token and device id to the model
     * unchanged.
     */
    public void autologin(String token, String deviceId) {
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        registerModel.autologin(token, deviceId);
    }

    public void loginThird(String unionId, String nickName, String openId, String type, String deviceId) {

        registerModel.loginThird(unionId, nickName, openId, type, deviceId);
    }

    /**
     * The literal is on the left of equals, so a null process name takes the "1" branch instead of
     * throwing.
     */
    public void cloudversion() {
        String cloudversion;
        String processName = mContext.getApplicationInfo().processName;
        // the khbfyjp build reports version type "2", all others "1"
        if ("com.ralnoren.khbfyjp".equals(processName)) {
            cloudversion = "2";
        } else {
            cloudversion = "1";
        }
        registerModel.cloudversion(cloudversion);
    }

    /**
     * Unlike login, neither captcha method shows a progress dialog before calling the model.
     */
    public void captchaloginRegister(String mobile, String captcha, String inviteCode, String validate, String deviceId,String channel,String imeino) {
        registerModel.captchaloginRegister(mobile, captcha, inviteCode, validate, deviceId,channel,imeino);
    }

    public void captchalogin(String mobile, String captcha, String inviteCode, String validate, String deviceId,String channel,String imeino) {
        registerModel.captchalogin(mobile, captcha, inviteCode, validate, deviceId,channel,imeino);
    }

    public void logout(String token) {
        registerModel.logout(token);
    }

    public void feedback(String content, String mobile) {
        registerModel.feedback(content, mobile);
    }

    /**
     * These empty interfaces only fix CommonInterface's data type for each request. That gives the
     * model a separate callback type per operation, and several of them share BaseBean.
     */
    public interface AvailableMobileInterface extends CommonInterface<LoginUserBean> {

    }

    public interface ResetPsdInterface extends CommonInterface<BaseBean> {

    }

    public interface SendValidateInterface extends CommonInterface<BaseBean> {

    }

    public interface LoginInterface extends CommonInterface<LoginUserBean> {

    }

    public interface LoginThirdInterface extends CommonInterface<ThirdLoginBean> {

    }

    public interface CloudversionInterface extends CommonInterface<CloudVersionBean> {

    }

    public interface CaptchaLoginInterface extends CommonInterface<CaptchaLoginBean> {

    }

    public interface LogoutInterface extends CommonInterface<BaseBean> {

    }

    public interface FeedBackInterface extends CommonInterface<BaseBean> {

    }
}
