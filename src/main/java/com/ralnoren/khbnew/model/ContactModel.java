/*
 * Issues contact-related HTTP requests through the ApiManager singleton and hands each outcome to
 * one of nine presenter callbacks supplied at construction. Every method takes the same path: it
 * builds the request observable, runs it on the RxJava io scheduler, moves delivery to the Android
 * main thread, and subscribes an anonymous Subscriber. That subscriber reports a transport failure
 * to the callback's onError with the exception text. A response whose isSuccess() is false goes to
 * onError with its getMsg() text, and a successful response goes to onNext with the bean. info,
 * usersearch and all share one callback, so their results arrive at the same place.
 */
package com.ralnoren.khbnew.model;

import android.content.Context;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no per-request state between calls: each method subscribes on its own, so several calls in
 * flight may answer in any order.
 */
public class ContactModel {

    private Context mContext;
    /**
     * Callback for list; it may be null, and then list results are dropped without notice.
     */
    ContactPresenter.ContactListInterface contactListInterface;
    /**
     * Callback for the seven-argument add overload, not for the two-argument one.
     */
    ContactPresenter.AddMemeberInterface mAddMemeberInterface;
    /**
     * Callback for updateLocalContact.
     */
    ContactPresenter.UpdateLocalContactInterface mUpdateLocalContactInterface;
    /**
     * Callback for infodepart.
     */
    ContactPresenter.OrganizationInterface organizationInterface;
    /**
     * Shared by info, usersearch and all; with two of these in flight, onNext cannot tell from the
     * type which request a ContactBean answers.
     */
    ContactPresenter.ContactInterface contactInterface;
    /**
     * Callback for modelcount.
     */
    ContactPresenter.ContactNumInterface contactNumInterface;
    /**
     * Callback for adduser.
     */
    ContactPresenter.AddMemberContact addMemberContact;
    /**
     * Callback for publicinfo.
     */
    ContactPresenter.AddInputInterface addInputInterface;
    /**
     * Callback for the two-argument add overload.
     */
    ContactPresenter.AddFriendInterface addFriendInterface;


    /**
     * Stores each callback as given; any of them may be null, and every subscriber checks for that
     * before calling, so a null callback simply discards that request's outcome.
     */
    public ContactModel(Context mContext, ContactPresenter.ContactListInterface contactListInterface, ContactPresenter.AddMemeberInterface addMemeberInterface,
                        ContactPresenter.UpdateLocalContactInterface updateLocalContact, ContactPresenter.OrganizationInterface organization, ContactPresenter.ContactInterface ContactInterface,
                        ContactPresenter.ContactNumInterface ContactNumInterface, ContactPresenter.AddMemberContact addMemberContact, ContactPresenter.AddInputInterface addInput, ContactPresenter.AddFriendInterface addFriend) {
        this.mContext = mContext;
        this.contactListInterface = contactListInterface;
        this.mAddMemeberInterface = addMemeberInterface;
        this.mUpdateLocalContactInterface = updateLocalContact;
        this.organizationInterface = organization;
        this.contactInterface = ContactInterface;
        this.contactNumInterface = ContactNumInterface;
        this.addMemberContact = addMemberContact;
        this.addInputInterface = addInput;
        this.addFriendInterface = addFriend;
    }

