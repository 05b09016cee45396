/*
 * Wraps file and meeting-record requests to ApiManager. Each method runs its call on the io
 * scheduler, delivers on the Android main thread and forwards the outcome to a callback fixed in
 * the constructor. Callbacks are called without null checks, so each one a method uses must be
 * non-null before that method runs. onCompleted is forwarded too, so a callback can receive
 * onError for an unsuccessful response and then onCompleted if the stream completes afterwards.
 * getConfdocList and getCloudList report to the same callback.
 */
package com.ralnoren.khbnew.model;

import android.content.Context;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.FilePresent;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileModel {
    /**
     * Callback for getConfrecordIndexList.
     */
    private FilePresent.IGetConfrecordList iGetTerminalList;
    private Context context;
    /**
     * Callback for getConfrecordList.
     */
    private FilePresent.IGetConfVideoList iGetConfVideoList;
    /**
     * Shared by getConfdocList and getCloudList, so its onNext gets ConfFileListBean results from
     * both and cannot tell the source apart by type.
     */
    private FilePresent.IGetConfdocbyidList iGetConfdocbyidList;
    /**
     * Callback for getConfdocIndexList.
     */
    private FilePresent.IGetConfdocList iGetConfdocList;
    /**
     * Callback for saveFile.
     */
    private FilePresent.ISaveFile iSaveFile;

    /**
     * Parameter order differs from field order: confdocList is the fourth parameter and
     * confdocbyidList the fifth, so callers must pass them in that order or the two list screens
     * receive each other's results.
     */
    public FileModel(Context mContext, FilePresent.IGetConfrecordList iFile, FilePresent.IGetConfVideoList confVideoList, FilePresent.IGetConfdocList confdocList, FilePresent.IGetConfdocbyidList confdocbyidList, FilePresent.ISaveFile saveFile) {
        this.context = mContext;
        this.iGetTerminalList = iFile;
        this.iGetConfVideoList = confVideoList;
        this.iGetConfdocbyidList = confdocbyidList;
        this.iGetConfdocList = confdocList;
        this.iSaveFile = saveFile;
    }

    /**
     * 保存文件
     *
     * @param token 加密token
     */
    public void saveFile(String token, String name, String size, String web_url) {
        // Sends the file's name, size and web_url as strings with the token; no value is checked
        // here.
        ApiManager.getInstance().saveFile(token, name, size, web_url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // Forwarded without a null check, so iSaveFile must be set; if the stream
                        // completes, this also runs after an unsuccessful bean has already been
                        // reported through onError.
                        iSaveFile.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iSaveFile.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // isSuccess() separates a delivered but refused request from a success;
                        // refusals reach onError with getMsg(), the same method used for transport
                        // failures.
                        if (baseBean.isSuccess()) {
                            iSaveFile.onNext(baseBean);
                        } else {
                            iSaveFile.onError(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取个人会议记录列表
     *
     * @param token 加密token
     */
    public void getConfrecordIndexList(String token, int page, int pageSize) {
        // page and pageSize pass straight to the API; no bounds are enforced here.
        ApiManager.getInstance().getConfrecordIndexList(token, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfrecordListBean>() {
                    @Override
                    public void onCompleted() {
                        iGetTerminalList.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception text from toString() is passed on, and no stack trace is
                        // printed here, so nothing else is logged.
                        iGetTerminalList.onError(e.toString());
                    }

                    @Override
                    public void onNext(ConfrecordListBean confrecordListBean) {
                        if (confrecordListBean.isSuccess()) {
                            iGetTerminalList.onNext(confrecordListBean);
                        } else {
                            iGetTerminalList.onError(confrecordListBean.getMsg());
                        }
                    }
                });
    }


    /**
     * 获取会议视频文件列表
     *
     * @param token 加密token
     */
    public void getConfrecordList(String token, String cid, int page, int pageSize) {
        // ApiManager takes cid last, after page and pageSize, while this method takes it second;
        // the reordering here keeps the two signatures matched.
        ApiManager.getInstance().getConfrecordList(token, page, pageSize, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfVideoListBean>() {
                    @Override
                    public void onCompleted() {
                        iGetConfVideoList.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iGetConfVideoList.onError(e.toString());
                    }

                    @Override
                    public void onNext(ConfVideoListBean confVideoListBean) {
                        if (confVideoListBean.isSuccess()) {
                            iGetConfVideoList.onNext(confVideoListBean);
                        } else {
                            iGetConfVideoList.onError(confVideoListBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取会议文档列表
     *
     * @param token 加密token
     */
    public void getConfdocIndexList(String token, int page, int pageSize) {
        // Calls ApiManager.getConfdocList, not getConfdocIndexList, and expects a
        // ConfrecordListBean; results go to iGetConfdocList.
        ApiManager.getInstance().getConfdocList(token, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfrecordListBean>() {
                    @Override
                    public void onCompleted() {
                        iGetConfdocList.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iGetConfdocList.onError(e.toString());
                    }

                    @Override
                    public void onNext(ConfrecordListBean doclistBean) {
                        if (doclistBean.isSuccess()) {
                            iGetConfdocList.onNext(doclistBean);
                        } else {
                            iGetConfdocList.onError(doclistBean.getMsg());
                        }
                    }
                });
    }


    /**
     * 根据会议id获取文档列表
     *
     * @param token 加密token
     */
    public void getConfdocList(String token, String docId, int page, int pageSize) {
        // Calls ApiManager.getConffileIndexList with docId moved to the last argument; results go
        // to iGetConfdocbyidList.
        ApiManager.getInstance().getConffileIndexList(token, page, pageSize, docId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfFileListBean>() {
                    @Override
                    public void onCompleted() {
                        iGetConfdocbyidList.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iGetConfdocbyidList.onError(e.toString());
                    }

                    @Override
                    public void onNext(ConfFileListBean doclistBean) {
                        if (doclistBean.isSuccess()) {
                            iGetConfdocbyidList.onNext(doclistBean);
                        } else {
                            iGetConfdocbyidList.onError(doclistBean.getMsg());
                        }
                    }
                });
    }

    /** 获取云空间列表
     *
     * @param token
     * @param type 文件类型 0、图片 1、视频 2、音乐 3、文档
     */
    public void getCloudList(String token, int type, int page, int limit) {
        // Reuses iGetConfdocbyidList, so a cloud list and a meeting document list share one
        // callback; if both are loaded together, their onNext and onCompleted calls interleave on
        // the same object.
        ApiManager.getInstance().getCloudList(token,type,page,limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfFileListBean>() {
                    @Override
                    public void onCompleted() {
                        iGetConfdocbyidList.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iGetConfdocbyidList.onError(e.toString());
                    }

                    @Override
                    public void onNext(ConfFileListBean confFileListBean) {
                        if (confFileListBean.isSuccess()) {
                            iGetConfdocbyidList.onNext(confFileListBean);
                        } else {
                            iGetConfdocbyidList.onError(confFileListBean.getMsg());
                        }
                    }
                });
    }
}
