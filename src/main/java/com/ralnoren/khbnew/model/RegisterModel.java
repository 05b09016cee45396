/*
 * Wraps the server calls for sign-up, password reset, verification-code sending, the several login
 * paths, version check, logout and feedback, and turns each reply into callbacks on interfaces the
 * presenter supplies. Each public method builds an RxJava subscriber and asks the ApiManager
 * singleton for the request observable. The request runs on the IO scheduler and its results are
 * delivered on the Android main thread. The callbacks, fixed at construction, are the only shared
 * state, and login, autologin and captchaloginRegister all report to the same login callback. Most
 * methods send a reply whose isSuccess() is false to onError with the server message, while logout
 * and feedback pass every reply to onNext.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.tencent.qcloud.tim.uikit.TUIKit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no per-request state, so calls may overlap; two requests in flight that report to the same
 * callback field interleave their callbacks.
 */
public class RegisterModel {
    /**
     * Used only by register().
     */
    RegisterPresenter.AvailableMobileInterface availableMobile;
    RegisterPresenter.ResetPsdInterface resetPsdInterface;
    RegisterPresenter.SendValidateInterface sendValidateInterface;
    /**
     * Shared by login(), autologin() and captchaloginRegister(), so the presenter cannot tell from
     * the callback alone which of them answered.
     */
    RegisterPresenter.LoginInterface loginInterface;
    RegisterPresenter.LoginThirdInterface loginThirdInterface;
    RegisterPresenter.CloudversionInterface cloudversionInterface;
    RegisterPresenter.CaptchaLoginInterface captchaLoginInterface;
    RegisterPresenter.LogoutInterface logoutInterface;
    RegisterPresenter.FeedBackInterface feedBackInterface;

    /**
     * Stores each callback as given; a method whose callback is null throws a NullPointerException
     * on the main thread when its first result arrives.
     */
    public RegisterModel(RegisterPresenter.AvailableMobileInterface availableMobile, RegisterPresenter.ResetPsdInterface resetPsdInterface, RegisterPresenter.SendValidateInterface sendValidateInterface, RegisterPresenter.LoginInterface loginInterface, RegisterPresenter.LoginThirdInterface loginThirdInterface, RegisterPresenter.CloudversionInterface cloudversionInterface, RegisterPresenter.CaptchaLoginInterface captchaLoginInterface, RegisterPresenter.LogoutInterface logoutInterface, RegisterPresenter.FeedBackInterface feedBackInterface) {
        this.availableMobile = availableMobile;
        this.resetPsdInterface = resetPsdInterface;
        this.sendValidateInterface = sendValidateInterface;
        this.loginInterface = loginInterface;
        this.loginThirdInterface = loginThirdInterface;
        this.cloudversionInterface = cloudversionInterface;
        this.captchaLoginInterface = captchaLoginInterface;
        this.logoutInterface = logoutInterface;
        this.feedBackInterface = feedBackInterface;
    }

