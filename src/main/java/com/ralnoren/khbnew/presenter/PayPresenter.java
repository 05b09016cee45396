/*
 * Connects pay, plan, order and wallet screens to a PayModel. The constructor stores the given
 * view in each view-typed field whose interface it implements. It then builds the model with
 * eighteen callback objects. Public methods pass their arguments to the model. The model reports
 * back through those callbacks, and each callback forwards to its view only when that field was
 * set. Four request methods open a progress dialog first, and it is closed only by the
 * recharge-submit and WeChat-pay callbacks.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.model.PayModel;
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
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.pay.ClosePlanView;
import com.ralnoren.khbnew.view.pay.CurrentPlanView;
import com.ralnoren.khbnew.view.pay.CurrentServiceView;
import com.ralnoren.khbnew.view.pay.FreePlanView;
import com.ralnoren.khbnew.view.pay.ModeDetailNewView;
import com.ralnoren.khbnew.view.pay.ModeListNewView;
import com.ralnoren.khbnew.view.pay.MyWalletView;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.view.pay.OpenPlanView;
import com.ralnoren.khbnew.view.pay.OrderListNewView;
import com.ralnoren.khbnew.view.pay.PlanDetailView;
import com.ralnoren.khbnew.view.pay.PlanListNewView;
import com.ralnoren.khbnew.view.pay.RechargeBackView;
import com.ralnoren.khbnew.view.pay.RechargeHistoryView;
import com.ralnoren.khbnew.view.pay.RechargeListView;
import com.ralnoren.khbnew.view.pay.RechargeSubView;
import com.ralnoren.khbnew.view.pay.TOrderListNewView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;

/**
 * A presenter serves the one view given to its constructor. Screens that need other results must
 * build their own presenter, because no method here replaces or adds a view later.
 */
public class PayPresenter {




    /**
     * 获取计费方案列表
     */
    public interface PlanListInterface extends CommonInterface<PlanListData> {
    }

    /**
     * 获取一线企业计费方案列表
     */
    public interface ModeListInterface extends CommonInterface<ModeListBean> {
    }

    /**
     * 获取一线企业计费方案详情
     */
    public interface ModeDetailInterface extends CommonInterface<ModeDetailBean> {
    }


    /**
     * 获取计费方案订单记录
     */
    public interface OrderListInterface extends CommonInterface<OrderListData> {
    }

    /**
     * 获取硬件订单记录
     */
    public interface TerminalOrderListInterface extends CommonInterface<TerminalOrderListData> {
    }

    /**
     * 获取当前计费方案
     */
    public interface CurrentPlanInterface extends CommonInterface<CurrentData> {
    }


    /**
     * 获取计费方案详情
     */
    public interface PlanDetailInterface extends CommonInterface<PlanDetailData> {
    }


    /**
     * 获取我的钱包
     */
    public interface GetMyWalletInterface extends CommonInterface<MyWalletEntity> {

    }

    /**
     * 关闭计费方案
     */
    public interface ClosePlanInterface extends CommonInterface<BaseBean> {

    }


    /**
     * 免费计费方案
     */
    public interface FreePlanInterface extends CommonInterface<FreePlanBean> {

    }


    /**
     * 当前服务列表
     */
    public interface CurrentServiceInterface extends CommonInterface<CurrentServiceListBean> {

    }

    /**
     * 开通计费方案
     */
    public interface OpenPlanInterface extends CommonInterface<TimePlanBean> {

    }


    /**
     * 充值金额列表
     */
    public interface RechargeListInterface extends CommonInterface<RechargeBean> {

    }


    /**
     * 提交充值金额
     */
    public interface RechargeSubInterface extends CommonInterface<RechargeSubBean> {

    }


    /**
     * Callback type for the WeChat pay request result, carrying a PayBean. Unlike most callbacks
     * here, its instance also closes the shared progress dialog.
     */
    public interface WeChatPayInterface extends CommonInterface<PayBean> {

    }


