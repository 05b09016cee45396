/*
 * Fetches the terminal list from the server for a sign value and passes it to a presenter
 * callback, with the request on the IO scheduler and the callbacks on the Android main thread.
 */
package com.ralnoren.khbnew.model;

import android.content.Context;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TerminalModel {
    private Context context;
    private TerminalPresent.IGetTerminalList iGetTerminalList;

    public TerminalModel(Context context, TerminalPresent.IGetTerminalList iGetTerminalList) {
        this.context = context;
        this.iGetTerminalList = iGetTerminalList;
    }

    /**
     * A reply with isSuccess() false goes to onError with its message, and onCompleted still
     * follows if the source completes, since completion is forwarded unconditionally.
     */
    public void getTerminalList(String sign) {
        Subscriber subscriber = new Subscriber<TerminalListBean>() {
            @Override
            public void onCompleted() {
               iGetTerminalList.onCompleted();

            }

            @Override
            public void onError(Throwable e) {
                // Transport failures arrive as the Throwable's toString(), with class name and
                // message together.
                iGetTerminalList.onError(e.toString());

            }

            @Override
            public void onNext(TerminalListBean terminalListBean) {
                if (terminalListBean.isSuccess()) {
                    iGetTerminalList.onNext(terminalListBean);

                } else {
                    iGetTerminalList.onError(terminalListBean.getMsg());

                }

            }
        };
        ApiManager.getInstance().getTerminalList(sign).subscribeOn(Schedulers.io())//网络请求IO线程
                .observeOn(AndroidSchedulers.mainThread())//结果主线程
                .subscribe(subscriber);

    }

}
