/*
 * Wraps the app's payment, plan, service, order, wallet and recharge HTTP calls in RxJava 1
 * subscriptions and sends each answer to a callback supplied by the presenter. Every public method
 * makes one ApiManager call, runs it on the io scheduler and moves delivery to the Android main
 * thread. A bean whose isSuccess() is true goes to the callback's onNext, a false one sends its
 * getMsg() text to onError, and a thrown error sends Throwable.toString() to onError. The
 * callbacks, all fixed at construction and several shared by more than one method, are the only
 * state. Order-creating and verifying methods first pick a channel string from the running process
 * name.
 */
package com.ralnoren.khbnew.model;

import android.util.Log;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PlanDetailData;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.ui.home_all.bean.TimePlanBean;
import com.ralnoren.khbnew.ui.my_all.bean.MyWalletEntity;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeSubBean;
import com.ralnoren.khbnew.ui.my_all.bean.TerminalOrderListData;
import com.tencent.qcloud.tim.uikit.TUIKit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no request state of its own, so calls don't depend on each other. Results leave only
 * through the callback fields set in the constructor, so a caller that wants a result must pass a
 * non-null callback for that method.
 */
public class PayModel {
    /**
     * Shared by planlist and servicelist, so both lists reach the same onNext. If both requests
     * are in flight, the callback can tell which one answered only from the data itself.
     */
    PayPresenter.PlanListInterface planListInterface;
    PayPresenter.ModeListInterface modeListInterface;
    PayPresenter.ModeDetailInterface modeDetailInterface;
    PayPresenter.OrderListInterface orderListInterface;
    PayPresenter.TerminalOrderListInterface terminalOrderListInterface;
    PayPresenter.CurrentPlanInterface currentPlanInterface;
    /**
     * Shared by detail and servicedetail in the same way as the list callback, with the same
     * PlanDetailData type from both.
     */
    PayPresenter.PlanDetailInterface planDetailInterface;
    PayPresenter.GetMyWalletInterface mGetMyWalletInterface;
    /**
     * Receives the result of both closeTimePlan and closeTimeService, with no marker of which call
     * produced it.
     */
    PayPresenter.ClosePlanInterface closePlanInterface;
    PayPresenter.FreePlanInterface freePlanInterface;
    PayPresenter.CurrentServiceInterface currentServiceInterface;
    PayPresenter.OpenPlanInterface  openPlanInterface;
    PayPresenter.RechargeListInterface  rechargeListInterface;
    PayPresenter.RechargeSubInterface  rechargeSubInterface;
    /**
     * Receives order results from appPay, appTerminalPay and modeorder. The PayBean it gets comes
     * from whichever of the three was called last to answer.
     */
    PayPresenter.WeChatPayInterface  weChatPayInterface;
    /**
     * Used only by payVerify. getRechargeBackInfo reports to the separate field below, even though
     * both return PayBackInfoBean.
     */
    PayPresenter.PayBackInfoInterface  payBackInfoInterface;
    PayPresenter.RechargeBackInfoInterface  rechargeBackInfoInterface;