    /**
     * 支付成功之后,后台返回的信息
     */
    public interface PayBackInfoInterface extends CommonInterface<PayBackInfoBean> {
    }


    /**
     * 充值 之后,后台返回的信息
     */
    public interface RechargeBackInfoInterface extends CommonInterface<PayBackInfoBean> {
    }

    /**
     * 充值记录
     */
    public interface RechargeHistoryoInterface extends CommonInterface<RechargeListBean> {
    }
    
    /**
     * Each view field is null unless the constructor's view implements that exact interface. Every
     * callback checks its field before use, so a field left null means that kind of result is
     * dropped.
     */
    private PlanListNewView planListNewView;
    private ModeListNewView modeListNewView;
    private ModeDetailNewView modeDetailNewView;
    private OrderListNewView orderListNewView;
    private TOrderListNewView torderListNewView;
    private CurrentPlanView currentPlanView;
    private PlanDetailView planDetailView;
    private MyWalletView mWalletView;
    private ClosePlanView closePlanView;
    private FreePlanView freePlanView;
    private CurrentServiceView currentServiceView;
    private OpenPlanView openPlanView;
    private RechargeListView rechargeListView;
    private RechargeSubView rechargeSubView;
    private WeChatPayView  weChatPayView;
    private NewPayBackView mNewPayBackView; //支付成功后,后台 返回数据接口
    private RechargeBackView rechargeBackView;  //充值 成功后,后台 返回数据接口
    private  RechargeHistoryView rechargeHistoryView;  //充值记录 返回数据接口

    /**
     * Created once in the constructor and never replaced. Every request method below goes through
     * it, and it holds all eighteen callback objects.
     */
    private PayModel mPayModel;
    /**
     * Used only to build progress dialogs in the request methods that show one.
     */
    private Context mContext;
    /**
     * The view is matched against every view interface, and the model is created with the callback
     * fields. By the time this body runs, Java has already run the field initializers, so those
     * callbacks exist even though they are declared further down.
     */
    public PayPresenter(Context mContext, BaseView view) {
        // These are separate if statements, not else-if. A view that implements, say, both
        // RechargeListView and RechargeSubView is stored in both fields and receives both kinds of
        // result.
        if (view instanceof PlanListNewView) {
            this.planListNewView = (PlanListNewView) view;
        }
        if (view instanceof ModeListNewView) {
            this.modeListNewView = (ModeListNewView) view;
        }
        if (view instanceof ModeDetailNewView) {
            this.modeDetailNewView = (ModeDetailNewView) view;
        }
        if (view instanceof OrderListNewView) {
            this.orderListNewView = (OrderListNewView) view;
        }
        if (view instanceof TOrderListNewView) {
            this.torderListNewView = (TOrderListNewView) view;
        }
        if (view instanceof CurrentPlanView) {
            this.currentPlanView = (CurrentPlanView) view;
        }
        if (view instanceof PlanDetailView) {
            this.planDetailView = (PlanDetailView) view;
        }
        if (view instanceof MyWalletView) {
            this.mWalletView = (MyWalletView) view;
        }
        if (view instanceof ClosePlanView) {
            this.closePlanView = (ClosePlanView) view;
        }
        if (view instanceof FreePlanView) {
            this.freePlanView = (FreePlanView) view;
        }
        if (view instanceof CurrentServiceView) {
            this.currentServiceView = (CurrentServiceView) view;
        }
        if (view instanceof OpenPlanView) {
            this.openPlanView = (OpenPlanView) view;
        }

        if (view instanceof RechargeListView) {
            this.rechargeListView = (RechargeListView) view;
        }
        if (view instanceof RechargeSubView) {
            this.rechargeSubView = (RechargeSubView) view;
        }
        if (view instanceof WeChatPayView) {
            this.weChatPayView = (WeChatPayView) view;
        }
        if (view instanceof NewPayBackView) {
            this.mNewPayBackView = (NewPayBackView) view;
        }
        if (view instanceof RechargeBackView) {
            this.rechargeBackView = (RechargeBackView) view;
        }
        if (view instanceof RechargeHistoryView) {
            this.rechargeHistoryView = (RechargeHistoryView) view;
        }

        // Argument order must follow PayModel's constructor parameters. The callbacks are non-null
        // here because instance field initializers complete before the constructor body continues.
        this.mPayModel = new PayModel(planListInterface, modeListInterface, modeDetailInterface, orderListInterface, 
                terminalOrderListInterface, currentPlanInterface, planDetailInterface, mGetMyWalletInterface, closePlanInterface, 
                freePlanInterface, currentServiceInterface, openPlanInterface, rechargeListInterface, rechargeSubInterface, weChatPayInterface,
                mPayBackInfoInterface, rechargeBackInfoInterface,rechargeHistoryoInterface);


        // The context is stored after the model is built and is never given to the model. Only the
        // dialog-showing methods below read it.
        this.mContext = mContext;
    }

