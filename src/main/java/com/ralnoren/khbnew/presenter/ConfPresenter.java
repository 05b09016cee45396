/*
 * Bridges one screen to ConfModel for conference and centre requests. The constructor checks which
 * of ten view interfaces the given BaseView implements and keeps a typed reference for each match,
 * then hands ConfModel one callback object per request kind. Public methods forward their
 * arguments to the model unchanged, with create and createclass first showing a progress dialog.
 * Each callback reads its view field when the model calls it, so results for a view the screen
 * does not implement are dropped. Only the create callback dismisses the dialog, and only the
 * conf-info callback also updates application state.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.model.ConfModel;
import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.ui.home_all.bean.SortListBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.conf.CreateConfView;
import com.ralnoren.khbnew.view.conf.DeleteConfView;
import com.ralnoren.khbnew.view.conf.EditConfView;
import com.ralnoren.khbnew.view.conf.GetCenterInfoView;
import com.ralnoren.khbnew.view.conf.GetCenterListView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.view.conf.GetConfListView;
import com.ralnoren.khbnew.view.conf.GetHomeManagerView;
import com.ralnoren.khbnew.view.conf.GetHomeTransView;
import com.ralnoren.khbnew.view.conf.GetSortListView;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;

public class ConfPresenter {

    /**
     * Final and built once per presenter, so every request from this presenter reports through the
     * same ten callbacks.
     */
    private final ConfModel mConfModel;
    /**
     * Used only to build the progress dialog in create and createclass.
     */
    private Context mContext;
    /**
     * Package-private view references; each is null unless the constructor's view implements that
     * interface, and the matching callback skips the view while it is null.
     */
    GetConfInfoView getConfInfoView;
    CreateConfView createConfView;
    EditConfView editConfView;
    GetConfListView getConfListView;
    GetSortListView getSortListView;
    GetCenterListView getCenterListView;
    GetCenterInfoView getCenterInfoView;
    GetHomeManagerView getHomeManagerView;
    GetHomeTransView getHomeTransView;
    DeleteConfView deleteConfView;

    /**
     * One BaseView may implement several of these interfaces, so the checks are independent ifs
     * rather than an else chain; for example, a screen implementing GetConfListView and
     * DeleteConfView gets both fields set.
     */
    public ConfPresenter(Context mContext, BaseView view) {
        this.mContext = mContext;
        if (view instanceof GetConfInfoView) {
            getConfInfoView = (GetConfInfoView) view;
        }

        if (view instanceof CreateConfView) {
            createConfView = (CreateConfView) view;
        }

        if (view instanceof EditConfView) {
            editConfView = (EditConfView) view;
        }

        if (view instanceof GetConfListView) {
            getConfListView = (GetConfListView) view;
        }

        if (view instanceof GetSortListView) {
            getSortListView = (GetSortListView) view;
        }

        if (view instanceof GetCenterListView) {
            getCenterListView = (GetCenterListView) view;
        }

        if (view instanceof GetCenterInfoView) {
            getCenterInfoView = (GetCenterInfoView) view;
        }

        if (view instanceof GetHomeManagerView) {
            getHomeManagerView = (GetHomeManagerView) view;
        }

        if (view instanceof GetHomeTransView) {
            getHomeTransView = (GetHomeTransView) view;
        }

        if (view instanceof DeleteConfView) {
            deleteConfView = (DeleteConfView) view;
        }
        // The callback fields are instance initializers, which run before this constructor body
        // despite appearing later in the source, so every argument here is already non-null.
        mConfModel = new ConfModel(getConfInfoInterface, createConfInterface, editConfInterface, getConfListInterface, getSortListInterface, getCenterListInterface, getCenterInfoInterface, getHomeManagerInterface, getHomeTransInterface, deleteConfInterface);
    }

    public void info(String uid, String confid) {
        mConfModel.info(uid, confid);
    }

    /**
     * Fields pass through unchanged; no argument is checked or converted here.
     */
    public void edit(String uid, String confid, String title, String bdy, String begintime, String endtime, String lunxun, String ap1, String ap2, String jiequ1, String jiequ2, String jiezhan1, String jiezhan2, String pass, String has_qun) {
        mConfModel.edit(uid, confid, title, bdy, begintime, endtime, lunxun, ap1, ap2, jiequ1, jiequ2, jiezhan1, jiezhan2, pass, has_qun);
    }

    public void create(String uid, String type, String cid, String title, String bdy, String begintime, String endtime, String lunxun, String ap1, String ap2, String jiequ1, String jiequ2, String jiezhan1, String jiezhan2) {
        // A new dialog is built and shown before the request, replacing any earlier reference in
        // mProgressDialog; createConfInterface dismisses whichever dialog the field holds when it
        // fires.
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        mConfModel.create(uid, type, cid, title, bdy, begintime, endtime, lunxun, ap1, ap2, jiequ1, jiequ2, jiezhan1, jiezhan2);
    }

    public void createclass(String uid, String type, String cid, String title, String bdy, String begintime, String endtime, String lunxun, String ap1, String ap2, String jiequ1,
                            String jiequ2, String jiezhan1, String jiezhan2) {
        // Same dialog handling as create; only the model call differs.
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        mConfModel.createclass(uid, type, cid, title, bdy, begintime, endtime, lunxun, ap1, ap2, jiequ1, jiequ2, jiezhan1, jiezhan2);
    }

    /**
     * From here on, methods forward straight to the model without a dialog, so their screens get
     * no loading indicator from this presenter.
     */
    public void all(String uid, String classid, String islive) {
        mConfModel.all(uid, classid, islive);
    }

    public void sortlist(String uid) {
        mConfModel.sortlist(uid);
    }

    public void centerlist(String uid, String classid) {
        mConfModel.centerlist(uid, classid);
    }

    public void centerinfo(String uid, String classid) {
        mConfModel.centerinfo(uid, classid);
    }

    public void home_index(String uid) {
        mConfModel.home_index(uid);
    }

    public void home_zhongduan(String uid) {
        mConfModel.home_zhongduan(uid);
    }

    public void home_trans(String uid) {
        mConfModel.home_trans(uid);
    }

    public void del(String uid, String classid) {
        mConfModel.del(uid, classid);
    }

    /**
     * Shared by create and createclass and read by createConfInterface; it holds only the most
     * recently built dialog and is null until one of those methods runs.
     */
    private MProgressDialog mProgressDialog;

    GetConfInfoInterface getConfInfoInterface = new GetConfInfoInterface() {
        @Override
        public void onError(String msg) {
            if (getConfInfoView != null) {
                getConfInfoView.onError(msg);
            }
        }

        @Override
        public void onNext(ConfDetailBean confDetailBean) {
            // The room data is stored on the application only inside this null check, so with no
            // GetConfInfoView attached the detail is not stored either.
            if (getConfInfoView != null) {
                getConfInfoView.onGetConfInfoSuccess(confDetailBean);
                KHBApplication.getApp().setRoomUrl(confDetailBean);
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    CreateConfInterface createConfInterface = new CreateConfInterface() {
        @Override
        public void onError(String msg) {
            // All three hooks dismiss the dialog, so it closes whether the model ends with an
            // error, a result or completion; the null check covers a callback arriving before
            // create or createclass has built a dialog.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (createConfView != null) {
                createConfView.onError(msg);
            }
        }

        // Dismissal comes before the view call, so the view sees the result with the dialog
        // already closed.
        @Override
        public void onNext(CidBean cidBean) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (createConfView != null) {
                createConfView.onCreateConfSuccess(cidBean);
            }
        }

        @Override
        public void onCompleted() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    };

    EditConfInterface editConfInterface = new EditConfInterface() {
        @Override
        public void onError(String msg) {
            if (editConfView != null) {
                editConfView.onError(msg);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            // The BaseBean is not passed on; the view receives an empty string as its success
            // message.
            if (editConfView != null) {
                editConfView.onEditConfSuccess("");
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * The list, sort, centre and home callbacks below share one pattern: onError and onNext
     * forward to the matching view when it is set, and onCompleted does nothing.
     */
    GetConfListInterface getConfListInterface = new GetConfListInterface() {
        @Override
        public void onError(String msg) {
            if (getConfListView != null) {
                getConfListView.onError(msg);
            }
        }

        @Override
        public void onNext(ConfListBean confListBean) {
            if (getConfListView != null) {
                getConfListView.onGetConfListSuccess(confListBean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    GetSortListInterface getSortListInterface = new GetSortListInterface() {
        @Override
        public void onError(String msg) {
            if (getSortListView != null) {
                getSortListView.onError(msg);
            }
        }

        @Override
        public void onNext(SortListBean sortListBean) {
            if (getSortListView != null) {
                getSortListView.onGetSortListSuccess(sortListBean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Centre list and centre info use separate callbacks and views, so one screen can implement
     * either or both and receive each result in its own method.
     */
    GetCenterListInterface getCenterListInterface = new GetCenterListInterface() {
        @Override
        public void onError(String msg) {
            if (getCenterListView != null) {
                getCenterListView.onError(msg);
            }
        }

        @Override
        public void onNext(CenterListBean centerListBean) {
            if (getCenterListView != null) {
                getCenterListView.onGetCenterListSuccess(centerListBean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    GetCenterInfoInterface getCenterInfoInterface = new GetCenterInfoInterface() {
        @Override
        public void onError(String msg) {
            if (getCenterInfoView != null) {
                getCenterInfoView.onError(msg);
            }
        }

        @Override
        public void onNext(CenterInfoBean centerInfoBean) {
            if (getCenterInfoView != null) {
                getCenterInfoView.onGetCenterInfoSuccess(centerInfoBean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Delivers HomeManagerBean to onGetHomeManagerSuccess; errors reach the same view's onError
     * unchanged.
     */
    GetHomeManagerInterface getHomeManagerInterface = new GetHomeManagerInterface() {
        @Override
        public void onError(String msg) {
            if (getHomeManagerView != null) {
                getHomeManagerView.onError(msg);
            }
        }

        @Override
        public void onNext(HomeManagerBean homeManagerBean) {
            if (getHomeManagerView != null) {
                getHomeManagerView.onGetHomeManagerSuccess(homeManagerBean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    GetHomeTransInterface getHomeTransInterface = new GetHomeTransInterface() {
        @Override
        public void onError(String msg) {
            if (getHomeTransView != null) {
                getHomeTransView.onError(msg);
            }
        }

        @Override
        public void onNext(HomeTransBean homeTransBean) {
            if (getHomeTransView != null) {
                getHomeTransView.onGetHomeTransSuccess(homeTransBean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * As with edit, the BaseBean is dropped and onDeleteConfSuccess gets an empty string.
     */
    DeleteConfInterface deleteConfInterface = new DeleteConfInterface() {
        @Override
        public void onError(String msg) {
            if (deleteConfView != null) {
                deleteConfView.onError(msg);
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (deleteConfView != null) {
                deleteConfView.onDeleteConfSuccess("");
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Per-request callback contracts; the type argument fixes which bean onNext receives, for
     * example CidBean for creation.
     */
    public interface GetConfInfoInterface extends CommonInterface<ConfDetailBean> {
    }

    public interface CreateConfInterface extends CommonInterface<CidBean> {
    }

    /**
     * Edit and delete both carry BaseBean but stay separate types, so the model receives two
     * distinct callbacks and the results reach different views.
     */
    public interface EditConfInterface extends CommonInterface<BaseBean> {
    }

    public interface GetConfListInterface extends CommonInterface<ConfListBean> {
    }

    public interface GetSortListInterface extends CommonInterface<SortListBean> {
    }

    public interface GetCenterListInterface extends CommonInterface<CenterListBean> {
    }

    public interface GetCenterInfoInterface extends CommonInterface<CenterInfoBean> {
    }

    public interface GetHomeManagerInterface extends CommonInterface<HomeManagerBean> {
    }

    public interface GetHomeTransInterface extends CommonInterface<HomeTransBean> {
    }

    public interface DeleteConfInterface extends CommonInterface<BaseBean> {
    }

}
