/*
 * Runs three remote calls through the ApiManager singleton and reports each outcome to an optional
 * presenter callback: a version check, a customer lookup by country code, and saving a call log.
 * Each request subscribes on the io scheduler and observes on the Android main thread, so the
 * callbacks run on the UI thread. A response whose isSuccess is true goes to onNext. Otherwise the
 * response's getMsg text, or a thrown error's getMessage, goes to onError. Stream completion is
 * never forwarded.
 */
package com.ralnoren.khbnew.model;

import android.content.Context;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.FindCustomersBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.presenter.CommonPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonModel {

    private Context context;
    /**
     * Any of these three callbacks may be null. Every subscriber checks for null before calling,
     * and when the callback is null the result is simply dropped.
     */
    private CommonPresenter.IGetCheckVersion iGetCheckVersion;
    private CommonPresenter.FindCustomersInterface findCustomersInterface;
    private CommonPresenter.SaveCallInterface saveCallInterface;

    public CommonModel(Context context, CommonPresenter.IGetCheckVersion iGetCheckVersion, CommonPresenter.FindCustomersInterface findCustomersInterface, CommonPresenter.SaveCallInterface saveCallInterface) {
        this.context = context;
        this.iGetCheckVersion = iGetCheckVersion;
        this.findCustomersInterface = findCustomersInterface;
        this.saveCallInterface = saveCallInterface;
    }

    /**
     * Sends the installed version code and name. An UpdateAppBean that reports success reaches
     * iGetCheckVersion.onNext.
     */
    public void update(String versionCode, String versionName) {
        ApiManager.getInstance().update(versionCode, versionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateAppBean>() {
                    // Completion carries no data and is not passed on, unlike in ConfModel, whose
                    // callbacks also receive onCompleted.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (iGetCheckVersion != null) {
                            // getMessage returns null for an exception created without a message,
                            // so the callback can receive null here.
                            iGetCheckVersion.onError(e.getMessage());
                        }
                        // The stack trace is printed whether or not a callback is registered.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UpdateAppBean page) {
                        if (iGetCheckVersion != null) {
                            // A reply that arrived but reports failure is turned into onError with
                            // the server's message. The callback therefore handles it the same way
                            // as a transport error.
                            if (page.isSuccess()) {
                                iGetCheckVersion.onNext(page);
                            } else {
                                iGetCheckVersion.onError(page.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Looks up customers for countryCode and delivers a FindCustomersBean through
     * findCustomersInterface, using the same success and error split as update.
     */
    public void findcustomerss(String countryCode) {
        ApiManager.getInstance().findcustomerss(countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FindCustomersBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (findCustomersInterface != null) {
                            findCustomersInterface.onError(e.getMessage());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(FindCustomersBean page) {
                        if (findCustomersInterface != null) {
                            if (page.isSuccess()) {
                                findCustomersInterface.onNext(page);
                            } else {
                                findCustomersInterface.onError(page.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * callCount is the only int parameter, and all three values go positionally to
     * ApiManager.savecallLog. The BaseBean reply carries only a success flag and a message.
     */
    public void savecallLog(String callCid, int callCount, String callCustomer) {
        ApiManager.getInstance().savecallLog(callCid, callCount, callCustomer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (saveCallInterface != null) {
                            saveCallInterface.onError(e.getMessage());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean page) {
                        if (saveCallInterface != null) {
                            if (page.isSuccess()) {
                                saveCallInterface.onNext(page);
                            } else {
                                saveCallInterface.onError(page.getMsg());
                            }
                        }
                    }
                });
    }
}