    /**
     * Takes one callback per result kind in a fixed positional order and only stores them. Any may
     * be null: the matching methods still send their request but then drop the result, so a screen
     * that needs one result can pass null for the rest.
     */
    public PayModel(PayPresenter.PlanListInterface planListInterface,
                    PayPresenter.ModeListInterface modeListInterface,
                    PayPresenter.ModeDetailInterface modeDetailInterface,
                    PayPresenter.OrderListInterface orderListInterface,
                    PayPresenter.TerminalOrderListInterface terminalOrderListInterface,
                    PayPresenter.CurrentPlanInterface currentPlanInterface,
                    PayPresenter.PlanDetailInterface planDetailInterface,
                    PayPresenter.GetMyWalletInterface getMyWalletInterface,
                    PayPresenter.ClosePlanInterface closePlanInterface,
                    PayPresenter.FreePlanInterface freePlanInterface,
                    PayPresenter.CurrentServiceInterface currentServiceInterface,
                    PayPresenter.OpenPlanInterface openPlanInterface,
                    PayPresenter.RechargeListInterface rechargeListInterface,
                    PayPresenter.RechargeSubInterface rechargeSubInterface,
                    PayPresenter.WeChatPayInterface weChatPayInterface,
                    PayPresenter.PayBackInfoInterface payBackInfoInterface,
                    PayPresenter.RechargeBackInfoInterface rechargeBackInfoInterface,
                    PayPresenter.RechargeHistoryoInterface rechargeHistoryoInterface
    ) {
        this.planListInterface = planListInterface;
        this.modeListInterface = modeListInterface;
        this.modeDetailInterface = modeDetailInterface;
        this.orderListInterface = orderListInterface;
        this.terminalOrderListInterface = terminalOrderListInterface;
        this.currentPlanInterface = currentPlanInterface;
        this.planDetailInterface = planDetailInterface;
        this.mGetMyWalletInterface = getMyWalletInterface;
        this.closePlanInterface = closePlanInterface;
        this.freePlanInterface = freePlanInterface;
        this.currentServiceInterface = currentServiceInterface;
        this.openPlanInterface = openPlanInterface;
        this.rechargeListInterface = rechargeListInterface;
        this.rechargeSubInterface = rechargeSubInterface;
        this.weChatPayInterface = weChatPayInterface;
        this.payBackInfoInterface = payBackInfoInterface;
        this.rechargeBackInfoInterface = rechargeBackInfoInterface;
        // The last argument fills a field declared further down the class, next to walletRecord,
        // which is its only user.
        this.rechargeHistoryoInterface = rechargeHistoryoInterface;
    }