    /**
     * Plan list result handler. onCompleted does nothing. onNext and onError forward only when the
     * constructor's view implemented PlanListNewView.
     */
    PlanListInterface planListInterface = new PlanListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(PlanListData planListData) {
            // The view field is read when the callback fires, not when this object is created. The
            // null check keeps a presenter built for another kind of view from throwing when this
            // result arrives.
            if (planListNewView != null) {
                planListNewView.onPlanListSuccess(planListData);
            }
        }

        @Override
        public void onError(String message) {
            if (planListNewView != null) {
                planListNewView.onError(message);
            }
        }
    };


    /**
     * Forwards mode list results to modeListNewView. onCompleted does nothing.
     */
    ModeListInterface modeListInterface = new ModeListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(ModeListBean modeListBean) {
            if (modeListNewView != null) {
                modeListNewView.onModeListSuccess(modeListBean);
            }
        }

        @Override
        public void onError(String message) {
            if (modeListNewView != null) {
                modeListNewView.onError(message);
            }
        }
    };


    /**
     * Forwards mode detail data to modeDetailNewView. Errors go to the same view's onError.
     */
    ModeDetailInterface modeDetailInterface = new ModeDetailInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(ModeDetailBean modeDetailData) {
            if (modeDetailNewView != null) {
                modeDetailNewView.onModeDetailSuccess(modeDetailData);
            }
        }

        @Override
        public void onError(String message) {
            if (modeDetailNewView != null) {
                modeDetailNewView.onError(message);
            }
        }
    };

    /**
     * The order-list result is delivered through the view's onPlanListSuccess method, named as the
     * view interface declares it.
     */
    OrderListInterface orderListInterface = new OrderListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(OrderListData planListData) {
            if (orderListNewView != null) {
                orderListNewView.onPlanListSuccess(planListData);
            }
        }

        @Override
        public void onError(String message) {
            if (orderListNewView != null) {
                orderListNewView.onError(message);
            }
        }
    };

    /**
     * Hardware order records reach torderListNewView via onOrderList. Both paths are skipped when
     * the view is not a TOrderListNewView.
     */
    TerminalOrderListInterface terminalOrderListInterface = new TerminalOrderListInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(TerminalOrderListData planListData) {
            if (torderListNewView != null) {
                torderListNewView.onOrderList(planListData);
            }
        }

        @Override
        public void onError(String message) {
            if (torderListNewView != null) {
                torderListNewView.onError(message);
            }
        }
    };

    /**
     * Current-plan data, typed CurrentData, is delivered through CurrentPlanView's
     * onPlanListSuccess.
     */
    CurrentPlanInterface currentPlanInterface = new CurrentPlanInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(CurrentData planListData) {
            if (currentPlanView != null) {
                currentPlanView.onPlanListSuccess(planListData);
            }
        }

        @Override
        public void onError(String message) {
            if (currentPlanView != null) {
                currentPlanView.onError(message);
            }
        }
    };


    /**
     * Plan detail results go to planDetailView. This callback is shared by whatever model requests
     * report PlanDetailData.
     */
    PlanDetailInterface planDetailInterface = new PlanDetailInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(PlanDetailData planDetailData) {
            if (planDetailView != null) {
                planDetailView.onPlanListSuccess(planDetailData);
            }
        }

        @Override
        public void onError(String message) {
            if (planDetailView != null) {
                planDetailView.onError(message);
            }
        }
    };


    /**
     * Wallet data is forwarded to mWalletView's onMyWallettSuccess, spelled as the view declares
     * it.
     */
    GetMyWalletInterface mGetMyWalletInterface = new GetMyWalletInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(MyWalletEntity myWalletEntity) {
            if (mWalletView != null) {
                mWalletView.onMyWallettSuccess(myWalletEntity);
            }
        }

        @Override
        public void onError(String message) {
            if (mWalletView != null) {
                mWalletView.onError(message);
            }
        }
    };


    /**
     * The close result arrives as a plain BaseBean and is passed on unchanged. Closing a plan and
     * closing a service both feed the model, which reports through the callbacks it holds.
     */
    ClosePlanInterface closePlanInterface = new ClosePlanInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(BaseBean baseModel) {
            if (closePlanView != null) {
                closePlanView.onClosePlanSuccess(baseModel);
            }
        }

        @Override
        public void onError(String message) {
            if (closePlanView != null) {
                closePlanView.onError(message);
            }
        }
    };


    /**
     * Free plan results are forwarded to freePlanView. No dialog handling happens here.
     */
    FreePlanInterface freePlanInterface = new FreePlanInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(FreePlanBean freePlanBean) {
            if (freePlanView != null) {
                freePlanView.onFreePlanSuccess(freePlanBean);
            }
        }

        @Override
        public void onError(String message) {
            if (freePlanView != null) {
                freePlanView.onError(message);
            }
        }
    };


    /**
     * Current service list results go to currentServiceView. The empty onCompleted ignores stream
     * completion.
     */
    CurrentServiceInterface currentServiceInterface = new CurrentServiceInterface() {
        @Override
        public void onCompleted() {


        }

        @Override
        public void onNext(CurrentServiceListBean currentServiceListBean) {
            if (currentServiceView != null) {
                currentServiceView.onCurrentServiceSuccess(currentServiceListBean);
            }
        }

        @Override
        public void onError(String message) {
            if (currentServiceView != null) {
                currentServiceView.onError(message);
            }
        }
    };


    /**
     * The result of opening a plan, a TimePlanBean, is forwarded to
     * openPlanView.onOpenPlanSuccess.
     */
    OpenPlanInterface openPlanInterface = new OpenPlanInterface() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(TimePlanBean timePlanBean) {
            if (openPlanView != null) {
                openPlanView.onOpenPlanSuccess(timePlanBean);
            }
        }

        @Override
        public void onError(String message) {
            if (openPlanView != null) {
                openPlanView.onError(message);
            }
        }
    };


    /**
     * Recharge amount options are forwarded to rechargeListView. This request shows no progress
     * dialog, so none is dismissed.
     */
    RechargeListInterface rechargeListInterface = new RechargeListInterface() {


        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(RechargeBean rechargeBean) {
            if (rechargeListView != null) {
                rechargeListView.onRechargeSuccess(rechargeBean);
            }
        }

        @Override
        public void onError(String message) {
            if (rechargeListView != null) {
                rechargeListView.onError(message);
            }
        }
    };


    /**
     * Dismisses the progress dialog in all three callbacks, so the dialog opened by recharge
     * closes on success, failure or completion. For one request, dismiss may run more than once if
     * both onNext and onCompleted fire.
     */
    RechargeSubInterface rechargeSubInterface = new RechargeSubInterface() {


        @Override
        public void onCompleted() {

            // The dialog field stays null until one of the four dialog-showing request methods
            // runs, so the guard avoids a NullPointerException when a callback arrives first.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onNext(RechargeSubBean rechargeSubBean) {
            // The dialog is closed before the view is told, so the view's success handling runs
            // with the dialog already dismissed.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            if (rechargeSubView != null) {
                rechargeSubView.onRechargeSubSuccess(rechargeSubBean);
            }
        }

        @Override
        public void onError(String message) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (rechargeSubView != null) {
                rechargeSubView.onError(message);
            }
        }
    };

    /**
     * Closes whatever dialog is currently stored, then forwards to weChatPayView. This makes it
     * the other callback able to close dialogs opened by appPay, appTerminalPay or modeorder.
     */
    WeChatPayInterface weChatPayInterface = new WeChatPayInterface() {
        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onNext(PayBean payBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (weChatPayView != null) {
                weChatPayView.onWeChatPaySuccess(payBean);
            }
        }

        @Override
        public void onError(String message) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (weChatPayView != null) {
                weChatPayView.onError(message);
            }
        }
    };

    /**
     * Result of the server check after a payment. payVerify shows no dialog, so this callback
     * leaves the dialog field alone.
     */
    PayBackInfoInterface mPayBackInfoInterface = new PayBackInfoInterface() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(PayBackInfoBean payBean) {

            if (mNewPayBackView != null) {
                mNewPayBackView.onPayBackSuccess(payBean);
            }
        }

        @Override
        public void onError(String message) {

            if (mNewPayBackView != null) {
                mNewPayBackView.onError(message);
            }
        }
    };

    /**
     * Errors are routed to onRechargeBackError, not to the generic onError, so the recharge-back
     * view can handle its failures apart from other errors.
     */
    RechargeBackInfoInterface rechargeBackInfoInterface = new RechargeBackInfoInterface() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(PayBackInfoBean payBean) {

            if (rechargeBackView != null) {
                rechargeBackView.onRechargeBackSuccess(payBean);
            }
        }

        @Override
        public void onError(String message) {

            if (rechargeBackView != null) {
                rechargeBackView.onRechargeBackError(message);
            }
        }
    };



    /**
     * Recharge history pages go to rechargeHistoryView.onRechargeHistorySuccess. onCompleted does
     * nothing.
     */
    RechargeHistoryoInterface rechargeHistoryoInterface = new RechargeHistoryoInterface() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(RechargeListBean payBean) {

            if (rechargeHistoryView != null) {
                rechargeHistoryView.onRechargeHistorySuccess(payBean);
            }
        }

        @Override
        public void onError(String message) {

            if (rechargeHistoryView != null) {
                rechargeHistoryView.onError(message);
            }
        }
    };


    /**
     * Declared after the callbacks that read it, but they read it only when invoked. Each
     * dialog-showing request overwrites it, so callbacks dismiss only the most recently built
     * dialog.
     */
    private MProgressDialog mProgressDialog;

    /**
     * Builds and shows a new dialog before issuing the request so it is visible while the request
     * runs. The seven strings are passed to the model in the same order.
     */
    public void appPay(String userName, String product, String sid, String showtime, String company, String organizer,
                       String linkman) {
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        mPayModel.appPay(userName, product, sid, showtime, company, organizer
                , linkman);
    }

    /**
     * Same dialog-then-request order as appPay. The int count is passed through unchecked, so zero
     * or negative values reach the model as given.
     */
    public void appTerminalPay(String id, String userid, String platform, int count) {
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        mPayModel.appTerminalPay(id, userid, platform, count);
    }

    /**
     * Shows a fresh progress dialog, replacing the stored one, then forwards the five strings
     * unchanged to the model's modeorder.
     */
    public void modeorder(String id, String userid, String company, String meetings,
                          String site_id) {
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        mPayModel.modeorder(id, userid, company, meetings,
                site_id);
    }


    /**
     * Passes the order number and sign straight to the model without a dialog. The outcome comes
     * back through the pay-back callback only if the view implements NewPayBackView.
     */
    public void payVerify(String orderNumber,String sign) {

        mPayModel.payVerify(orderNumber, sign);
    }

    /**
     * Forwards to the model with no dialog and no checks. The view sees the outcome only if it
     * implements RechargeBackView.
     */
    public void getRechargeBackInfo(String user_id,String one){
        mPayModel.getRechargeBackInfo(user_id,one);
    }

    /**
     * The page arrives as a String and is handed to the model untouched; paging rules live in the
     * model.
     */
    public void walletRecord(String user_id, String page) {

        mPayModel.walletRecord(user_id, page);
    }

    /**
     * Like the other plain forwarders below, this adds no dialog or validation. Null or empty IDs
     * go to the model as given.
     */
    public void planlist(String user_id) {
        mPayModel.planlist(user_id);
    }

    /**
     * Argument order here is user_id then id, while modeinfo below takes id then user_id. Each
     * matches the model method it calls.
     */
    public void modelist(String user_id, String id) {
        mPayModel.modelist(user_id, id);
    }

    public void modeinfo(String id, String user_id) {
        mPayModel.modeinfo(id, user_id);
    }

    /**
     * Forwards the plan id with timestamp and count, both as strings, to the model's detail
     * request.
     */
    public void detail(String id, String timestamp, String count) {
        mPayModel.detail(id, timestamp, count);
    }


    /**
     * Takes a giveaway value in place of an id but otherwise mirrors detail, with the same
     * timestamp and count pair.
     */
    public void servicedetail(String giveaway, String timestamp, String count) {
        mPayModel.servicedetail(giveaway, timestamp, count);
    }

    public void servicelist(String user_id) {
        mPayModel.servicelist(user_id);
    }

    /**
     * Requests one page of plan order records. The page stays a String, unlike terminalOrderList's
     * int limit and type.
     */
    public void planrecord(String user_id, String page) {
        mPayModel.planrecord(user_id, page);
    }

    /**
     * Calls the model's terminalrecord; the public name differs from the model method. limit and
     * type are passed through unchanged.
     */
    public void terminalOrderList(String userid, String page,int limit,int type) {
        mPayModel.terminalrecord(userid, page,limit,type);
    }

    public void currentplan(String user_id) {
        mPayModel.currentplan(user_id);
    }

    public void getMyWallet(String user_id) {
        mPayModel.getMyWallet(user_id);
    }

    /**
     * Only a site id is needed to close the plan. The model reports the result as a BaseBean
     * through the close callback.
     */
    public void closeTimePlan(String site_id) {
        mPayModel.closeTimePlan(site_id);
    }

    /**
     * Like closeTimePlan but with an extra id. It calls the model's closeTimeService, a separate
     * model method.
     */
    public void closeTimeService(String site_id, String id) {
        mPayModel.closeTimeService(site_id, id);
    }

    public void freeplan(String site_id) {
        mPayModel.freeplan(site_id);
    }

    public void currentservice(String site_id) {
        mPayModel.currentservice(site_id);
    }

    /**
     * The user id, level and meeting strings are forwarded in that order to the model's
     * dredgeTimePlan.
     */
    public void dredgeTimePlan(String user_id, String level, String meeting) {
        mPayModel.dredgeTimePlan(user_id, level, meeting);
    }

    public void rechargeAmount(String user_id) {
        mPayModel.rechargeAmount(user_id);
    }

    /**
     * The only recharge path that shows a dialog. The recharge-submit callback dismisses it on
     * success, error or completion.
     */
    public void recharge(String ctoken,String balance,String payType,String transfered_name) {
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        mPayModel.recharge(ctoken,balance,payType,transfered_name);
    }
}
