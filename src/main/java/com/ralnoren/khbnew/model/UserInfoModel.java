/*
 * Sends user, company, avatar, conference document and shorthand requests to the server and passes
 * each result to the presenter listener set aside for it. Every public method gets an Observable
 * from the ApiManager singleton and runs the request on the RxJava io scheduler. Callbacks arrive
 * on the Android main thread. A reply whose isSuccess() is false becomes a listener onError
 * carrying the bean's msg, and a thrown failure becomes onError with the exception text. The
 * listeners are fixed at construction and are the only state the methods read, so the requests do
 * not depend on call order.
 */
package com.ralnoren.khbnew.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.my_all.bean.AvatarBean;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.ui.my_all.bean.UploadConfdocBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each listener field is served by exactly one request method; for example, querycompany reports
 * only to queryCompanyInterface. If a listener was passed as null, that method's callbacks throw
 * NullPointerException on the main thread when they fire.
 */
public class UserInfoModel {
    UserInfoPresenter.UserInfoInterface userInfoInterface;
    UserInfoPresenter.CompanyInterface companyInterface;
    UserInfoPresenter.QueryCompanyInterface queryCompanyInterface;
    /**
     * Receives only the outcome of profile; perfectuser reports to updateCompanyNameInterface
     * instead.
     */
    UserInfoPresenter.SetUserInfoInterface setUserInfoInterface;
    UserInfoPresenter.UpLoadImageInterface upLoadImageInterface;
    UserInfoPresenter.ConfDocAllInterface confDocAllInterface;
    UserInfoPresenter.ConfDocUploadInterface confDocUploadInterface;
    UserInfoPresenter.ShorthandAllInterface shorthandAllInterface;
    UserInfoPresenter.ShorthandContactInterface shorthandContactInterface;
    UserInfoPresenter.ShorthandRecordInterface shorthandRecordInterface;
    /**
     * Filled by perfectuser, whose request carries nickname, company_info and position together.
     */
    UserInfoPresenter.UpdateCompanyNameInterface updateCompanyNameInterface;
    private Context mContext;

    /**
     * Only stores references; no request starts here. Arguments are positional and several share
     * the same shape, so swapping two listeners of the same type would send results to the wrong
     * screen without any compile error.
     */
    public UserInfoModel(Context mContext, UserInfoPresenter.UserInfoInterface userInfoInterface,
                         UserInfoPresenter.CompanyInterface companyInterface, UserInfoPresenter.QueryCompanyInterface queryCompanyInterface,
                         UserInfoPresenter.SetUserInfoInterface setUserInfoInterface, UserInfoPresenter.UpLoadImageInterface upLoadImageInterface,
                         UserInfoPresenter.ConfDocAllInterface confDocAllInterface, UserInfoPresenter.ConfDocUploadInterface confDocUploadInterface,
                         UserInfoPresenter.ShorthandAllInterface shorthandAllInterface, UserInfoPresenter.ShorthandContactInterface shorthandContactInterface,
                         UserInfoPresenter.ShorthandRecordInterface shorthandRecordInterface, UserInfoPresenter.UpdateCompanyNameInterface updateCompanyNameInterface) {
        this.mContext = mContext;
        this.userInfoInterface = userInfoInterface;
        this.companyInterface = companyInterface;
        this.queryCompanyInterface = queryCompanyInterface;
        this.setUserInfoInterface = setUserInfoInterface;
        this.upLoadImageInterface = upLoadImageInterface;
        this.confDocAllInterface = confDocAllInterface;
        this.confDocUploadInterface = confDocUploadInterface;
        this.shorthandAllInterface = shorthandAllInterface;
        this.shorthandContactInterface = shorthandContactInterface;
        this.shorthandRecordInterface = shorthandRecordInterface;
        this.updateCompanyNameInterface = updateCompanyNameInterface;
    }