    /*
    通讯录 根据条件过滤联系人
     */
    public void list(String token) {
        // Runs the network call on the io scheduler and delivers to the main thread, so the
        // callback may update views directly.
        ApiManager.getInstance()
                .list(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContactListBean>() {
                    // Left empty, as in every method of this class: the callback only ever hears
                    // onNext or onError, never a completion signal.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (contactListInterface != null) {
                            // Throwable.toString() yields the exception class name, followed by
                            // its message when there is one, so the UI receives a technical string
                            // rather than a getMsg() text.
                            contactListInterface.onError(e.toString());
                        }
                    }

                    @Override
                    public void onNext(ContactListBean contactListBean) {
                        if (contactListInterface != null) {
                            // A response can arrive yet report failure; then its getMsg() text,
                            // not the bean, is passed to onError, so the callback's onNext only
                            // ever sees successful beans.
                            if (contactListBean.isSuccess()) {
                                // RxJava wraps this subscriber so that an exception thrown by the
                                // callback's onNext is rerouted to this subscriber's onError,
                                // which then reports it through the same callback.
                                contactListInterface.onNext(contactListBean);
                            } else {
                                contactListInterface.onError(contactListBean.getMsg());
                            }
                        }
                    }
                });
    }

    /*
    添加本地联系人并添加到本地联系人，如果已存在该部门，则添加用户
     */
    public void add(String id, String name, String mobile, String mail, String company, String organization, String token) {
        // Passes the seven values straight through in the same order; nothing is checked or
        // trimmed here, so empty or null values reach the API as given.
        ApiManager.getInstance()
                .add(id, name, mobile, mail, company, organization, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other methods, this null check keeps a missing callback from
                        // causing a NullPointerException on the main thread.
                        if (mAddMemeberInterface != null) {
                            mAddMemeberInterface.onError(e.toString());
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (mAddMemeberInterface != null) {
                            if (baseBean.isSuccess()) {
                                mAddMemeberInterface.onNext(baseBean);
                            } else {
                                mAddMemeberInterface.onError(baseBean.getMsg());
                            }
                        }

                    }
                });
    }

    /*
    使用组织架构添加邀请、
     */
    public void updateLocalContact(String departId, String keyWord) {
        // Unlike most requests here, no token is sent; only the department id and keyword go to
        // the API.
        ApiManager.getInstance()
                .updateLocalContact(departId, keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mUpdateLocalContactInterface != null) {
                            mUpdateLocalContactInterface.onError(e.toString());
                        }
                        // The stack trace is printed after forwarding, so it is logged even when
                        // the callback is null.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (mUpdateLocalContactInterface != null) {
                            if (baseBean.isSuccess()) {
                                mUpdateLocalContactInterface.onNext(baseBean);
                            } else {
                                mUpdateLocalContactInterface.onError(baseBean.getMsg());
                            }
                        }
                    }
                });
    }

    /*
    获取组织架构
     */
    public void infodepart(String departId, String token) {
        // Fetches the department structure for departId; failures are also printed to the
        // stack-trace log.
        ApiManager.getInstance()
                .infodepart(departId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrganizationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (organizationInterface != null) {
                            organizationInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(OrganizationBean organizationBean) {
                        if (organizationInterface != null) {
                            if (organizationBean.isSuccess()) {
                                organizationInterface.onNext(organizationBean);
                            } else {
                                organizationInterface.onError(organizationBean.getMsg());
                            }

                        }
                    }
                });
    }

    /*
    查看联系人详情 、组织架构
     */
    public void info(String id, BaseFragment fragment) {
        // The only request that registers its Subscription with a fragment through
        // addSubscription, so that fragment's subscription handling can cover it; every other
        // method discards the Subscription returned by subscribe, so those calls cannot be
        // cancelled from here.
        fragment.addSubscription(ApiManager.getInstance()
                .info(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContactBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (contactInterface != null) {
                            contactInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ContactBean contactBean) {
                        // Results go to the shared contactInterface, which usersearch and all also
                        // use.
                        if (contactInterface != null) {
                            if (contactBean.isSuccess()) {
                                contactInterface.onNext(contactBean);
                            } else {
                                contactInterface.onError(contactBean.getMsg());
                            }
                        }
                    }
                }));
    }

    /*
    获取在线、离线数量
     */
    public void modelcount(String token) {
        // The counts arrive in a single ContactNumBean passed to contactNumInterface; a response
        // that fails hands over no bean at all, only its getMsg() text.
        ApiManager.getInstance()
                .modelcount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContactNumBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (contactNumInterface != null) {
                            contactNumInterface.onError(e.toString());
                        }
                    }

                    @Override
                    public void onNext(ContactNumBean contactNumBean) {
                        if (contactNumInterface != null) {
                            if (contactNumBean.isSuccess()) {
                                contactNumInterface.onNext(contactNumBean);
                            } else {
                                contactNumInterface.onError(contactNumBean.getMsg());
                            }
                        }
                    }
                });
    }

    /*
    添加多个联系人
     */
    public void adduser(String id, String userids, String token) {
        // userids is sent as one string, so the caller must already have joined the ids in
        // whatever form the API expects.
        ApiManager.getInstance()
                .adduser(id, userids, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addMemberContact != null) {
                            addMemberContact.onError(e.toString());
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (addMemberContact != null) {
                            if (baseBean.isSuccess()) {
                                addMemberContact.onNext(baseBean);
                            } else {
                                addMemberContact.onError(baseBean.getMsg());
                            }
                        }

                    }
                });
    }

    /*
   根据用户id，获取信息内容
    */
    public void publicinfo(String conferenceid, String id, String token) {
        // Sends conferenceid and id together with the token; the AddInputBean result goes to
        // addInputInterface.
        ApiManager.getInstance()
                .publicinfo(conferenceid, id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddInputBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addInputInterface != null) {
                            addInputInterface.onError(e.toString());
                        }
                    }

                    @Override
                    public void onNext(AddInputBean baseBean) {
                        if (addInputInterface != null) {
                            if (baseBean.isSuccess()) {
                                addInputInterface.onNext(baseBean);
                            } else {
                                addInputInterface.onError(baseBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 搜索联系人
     * @param name
     * @param token
     */
    public void usersearch(String name, String token) {
        // Shares contactInterface with info and all, so a search result and a full list reach the
        // same onNext; the callback must tell them apart itself if both are pending.
        ApiManager.getInstance()
                .usersearch(name, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContactBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (contactInterface != null) {
                            contactInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ContactBean contactBean) {
                        if (contactInterface != null) {
                            if (contactBean.isSuccess()) {
                                contactInterface.onNext(contactBean);
                            } else {
                                contactInterface.onError(contactBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 首页联系人菜单点击
     * @param token
     */
    public void all(String token) {
        // Reports through the same callback as info and usersearch; unlike info it is not tied to
        // a fragment, so nothing here cancels it when the screen goes away.
        ApiManager.getInstance()
                .all(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContactBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (contactInterface != null) {
                            contactInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ContactBean contactBean) {
                        if (contactInterface != null) {
                            if (contactBean.isSuccess()) {
                                contactInterface.onNext(contactBean);
                            } else {
                                contactInterface.onError(contactBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Overload of add with a different route: only groupId and userId are sent, with no token, and
     * results go to addFriendInterface instead of mAddMemeberInterface.
     */
    public void add(String groupId, String userId) {
        ApiManager.getInstance()
                .add(groupId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addFriendInterface != null) {
                            addFriendInterface.onError(e.toString());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (addFriendInterface != null) {
                            // Success and failure both go to addFriendInterface; a failure carries
                            // the bean's getMsg() text.
                            if (baseBean.isSuccess()) {
                                addFriendInterface.onNext(baseBean);
                            } else {
                                addFriendInterface.onError(baseBean.getMsg());
                            }
                        }
                    }
                });
    }
}