    /**
     * Creates an account on the server; a reply with isSuccess() false reaches
     * availableMobile.onError with its message instead of onNext.
     */
    public void register(String telephone, String password, String code, String nickName, String areaCode) {
        Subscriber subscribeinner2 = new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {
                availableMobile.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.toString() gives the exception class name followed by its message, so
                // transport errors read differently from the plain server messages passed in the
                // else branch below.
                availableMobile.onError(e.toString());
            }

            @Override
            public void onNext(LoginUserBean bean) {
                if (bean.isSuccess()) {
                    availableMobile.onNext(bean);
                } else {
                    // If the source completes after this item, onCompleted still follows this
                    // onError, because the subscriber forwards completion unconditionally.
                    availableMobile.onError(bean.getMsg());
                }
            }
        };
        // subscribeOn keeps the request off the main thread, and observeOn makes all three
        // subscriber callbacks, and so the presenter's, run on the main thread, where views can be
        // updated.
        ApiManager.getInstance().register(telephone, password, code, nickName, areaCode).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);

    }

    /**
     * Asks the server to set newPassword for telephone with the given code and areaCode; only a
     * reply with isSuccess() true reaches onNext.
     */
    public void resetpwd(String telephone, String newPassword, String code, String areaCode) {
        Subscriber subscribeinner2 = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                resetPsdInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                resetPsdInterface.onError(e.toString());
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean.isSuccess()) {
                    resetPsdInterface.onNext(bean);
                } else {
                    resetPsdInterface.onError(bean.getMsg());
                }
            }
        };
        ApiManager.getInstance().resetpwd(telephone, newPassword, code, areaCode).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);

    }

    /**
     * Requests a verification code for telephone in areaCode; the typed result is a plain
     * BaseBean, so onNext mainly signals success.
     */
    public void send(String telephone, String areaCode) {
        Subscriber subscribeinner2 = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                sendValidateInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                sendValidateInterface.onError(e.toString());
            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean.isSuccess()) {
                    sendValidateInterface.onNext(bean);
                } else {
                    sendValidateInterface.onError(bean.getMsg());
                }
            }
        };
        ApiManager.getInstance().send(telephone, areaCode).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);

    }

    /**
     * Takes no phone number or password, only devicetype and version, and reports through
     * loginInterface exactly like login().
     */
    public void autologin(String devicetype, String version) {
        Subscriber subscribeinner2 = new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {
                loginInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loginInterface.onError(e.toString());
            }

            @Override
            public void onNext(LoginUserBean bean) {
                if (bean.isSuccess()) {
                    loginInterface.onNext(bean);
                } else {
                    loginInterface.onError(bean.getMsg());
                }
            }
        };
        ApiManager.getInstance().autologin(devicetype, version).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);

    }


    /**
     * Password login; its results share loginInterface with autologin() and
     * captchaloginRegister().
     */
    public void login(String telephone, String password) {
        Subscriber subscribeinner2 = new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {
                loginInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loginInterface.onError(e.toString());
            }

            @Override
            public void onNext(LoginUserBean bean) {
                if (bean.isSuccess()) {
                    loginInterface.onNext(bean);
                } else {
                    loginInterface.onError(bean.getMsg());
                }
            }
        };
        ApiManager.getInstance().login(telephone, password).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);

    }

    /**
     * Besides the caller's tokens and type, it sends an appType computed here, so callers do not
     * pass it.
     */
    public void loginThird(String openId, String unionId, String accessToken, String refreshToken, String type) {
        // App type sent to the server, chosen by the running process name
        String appType;
        // Each branch reads the process name again from TUIKit's application context; a name
        // matching none of the four listed gives the default "1", and a match on the second listed
        // name, for example, sends "3".
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            appType = "2";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            appType = "3";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            appType = "4";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            appType = "5";
        } else {
            appType = "1";
        }

        Subscriber subscribeinner2 = new Subscriber<ThirdLoginBean>() {
            @Override
            public void onCompleted() {
                loginThirdInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loginThirdInterface.onError(e.toString());
            }

            @Override
            public void onNext(ThirdLoginBean bean) {
                if (bean.isSuccess()) {
                    loginThirdInterface.onNext(bean);
                } else {
                    loginThirdInterface.onError(bean.getMsg());
                }
            }
        };
        // appType goes as the sixth argument, after type.
        ApiManager.getInstance().loginThird(openId, unionId, accessToken, refreshToken, type, appType).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);

    }

    /**
     * Sends the current version and returns the server's CloudVersionBean through
     * cloudversionInterface; an unsuccessful reply becomes onError.
     */
    public void cloudversion(String version) {
        Subscriber subscribeinner2 = new Subscriber<CloudVersionBean>() {
            @Override
            public void onCompleted() {
                cloudversionInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                cloudversionInterface.onError(e.toString());
            }

            @Override
            public void onNext(CloudVersionBean bean) {
                if (bean.isSuccess()) {
                    cloudversionInterface.onNext(bean);
                } else {
                    cloudversionInterface.onError(bean.getMsg());
                }
            }
        };
        ApiManager.getInstance().cloudversion(version).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);

    }

    /**
     * Takes the same parameters as captchalogin() but is typed as LoginUserBean and routed to
     * loginInterface, so its results reach the presenter the same way as a password login's.
     */
    public void captchaloginRegister(String telephone, String password, String code, String nickName, String areaCode, String from, String versionCode) {
        Subscriber subscribeinner2 = new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {
                loginInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loginInterface.onError(e.toString());
            }

            @Override
            public void onNext(LoginUserBean bean) {
                if (bean.isSuccess()) {
                    loginInterface.onNext(bean);
                } else {
                    loginInterface.onError(bean.getMsg());
                }
            }
        };
        ApiManager.getInstance().captchaloginRegister(telephone, password, code, nickName, areaCode, from, versionCode).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);

    }

    /**
     * Returns a CaptchaLoginBean to captchaLoginInterface, a separate callback from the one
     * captchaloginRegister() uses.
     */
    public void captchalogin(String telephone, String password, String code, String nickName, String areaCode, String from, String versionCode) {
        Subscriber subscribeinner2 = new Subscriber<CaptchaLoginBean>() {
            @Override
            public void onCompleted() {
                captchaLoginInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                captchaLoginInterface.onError(e.toString());
            }

            @Override
            public void onNext(CaptchaLoginBean bean) {
                if (bean.isSuccess()) {
                    captchaLoginInterface.onNext(bean);
                } else {
                    captchaLoginInterface.onError(bean.getMsg());
                }
            }
        };
        ApiManager.getInstance().captchalogin(telephone, password, code, nickName, areaCode, from, versionCode).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);

    }

    /**
     * Sends sign to the logout request and reports through logoutInterface.
     */
    public void logout(String sign) {
        Subscriber subscribeinner2 = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                logoutInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                logoutInterface.onError(e.toString());
            }

            @Override
            public void onNext(BaseBean bean) {
                // No isSuccess() check here, so a failed logout reply still arrives at onNext and
                // the presenter must inspect the bean itself.
                logoutInterface.onNext(bean);
            }
        };
        ApiManager.getInstance().logout(sign).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);

    }

    /**
     * Submits feedback content together with a contact mobile number.
     */
    public void feedback(String content, String mobile) {
        Subscriber subscribeinner2 = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                feedBackInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                feedBackInterface.onError(e.toString());
            }

            @Override
            public void onNext(BaseBean bean) {
                // As in logout(), every reply, successful or not, goes to onNext.
                feedBackInterface.onNext(bean);
            }
        };
        ApiManager.getInstance().feedback(content, mobile).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscribeinner2);
    }
}