    /**
     * Loads the user's data for the given token and delivers a UserDataBean to userInfoInterface.
     */
    public void index(String token) {
        // subscribeOn makes the network work run on Schedulers.io() instead of the caller's
        // thread, and observeOn moves every callback back to the main thread. Every other method
        // repeats this pattern.
        ApiManager.getInstance().index(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserDataBean>() {
                    @Override
                    public void onCompleted() {
                        userInfoInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only index, changecompany and querycompany print the stack trace; the
                        // other methods pass just the text on.
                        e.printStackTrace();
                        // toString() yields the class name followed by the message, e.g.
                        // "java.net.SocketTimeoutException: timeout", so listeners get more than
                        // the bare message.
                        userInfoInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(UserDataBean bean) {
                        // A reply the server marks unsuccessful goes to onError with its msg. If
                        // the stream then completes, onCompleted still follows, so a listener can
                        // see onError and then onCompleted for one request.
                        if (bean.isSuccess()) {
                            userInfoInterface.onNext(bean);
                        } else {
                            userInfoInterface.onError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends company_info for the given id and expects a LoginUserBean back, which goes to
     * companyInterface.
     */
    public void changecompany(String token, String id, String company_info) {
        ApiManager.getInstance().changecompany(token, id, company_info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginUserBean>() {
                    @Override
                    public void onCompleted() {
                        companyInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        companyInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(LoginUserBean bean) {
                        if (bean.isSuccess()) {
                            companyInterface.onNext(bean);
                        } else {
                            companyInterface.onError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Searches companies by name. limit is forwarded as a String exactly as given, and the result
     * goes to queryCompanyInterface.
     */
    public void querycompany(String token, String name, String limit) {
        ApiManager.getInstance().querycompany(token, name, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryCompanyBean>() {
                    @Override
                    public void onCompleted() {
                        queryCompanyInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        queryCompanyInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(QueryCompanyBean bean) {
                        if (bean.isSuccess()) {
                            queryCompanyInterface.onNext(bean);
                        } else {
                            queryCompanyInterface.onError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends all six profile fields unchanged, with no checks for null or empty values in this
     * method. The outcome goes to setUserInfoInterface.
     */
    public void profile(String token, String nickname, String sex, String birthday, String email, String phone, String address) {
        ApiManager.getInstance().profile(token, nickname, sex, birthday, email, phone, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        setUserInfoInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike index, no stack trace is printed here; the exception text is the
                        // only trace of the failure.
                        setUserInfoInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.isSuccess()) {
                            setUserInfoInterface.onNext(bean);
                        } else {
                            setUserInfoInterface.onError(bean.getMsg());
                        }
                    }
                });
    }

    /*
    修改用户信息并补充信息
     */
    public void perfectuser(String token, String nickname, String company_info, String position) {
        // Reports through updateCompanyNameInterface rather than setUserInfoInterface, so the
        // screen can tell this save apart from a profile save even though both return a BaseBean.
        ApiManager.getInstance().perfectuser(token, nickname, company_info, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        updateCompanyNameInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateCompanyNameInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.isSuccess()) {
                            updateCompanyNameInterface.onNext(bean);
                        } else {
                            updateCompanyNameInterface.onError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Only the first bitmap in the list is uploaded. An empty list throws
     * IndexOutOfBoundsException before any request exists, and a null list throws
     * NullPointerException.
     */
    public void changeavatar(String token, List<Bitmap> bitmaps) {
        // zipImage runs synchronously on the calling thread, before subscribeOn has any effect, so
        // calling this method from the main thread blocks it while the image is compressed. The
        // returned string is then used as a file path.
        String temp = PictrueUtils.zipImage(bitmaps.get(0));
        // The same string serves as the form filename and as the path to read, so the server
        // receives the full local path as the file name under the field "file". OkHttp reads the
        // File only when the body is written, so the file must still exist when the io thread
        // sends the request.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", temp, RequestBody.create(MediaType.parse("multipart/form-data"), new File(temp)));
        // The avatar result, an AvatarBean, goes to upLoadImageInterface.
        ApiManager.getInstance().changeavatar(token, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AvatarBean>() {
                    @Override
                    public void onCompleted() {
                        upLoadImageInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        upLoadImageInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(AvatarBean bean) {
                        if (bean.isSuccess()) {
                            upLoadImageInterface.onNext(bean);
                        } else {
                            upLoadImageInterface.onError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the user's conference document list as a ConfDocListBean and reports to
     * confDocAllInterface.
     */
    public void myself(String token) {
        ApiManager.getInstance().myself(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfDocListBean>() {
                    @Override
                    public void onCompleted() {
                        confDocAllInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        confDocAllInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(ConfDocListBean bean) {
                        if (bean.isSuccess()) {
                            confDocAllInterface.onNext(bean);
                        } else {
                            confDocAllInterface.onError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Unlike changeavatar, this method expects the caller to build the multipart part, so the
     * field name, file name and media type are the caller's choice. The result goes to
     * confDocUploadInterface.
     */
    public void newupload(String token, MultipartBody.Part file) {
        ApiManager.getInstance().newupload(token, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadConfdocBean>() {
                    @Override
                    public void onCompleted() {
                        confDocUploadInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown failure and an unsuccessful reply both reach
                        // confDocUploadInterface.onError, so the listener receives a plain string
                        // either way and cannot tell the two apart by type.
                        confDocUploadInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(UploadConfdocBean bean) {
                        if (bean.isSuccess()) {
                            confDocUploadInterface.onNext(bean);
                        } else {
                            confDocUploadInterface.onError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads all shorthand entries for the token and delivers a ShorthandListBean to
     * shorthandAllInterface.
     */
    public void shorthandAll(String token) {
        ApiManager.getInstance().shorthandAll(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShorthandListBean>() {
                    @Override
                    public void onCompleted() {
                        shorthandAllInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        shorthandAllInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(ShorthandListBean bean) {
                        if (bean.isSuccess()) {
                            shorthandAllInterface.onNext(bean);
                        } else {
                            shorthandAllInterface.onError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Pages contacts of one conference. offset is an int while limit is a String, and both pass
     * through unchanged; for example, offset 20 with limit "10" asks for the third page of ten.
     */
    public void shorthandContactAll(String token, String conference_id, int offset, String limit) {
        ApiManager.getInstance().shorthandContactAll(token, conference_id, offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShorthandContactBean>() {
                    @Override
                    public void onCompleted() {
                        shorthandContactInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure here only reports; nothing retries, so a later page must be
                        // requested again by the caller.
                        shorthandContactInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(ShorthandContactBean bean) {
                        if (bean.isSuccess()) {
                            shorthandContactInterface.onNext(bean);
                        } else {
                            shorthandContactInterface.onError(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Saves one shorthand record. The times, lang_type and body are forwarded as strings with no
     * parsing here, duration is a long passed as given, and a BaseBean result goes to
     * shorthandRecordInterface.
     */
    public void shorthandRecord(String token, String conference_id, String host_account, String contact_account, String start_time, String end_time, String lang_type, String body, long duration) {
        ApiManager.getInstance().shorthandRecord(token, conference_id, host_account, contact_account, start_time, end_time, lang_type, body, duration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        shorthandRecordInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        shorthandRecordInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Success carries no data beyond the BaseBean itself, so the listener
                        // learns only that the record was accepted.
                        if (bean.isSuccess()) {
                            shorthandRecordInterface.onNext(bean);
                        } else {
                            shorthandRecordInterface.onError(bean.getMsg());
                        }
                    }
                });
    }
}