    /**
     * Creates a plan or service order and hands the PayBean to weChatPayInterface. The channel is
     * not a parameter; it is derived below from the process name. The other six values pass
     * through unchanged, with channelString placed between serviceId and amount in the ApiManager
     * call.
     */
    public void appPay(String token, String userId, String planId, String serviceId, String amount, String couponCode,String returnUrl) {
        // Every branch of the chain below assigns it, so the compiler sees it as definitely
        // assigned before the request uses it.
        String channelString;
        // Logs the process name at verbose level, which is the same value each test in the chain
        // below reads again.
        Log.v("apppay", TUIKit.getAppContext().getApplicationInfo().processName);
        // Exact string match against the process name. A process whose name carries a suffix such
        // as ":remote" matches none of the five literals and falls through to the default. For
        // example, a name equal to this first literal yields "wechat_yhy", and anything else moves
        // on to the next test.
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_umefit";
        } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_onzoom";
        } else {
            // Default for any process name not listed above. This includes a null name, because
            // each test calls equals on the literal rather than on the name.
            channelString = "wechat";
        }
        // subscribeOn moves the network work onto the io scheduler, and observeOn moves every
        // callback below onto the main thread, so the presenter callback may update views
        // directly. Without observeOn, results would arrive on a background thread.
        ApiManager.getInstance().appPay(token, userId, planId, serviceId,channelString, amount, couponCode,returnUrl).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PayBean>() {
                    // Left empty; all handling happens in onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    // Handles a transport or parsing failure. The callback gets
                    // Throwable.toString(), which is the exception class name followed by its
                    // message, for example "java.net.SocketTimeoutException: timeout".
                    @Override
                    public void onError(Throwable e) {
                        // The null check lets a presenter skip this callback. The stack trace
                        // below is printed either way.
                        if (weChatPayInterface != null) {
                            weChatPayInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    // The server answered; success is decided by the bean's own flag, not by the
                    // HTTP layer.
                    @Override
                    public void onNext(PayBean bean) {
                        if (weChatPayInterface != null) {
                            // If the flag is false and the message is "X", the callback's onError
                            // receives "X". That is the same method a network failure reaches, so
                            // the callback sees only a String and cannot tell the two cases apart
                            // by type.
                            if (bean.isSuccess()) {
                                weChatPayInterface.onNext(bean);
                            } else {
                                weChatPayInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }
    /**
     * Creates a terminal order using the same channel selection and callback as appPay. It sends
     * goods_id and an int terminal_id, with channelString as the last argument.
     */
    public void appTerminalPay(String token, String userId, String goods_id, int terminal_id) {
        String channelString;
        // Same five-way mapping as appPay. Each order method evaluates its own copy, so a change
        // to the mapping has to be repeated in every one of them.
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_umefit";
        } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_onzoom";
        } else {
            channelString = "wechat";
        }
        // No amount or coupon is passed for this kind of order; only the goods id, the terminal id
        // and the channel go with the token and user.
        ApiManager.getInstance().appTerminalPay(token, userId, goods_id,terminal_id,channelString).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (weChatPayInterface != null) {
                            weChatPayInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }
                    // A non-success bean forwards getMsg() to weChatPayInterface.onError exactly
                    // as appPay does, so one shared callback handles both kinds of order.
                    @Override
                    public void onNext(PayBean bean) {
                        if (weChatPayInterface != null) {
                            if (bean.isSuccess()) {
                                weChatPayInterface.onNext(bean);
                            } else {
                                weChatPayInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }



    /**
     * Orders a mode by id. The result goes to weChatPayInterface like the other order methods, so
     * a screen that uses more than one of them must remember which one it started.
     */
    public void modeorder(String token, String userId, String modeId, String amount, String couponCode) {
        String channelString;
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_umefit";
        } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_onzoom";
        } else {
            channelString = "wechat";
        }
        // The arguments go in this order: token, userId, modeId, channel, amount, couponCode, with
        // the derived channel fourth.
        ApiManager.getInstance().modeorder(token, userId, modeId,channelString, amount, couponCode).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (weChatPayInterface != null) {
                            weChatPayInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBean bean) {
                        if (weChatPayInterface != null) {
                            if (bean.isSuccess()) {
                                weChatPayInterface.onNext(bean);
                            } else {
                                weChatPayInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the plan list for a token. The result goes to planListInterface, which servicelist
     * also uses.
     */
    public void planlist(String token) {
        ApiManager.getInstance().planlist(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PlanListData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (planListInterface != null) {
                            planListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PlanListData bean) {
                        // If the callback is null, a successful list is discarded and nothing else
                        // is notified.
                        if (planListInterface != null) {
                            if (bean.isSuccess()) {
                                planListInterface.onNext(bean);
                            } else {
                                planListInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }
    /**
     * api_version is passed through unchanged; the model does not check its value.
     */
    public void modelist(String token,String  api_version) {
        ApiManager.getInstance().modelist(token,api_version).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ModeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (modeListInterface != null) {
                            modeListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModeListBean bean) {
                        if (modeListInterface != null) {
                            if (bean.isSuccess()) {
                                modeListInterface.onNext(bean);
                            } else {
                                modeListInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the detail for one mode by goods_id and reports it to modeDetailInterface.
     */
    public void modeinfo(String token,String  goods_id) {
        ApiManager.getInstance().modeinfo(token,goods_id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ModeDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (modeDetailInterface != null) {
                            modeDetailInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModeDetailBean bean) {
                        if (modeDetailInterface != null) {
                            if (bean.isSuccess()) {
                                modeDetailInterface.onNext(bean);
                            } else {
                                modeDetailInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Looks up a plan's detail. It shares planDetailInterface with servicedetail, whose response
     * is the same PlanDetailData type.
     */
    public void detail(String token, String userId, String planId) {
        ApiManager.getInstance().detail(token, userId, planId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PlanDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (planDetailInterface != null) {
                            planDetailInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PlanDetailData bean) {
                        if (planDetailInterface != null) {
                            if (bean.isSuccess()) {
                                planDetailInterface.onNext(bean);
                            } else {
                                planDetailInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Service counterpart of detail: same response type and callback, with serviceId in place of
     * planId.
     */
    public void servicedetail(String token, String userId, String serviceId) {
        ApiManager.getInstance().servicedetail(token, userId, serviceId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PlanDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (planDetailInterface != null) {
                            planDetailInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PlanDetailData bean) {
                        if (planDetailInterface != null) {
                            if (bean.isSuccess()) {
                                planDetailInterface.onNext(bean);
                            } else {
                                planDetailInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * The service list uses the plan list's PlanListData type and planListInterface. A screen that
     * shows both lists must track which request it issued last.
     */
    public void servicelist(String token) {
        ApiManager.getInstance().servicelist(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PlanListData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (planListInterface != null) {
                            planListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PlanListData bean) {
                        if (planListInterface != null) {
                            if (bean.isSuccess()) {
                                planListInterface.onNext(bean);
                            } else {
                                planListInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches terminal order history one page at a time. page and pageSize are forwarded as given
     * and the method keeps no page counter, so the caller must advance the page itself.
     */
    public void terminalrecord(String token, String userId, int page, int pageSize) {
        ApiManager.getInstance().getTerminalList(token, userId, page, pageSize).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<TerminalOrderListData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (terminalOrderListInterface != null) {
                            terminalOrderListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TerminalOrderListData bean) {
                        if (terminalOrderListInterface != null) {
                            if (bean.isSuccess()) {
                                terminalOrderListInterface.onNext(bean);
                            } else {
                                terminalOrderListInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the user's order history in one unpaged request and reports it to
     * orderListInterface.
     */
    public void planrecord(String token, String userId) {
        ApiManager.getInstance().planrecord(token, userId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<OrderListData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (orderListInterface != null) {
                            orderListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(OrderListData bean) {
                        if (orderListInterface != null) {
                            if (bean.isSuccess()) {
                                orderListInterface.onNext(bean);
                            } else {
                                orderListInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the current plan for the token and reports it through currentPlanInterface.
     */
    public void currentplan(String token) {
        ApiManager.getInstance().currentplan(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<CurrentData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (currentPlanInterface != null) {
                            currentPlanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CurrentData bean) {
                        if (currentPlanInterface != null) {
                            if (bean.isSuccess()) {
                                currentPlanInterface.onNext(bean);
                            } else {
                                currentPlanInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches wallet data for the token. Its callback field carries an m prefix, unlike the
     * others, but is used the same way.
     */
    public void getMyWallet(String token) {
        ApiManager.getInstance().getMyWallet(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MyWalletEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mGetMyWalletInterface != null) {
                            mGetMyWalletInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MyWalletEntity bean) {
                        if (mGetMyWalletInterface != null) {
                            if (bean.isSuccess()) {
                                mGetMyWalletInterface.onNext(bean);
                            } else {
                                mGetMyWalletInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends a close request carrying only the token. Only the success flag and message of the
     * returned BaseBean are read.
     */
    public void closeTimePlan(String token) {
        ApiManager.getInstance().closeTimePlan(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (closePlanInterface != null) {
                            closePlanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (closePlanInterface != null) {
                            if (bean.isSuccess()) {
                                closePlanInterface.onNext(bean);
                            } else {
                                closePlanInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Closes one service by id and reports through closePlanInterface, the same callback that
     * closeTimePlan uses.
     */
    public void closeTimeService(String token,String serviceId) {
        ApiManager.getInstance().closeTimeService(token,serviceId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (closePlanInterface != null) {
                            closePlanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (closePlanInterface != null) {
                            if (bean.isSuccess()) {
                                closePlanInterface.onNext(bean);
                            } else {
                                closePlanInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * Queries the free plan and reports the FreePlanBean to freePlanInterface.
     */
    public void freeplan(String token) {
        ApiManager.getInstance().freeplan(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<FreePlanBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (freePlanInterface != null) {
                            freePlanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(FreePlanBean bean) {
                        if (freePlanInterface != null) {
                            if (bean.isSuccess()) {
                                freePlanInterface.onNext(bean);
                            } else {
                                freePlanInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the list of current services and reports it to currentServiceInterface.
     */
    public void currentservice(String token) {
        ApiManager.getInstance().currentservice(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<CurrentServiceListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (currentServiceInterface != null) {
                            currentServiceInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CurrentServiceListBean bean) {
                        if (currentServiceInterface != null) {
                            if (bean.isSuccess()) {
                                currentServiceInterface.onNext(bean);
                            } else {
                                currentServiceInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Opens a plan for a device MAC and goods_id. The resulting TimePlanBean arrives at
     * openPlanInterface.
     */
    public void dredgeTimePlan(String token,String  device_mac,String goods_id){
        ApiManager.getInstance().dredgeTimePlan(token, device_mac,goods_id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<TimePlanBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (openPlanInterface != null) {
                            openPlanInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TimePlanBean bean) {
                        if (openPlanInterface != null) {
                            if (bean.isSuccess()) {
                                openPlanInterface.onNext(bean);
                            } else {
                                openPlanInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the recharge amount options and delivers them as a RechargeBean to
     * rechargeListInterface.
     */
    public void rechargeAmount(String token){
        ApiManager.getInstance().rechargeAmount(token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RechargeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rechargeListInterface != null) {
                            rechargeListInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RechargeBean bean) {
                        if (rechargeListInterface != null) {
                            if (bean.isSuccess()) {
                                rechargeListInterface.onNext(bean);
                            } else {
                                rechargeListInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * Starts a recharge order. The channel comes from the same five-name chain as appPay, and the
     * ApiManager call receives token, user_id, channel and charge_coupon, in that order.
     */
    public void recharge(String token,String user_id,String charge_amount_id,String charge_coupon){
        String channelString;
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_umefit";
        } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_onzoom";
        } else {
            channelString = "wechat";
        }
        // Logs the chosen channel next to the process name at verbose level, which shows which
        // branch of the chain ran.
        Log.v("recharge888",channelString+"*******"+TUIKit.getAppContext().getApplicationInfo().processName);
        // On success, the RechargeSubBean goes to rechargeSubInterface; a failure sends its
        // message there too.
        ApiManager.getInstance().recharge(token, user_id, channelString, charge_coupon).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RechargeSubBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rechargeSubInterface != null) {
                            rechargeSubInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RechargeSubBean bean) {
                        if (rechargeSubInterface != null) {
                            if (bean.isSuccess()) {
                                rechargeSubInterface.onNext(bean);
                            } else {
                                rechargeSubInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }
    /**
     * Checks an order's payment result by orderId and reports to payBackInfoInterface. Its chain
     * tests four process names, one fewer than appPay, so a process that appPay maps to its own
     * channel reaches the default here.
     */
    public void payVerify(String token,String orderId) {
        String channelString;
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_umefit";
        } else {
            // Default channel for any process name not matched by the four tests above.
            channelString = "wechat";
        }
        // The arguments go in this order: token, orderId, channel.
        ApiManager.getInstance().payVerify(token, orderId,channelString).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (payBackInfoInterface != null) {
                            payBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean bean) {
                        if (payBackInfoInterface != null) {
                            if (bean.isSuccess()) {
                                payBackInfoInterface.onNext(bean);
                            } else {
                                payBackInfoInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }
    /**
     * Recharge counterpart of payVerify: same four-name channel chain and same PayBackInfoBean
     * type, but it reports to rechargeBackInfoInterface so the two lookups stay apart.
     */
    public void getRechargeBackInfo(String token,String orderId) {
        String channelString;
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_yhy";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_vymeet";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_skb";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            channelString = "wechat_umefit";
        } else {
            // Any process name outside the four tests above, including the fifth one appPay knows,
            // gets this value.
            channelString = "wechat";
        }
        // The arguments go in this order: token, orderId, channel, matching payVerify.
        ApiManager.getInstance().getRechargeBackInfo(token, orderId, channelString).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PayBackInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rechargeBackInfoInterface != null) {
                            rechargeBackInfoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PayBackInfoBean bean) {
                        if (rechargeBackInfoInterface != null) {
                            if (bean.isSuccess()) {
                                rechargeBackInfoInterface.onNext(bean);
                            } else {
                                rechargeBackInfoInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Declared after the methods, but the constructor assigns it like the others, since Java lets
     * a field appear anywhere in the class body.
     */
    PayPresenter.RechargeHistoryoInterface rechargeHistoryoInterface;

    /**
     * Fetches the user's wallet history and reports it as a RechargeListBean to
     * rechargeHistoryoInterface.
     */
    public void walletRecord(String token,String userId) {
        ApiManager.getInstance().walletRecord(token, userId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RechargeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rechargeHistoryoInterface != null) {
                            rechargeHistoryoInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RechargeListBean bean) {
                        // Same split as every other method: the flag decides whether the bean or
                        // only its message reaches the callback.
                        if (rechargeHistoryoInterface != null) {
                            if (bean.isSuccess()) {
                                rechargeHistoryoInterface.onNext(bean);
                            } else {
                                rechargeHistoryoInterface.onError(bean.getMsg());
                            }
                        }
                    }
                });

    }
}
