/*
 * Fetches message categories, message lists, home-page messages, space categories, space lists and
 * wallet service data from ApiManager, each on the io scheduler with delivery on the Android main
 * thread. Each request's subscriber forwards onCompleted, turns an unsuccessful bean into onError
 * with its getMsg() text, and passes successful beans to onNext. Callbacks are invoked without
 * null checks, so a method must only be called when its callback was supplied. message_list and
 * home_message both report to messageInterface.
 */
package com.ralnoren.khbnew.model;

import android.content.Context;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.presenter.MessagePresenter;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageModel {

    private Context mContext;
    /**
     * Callback for message_classification.
     */
    MessagePresenter.MessageListInterface messageListInterface;
    /**
     * Shared by message_list and home_message; both deliver MessageBean, so the callback cannot
     * tell from the type which request a result came from.
     */
    MessagePresenter.MessageInterface messageInterface;
    /**
     * Callback for spaceclass.
     */
    MessagePresenter.SpaceClassInterface spaceClassInterface;
    /**
     * Callback for service.
     */
    MessagePresenter.WallerServerInterface wallerServerInterface;
    /**
     * Callback for spacelist.
     */
    MessagePresenter.SpacelistInterface spacelistInterface;


    /**
     * Stores the five callbacks as given; none is checked for null here, so a missing one fails
     * only when its request's subscriber first calls it, as a NullPointerException on the main
     * thread.
     */
    public MessageModel(Context mContext, MessagePresenter.MessageListInterface listInterface,
                        MessagePresenter.MessageInterface messageInterface, MessagePresenter.SpaceClassInterface spaceClassInterface, MessagePresenter.WallerServerInterface wallerServerInterface
            , MessagePresenter.SpacelistInterface spacelistInterface) {
        this.mContext = mContext;
        this.messageListInterface = listInterface;
        this.messageInterface = messageInterface;
        this.spaceClassInterface = spaceClassInterface;
        this.wallerServerInterface = wallerServerInterface;
        this.spacelistInterface = spacelistInterface;
    }

    /**
     * 消息分类
     *
     * @param token
     */
    public void message_classification(String token) {
        // Only the token is sent; the result arrives as a MessageListBean through
        // messageListInterface.
        ApiManager.getInstance().message_classification(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageListBean>() {
                    @Override
                    public void onCompleted() {
                        // Forwarded even after a refused response was reported as onError,
                        // provided the stream then completes, so the callback should not assume
                        // onCompleted means success.
                        messageListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        messageListInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(MessageListBean baseBean) {
                        // A refused response never reaches onNext; its getMsg() text goes to
                        // onError instead, the same channel as network exceptions.
                        if (baseBean.isSuccess()) {
                            messageListInterface.onNext(baseBean);
                        } else {
                            messageListInterface.onError(baseBean.getMsg());
                        }
                    }
                });

    }

    /**
     * 根据分类获取信息
     *
     * @param token
     * @param type  0、系统信息 1、商城 2、支付 3、钱包 4、帮助
     */
    public void message_list(String token, String type) {
        // type is sent as a string; this method does not check it against the categories listed
        // above.
        ApiManager.getInstance().message_list(token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                        messageInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.toString() gives the exception class name plus its message,
                        // which is what the callback receives for transport failures.
                        messageInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(MessageBean baseBean) {
                        if (baseBean.isSuccess()) {
                            messageInterface.onNext(baseBean);
                        } else {
                            messageInterface.onError(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 首页获取信息
     *
     * @param token
     */
    public void home_message(String token) {
        // Uses the same messageInterface as message_list, so a home-page load and a category load
        // in flight together both land in one onNext.
        ApiManager.getInstance().home_message(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                        messageInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        messageInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(MessageBean baseBean) {
                        if (baseBean.isSuccess()) {
                            messageInterface.onNext(baseBean);
                        } else {
                            messageInterface.onError(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 空间分类
     *
     * @param token
     */
    public void spaceclass(String token) {
        // The token is the only argument; results go to spaceClassInterface.
        ApiManager.getInstance().spaceclass(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SpaceclassBean>() {
                    @Override
                    public void onCompleted() {
                        spaceClassInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        spaceClassInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(SpaceclassBean baseBean) {
                        if (baseBean.isSuccess()) {
                            spaceClassInterface.onNext(baseBean);
                        } else {
                            spaceClassInterface.onError(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 钱包服务
     */
    public void service(String token) {
        // Results arrive as a WalletServerBean through wallerServerInterface.
        ApiManager.getInstance().service(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletServerBean>() {
                    @Override
                    public void onCompleted() {
                        wallerServerInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        wallerServerInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(WalletServerBean baseBean) {
                        if (baseBean.isSuccess()) {
                            wallerServerInterface.onNext(baseBean);
                        } else {
                            wallerServerInterface.onError(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取空间列表
     *
     * @param token
     * @param type  1.综合空间   2.记录空间     3.数据空间    4.管理空间
     *              默认为1综合空间
     */
    public void spacelist(String token, String type) {
        // type is passed as given; this method sets no default when it is null or empty, so any
        // default must come from elsewhere.
        ApiManager.getInstance().spacelist(token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SpacelistBean>() {
                    @Override
                    public void onCompleted() {
                        spacelistInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No stack trace is printed on failure here; the string handed to the
                        // callback is the only record.
                        spacelistInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(SpacelistBean baseBean) {
                        if (baseBean.isSuccess()) {
                            spacelistInterface.onNext(baseBean);
                        } else {
                            spacelistInterface.onError(baseBean.getMsg());
                        }
                    }
                });
    }

}
