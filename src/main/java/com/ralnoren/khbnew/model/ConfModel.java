/*
 * Wraps the conference and home-screen remote calls of ApiManager and relays each result to a
 * presenter callback. Every public method builds its request on the ApiManager singleton, runs it
 * on the io scheduler and delivers it on the Android main thread. A successful bean goes to
 * onNext, an unsuccessful one sends its getMsg to onError, a thrown error sends its toString to
 * onError, and normal completion is forwarded as onCompleted. The callbacks are fixed at
 * construction. Some are shared by more than one method, so such a callback receives results from
 * all of them.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.ui.home_all.bean.SortListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfModel {
    /**
     * None of these callbacks is null-checked in this class. The callback that a method uses must
     * therefore be non-null before that method is called, or delivering a result to it fails.
     */
    ConfPresenter.GetConfInfoInterface getConfInfoInterface;
    ConfPresenter.EditConfInterface editConfInterface;
    /**
     * Shared by create and createclass.
     */
    ConfPresenter.CreateConfInterface createConfInterface;
    ConfPresenter.GetConfListInterface getConfListInterface;

    ConfPresenter.GetSortListInterface getSortListInterface;
    ConfPresenter.GetCenterListInterface getCenterListInterface;
    ConfPresenter.GetCenterInfoInterface getCenterInfoInterface;
    /**
     * Shared by home_index and home_zhongduan, which both produce a HomeManagerBean.
     */
    ConfPresenter.GetHomeManagerInterface getHomeManagerInterface;
    ConfPresenter.GetHomeTransInterface getHomeTransInterface;
    ConfPresenter.DeleteConfInterface deleteConfInterface;

    /**
     * The parameter order differs from the field order, with create taking its place before edit.
     * Callers must follow the parameter list, not the field list.
     */
    public ConfModel(ConfPresenter.GetConfInfoInterface getConfInfoInterface, ConfPresenter.CreateConfInterface createConfInterface, ConfPresenter.EditConfInterface editConfInterface, ConfPresenter.GetConfListInterface getConfListInterface, ConfPresenter.GetSortListInterface getSortListInterface, ConfPresenter.GetCenterListInterface getCenterListInterface, ConfPresenter.GetCenterInfoInterface getCenterInfoInterface, ConfPresenter.GetHomeManagerInterface getHomeManagerInterface, ConfPresenter.GetHomeTransInterface getHomeTransInterface, ConfPresenter.DeleteConfInterface deleteConfInterface) {
        this.getConfInfoInterface = getConfInfoInterface;
        this.createConfInterface = createConfInterface;
        this.editConfInterface = editConfInterface;
        this.getConfListInterface = getConfListInterface;
        this.getSortListInterface = getSortListInterface;
        this.getCenterListInterface = getCenterListInterface;
        this.getCenterInfoInterface = getCenterInfoInterface;
        this.getHomeManagerInterface = getHomeManagerInterface;
        this.getHomeTransInterface = getHomeTransInterface;
        this.deleteConfInterface = deleteConfInterface;
    }

    /**
     * Requests the details of one conference by cid and hands the resulting ConfDetailBean to
     * getConfInfoInterface.
     */
    public void info(String token, String cid) {
        ApiManager.getInstance().info(token, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfDetailBean>() {
                    @Override
                    public void onCompleted() {
                        // Under the RxJava 1 contract, onCompleted follows onNext when the stream
                        // ends normally. This holds even when onNext reported an unsuccessful
                        // response through onError, so a callback can see onError followed by
                        // onCompleted. After a thrown error, onCompleted is not called.
                        getConfInfoInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // toString includes the exception's class name as well as its message, so
                        // the text is never null, unlike the getMessage text used in CommonModel.
                        getConfInfoInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(ConfDetailBean conDetailBean) {
                        // The server's success flag decides the branch. A bean whose isSuccess is
                        // false is never delivered as data; only its getMsg text is passed on.
                        if (conDetailBean.isSuccess()) {
                            getConfInfoInterface.onNext(conDetailBean);
                        } else
                            getConfInfoInterface.onError(conDetailBean.getMsg());
                    }
                });
    }

    /**
     * Passes all fifteen strings positionally to ApiManager.edit. Here confName comes right after
     * cid, while in create it is fifth. Because every parameter is a String, reordering one would
     * swap values without any compile error.
     */
    public void edit(String token, String cid, String confName, String startTime, String finishTime, String multicast, String year, String endbefor, String video2main, String recording, String id, String sign, String admin, String class_number, String class_id) {
        ApiManager.getInstance().edit(token, cid, confName, startTime, finishTime, multicast, year, endbefor, video2main, recording, id, sign, admin, class_number, class_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // Passes edit's completion on, in addition to the onNext or onError
                        // already sent.
                        editConfInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        editConfInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.isSuccess()) {
                            // Only the success flag and the message come back, so the caller has
                            // to re-fetch with info if it needs the updated details.
                            editConfInterface.onNext(baseBean);
                        } else
                            editConfInterface.onError(baseBean.getMsg());
                    }
                });
    }

    /**
     * Passes fourteen strings, in exactly this order, to ApiManager.create. The reply is a CidBean
     * that goes to createConfInterface.
     */
    public void create(String token, String starttime, String finishTime, String multicast, String confName, String year, String video2main, String recording, String endbefor, String cuid, String appKey, String appSecret, String sign, String admin) {
        ApiManager.getInstance().create(token, starttime, finishTime, multicast, confName, year, video2main, recording, endbefor, cuid, appKey, appSecret, sign, admin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CidBean>() {
                    @Override
                    public void onCompleted() {
                        createConfInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        createConfInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(CidBean cidBean) {
                        if (cidBean.isSuccess()) {
                            createConfInterface.onNext(cidBean);
                        } else
                            createConfInterface.onError(cidBean.getMsg());
                    }
                });
    }

    /**
     * Takes the same parameters and handles the reply the same way as create, but calls
     * ApiManager.createclass. Both methods report to createConfInterface, so the callback cannot
     * tell which of the two produced a result.
     */
    public void createclass(String token, String starttime, String finishTime, String multicast, String confName, String year, String video2main, String recording, String endbefor, String cuid, String appKey, String appSecret, String sign
            , String admin) {
        // Same positional order as create. A parameter added or reordered in one of the two must
        // be matched in the other, or the shared callback will handle replies that have different
        // content.
        ApiManager.getInstance().createclass(token, starttime, finishTime, multicast, confName, year, video2main, recording, endbefor, cuid, appKey, appSecret, sign,  admin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CidBean>() {
                    @Override
                    public void onCompleted() {
                        createConfInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        createConfInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(CidBean cidBean) {
                        if (cidBean.isSuccess()) {
                            createConfInterface.onNext(cidBean);
                        } else
                            createConfInterface.onError(cidBean.getMsg());
                    }
                });
    }

    /**
     * Fetches the sort list for the token and sends the SortListBean, or its error text, to
     * getSortListInterface.
     */
    public void sortlist(String token) {
        ApiManager.getInstance().sortlist(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SortListBean>() {
                    @Override
                    public void onCompleted() {
                        getSortListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getSortListInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(SortListBean sortListBean) {
                        if (sortListBean.isSuccess()) {
                            getSortListInterface.onNext(sortListBean);
                        } else
                            getSortListInterface.onError(sortListBean.getMsg());
                    }
                });
    }

    /**
     * The page number is sent as a String, and the caller is responsible for formatting it.
     * Results go to getCenterListInterface.
     */
    public void centerlist(String token, String page) {
        ApiManager.getInstance().centerlist(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CenterListBean>() {
                    @Override
                    public void onCompleted() {
                        getCenterListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCenterListInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(CenterListBean centerListBean) {
                        if (centerListBean.isSuccess()) {
                            getCenterListInterface.onNext(centerListBean);
                        } else
                            getCenterListInterface.onError(centerListBean.getMsg());
                    }
                });
    }

    /**
     * Requests center information for the given admin and delivers a CenterInfoBean to
     * getCenterInfoInterface.
     */
    public void centerinfo(String token, String admin) {
        ApiManager.getInstance().centerinfo(token, admin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CenterInfoBean>() {
                    @Override
                    public void onCompleted() {
                        getCenterInfoInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCenterInfoInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(CenterInfoBean centerInfoBean) {
                        if (centerInfoBean.isSuccess()) {
                            getCenterInfoInterface.onNext(centerInfoBean);
                        } else
                            getCenterInfoInterface.onError(centerInfoBean.getMsg());
                    }
                });
    }

    /**
     * Delivers a HomeManagerBean to getHomeManagerInterface. If home_zhongduan runs at the same
     * time, both replies reach the same callback in the order they arrive, not the order the calls
     * were made.
     */
    public void home_index(String token) {
        ApiManager.getInstance().home_index(token)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeManagerBean>() {
                    @Override
                    public void onCompleted() {
                        getHomeManagerInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getHomeManagerInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeManagerBean homeManagerBean) {
                        if(homeManagerBean.isSuccess()){
                            getHomeManagerInterface.onNext(homeManagerBean);
                        }else {
                            getHomeManagerInterface.onError(homeManagerBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Identical to home_index except for the ApiManager call it makes. The shared callback has no
     * marker telling which request a reply belongs to.
     */
    public void home_zhongduan(String token) {
        ApiManager.getInstance().home_zhongduan(token)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeManagerBean>() {
                    @Override
                    public void onCompleted() {
                        getHomeManagerInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getHomeManagerInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeManagerBean homeManagerBean) {
                        if(homeManagerBean.isSuccess()){
                            getHomeManagerInterface.onNext(homeManagerBean);
                        }else {
                            getHomeManagerInterface.onError(homeManagerBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Has its own callback and result type, HomeTransBean, so it does not interleave with
     * home_index or home_zhongduan.
     */
    public void home_trans(String token) {
        ApiManager.getInstance().home_trans(token)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeTransBean>() {
                    @Override
                    public void onCompleted() {
                        getHomeTransInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getHomeTransInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(HomeTransBean homeTransBean) {
                        if(homeTransBean.isSuccess()){
                            getHomeTransInterface.onNext(homeTransBean);
                        }else{
                            getHomeTransInterface.onError(homeTransBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests a paged conference list. page and type are forwarded unchanged as Strings, and a
     * ConfListBean goes to getConfListInterface.
     */
    public void all(String token, String page, String type) {
        ApiManager.getInstance().all(token, page, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfListBean>() {
                    @Override
                    public void onCompleted() {
                        getConfListInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getConfListInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(ConfListBean allBean) {
                        if (allBean.isSuccess()) {
                            getConfListInterface.onNext(allBean);
                        } else
                            getConfListInterface.onError(allBean.getMsg());
                    }
                });
    }

    /**
     * Deletes the conference identified by cid. Only the BaseBean success flag and message are
     * reported, through deleteConfInterface.
     */
    public void del(String token, String cid) {
        ApiManager.getInstance().del(token, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        deleteConfInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        deleteConfInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean allBean) {
                        // A delete the server refuses arrives here as a normal reply, not as an
                        // exception. The failure is therefore reported through this isSuccess
                        // check, with the server's message.
                        if (allBean.isSuccess()) {
                            deleteConfInterface.onNext(allBean);
                        } else
                            deleteConfInterface.onError(allBean.getMsg());
                    }
                });
    }


}
