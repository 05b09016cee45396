/*
 * Sits between the user-profile screens and UserInfoModel: the public methods pass their arguments
 * unchanged to the model, and the model reports back through eleven callback objects it receives
 * at construction. Each callback checks whether the matching view field is set and, if so, hands
 * the result bean or error string to that view. Which view fields get set depends only on which
 * view interfaces the single BaseView given to the constructor implements, so one presenter can
 * serve a screen that implements several of them. The two upload methods also show a progress
 * dialog, which the document-upload callback dismisses on error or completion.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.model.UserInfoModel;
import com.ralnoren.khbnew.ui.my_all.bean.AvatarBean;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.ui.my_all.bean.UploadConfdocBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.userinfo.CompanyView;
import com.ralnoren.khbnew.view.userinfo.ConfDocListView;
import com.ralnoren.khbnew.view.userinfo.ConfDocUploadView;
import com.ralnoren.khbnew.view.userinfo.QueryCompanyView;
import com.ralnoren.khbnew.view.userinfo.SetUserInfoView;
import com.ralnoren.khbnew.view.userinfo.ShorthandContactView;
import com.ralnoren.khbnew.view.userinfo.ShorthandListView;
import com.ralnoren.khbnew.view.userinfo.ShorthandRecordView;
import com.ralnoren.khbnew.view.userinfo.UpdateCompanyNameView;
import com.ralnoren.khbnew.view.userinfo.UploadImageView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Holds one model and one slot per view interface; a slot left null silences the callbacks that
 * target it, which is why every callback null-checks before calling its view.
 */
public class UserInfoPresenter {
    /**
     * Built once in the constructor with every callback below; all request methods go through it.
     */
    private final UserInfoModel userInfoModel;
    /**
     * Replaced on each upload call; only confDocUploadInterface dismisses it, and it dismisses
     * whichever dialog the field holds at that moment.
     */
    private MProgressDialog mProgressDialog;
    /**
     * Each view field stays null unless the constructor's view implements that interface;
     * UserInfoView also receives the errors from the company query and company change callbacks.
     */
    UserInfoView userInfoView;
    CompanyView companyView;
    QueryCompanyView queryCompanyView;
    SetUserInfoView setUserInfoView;
    UploadImageView uploadImageView;
    ConfDocListView confDocListView;
    ConfDocUploadView confDocUploadView;
    ShorthandListView shorthandListView;
    ShorthandRecordView shorthandRecordView;
    ShorthandContactView shorthandContactView;
    UpdateCompanyNameView updateCompanyNameView;//公司名称变更接口
    private Context mContext;

    /**
     * If view implements none of the listed interfaces, every callback finds a null field and all
     * results are dropped without notice.
     */
    public UserInfoPresenter(Context mContext, BaseView view) {
        // The checks are separate ifs rather than else-ifs, so a view implementing both
        // UserInfoView and CompanyView fills both fields and receives both kinds of result.
        if (view instanceof UserInfoView)
            userInfoView = (UserInfoView) view;
        if (view instanceof CompanyView)
            companyView = (CompanyView) view;
        if (view instanceof QueryCompanyView)
            queryCompanyView = (QueryCompanyView) view;
        if (view instanceof SetUserInfoView)
            setUserInfoView = (SetUserInfoView) view;
        if (view instanceof UploadImageView)
            uploadImageView = (UploadImageView) view;
        if (view instanceof ConfDocListView)
            confDocListView = (ConfDocListView) view;
        if (view instanceof ConfDocUploadView)
            confDocUploadView = (ConfDocUploadView) view;
        if (view instanceof ShorthandListView)
            shorthandListView = (ShorthandListView) view;
        if (view instanceof ShorthandRecordView)
            shorthandRecordView = (ShorthandRecordView) view;
        if (view instanceof ShorthandContactView)
            shorthandContactView = (ShorthandContactView) view;
        if (view instanceof UpdateCompanyNameView)
            updateCompanyNameView = (UpdateCompanyNameView) view;//公司名称变更接口
        // The callback fields are already non-null here because Java runs instance field
        // initializers before the constructor body; they read the view fields only when invoked,
        // not when passed in.
        userInfoModel = new UserInfoModel(mContext, userInfoInterface, companyInterface, queryCompanyInterface, setUserInfoInterface, upLoadImageInterface, confDocAllInterface, confDocUploadInterface, shorthandAllInterface, shorthandContactInterface, shorthandRecordInterface, updateCompanyNameInterface);
        // Kept only for building progress dialogs in the upload methods; the model receives the
        // parameter directly on the line above.
        this.mContext = mContext;
    }

    /**
     * The result arrives in userInfoInterface and reaches the view through getUserInfoSuccess.
     */
    public void index(String token) {
        userInfoModel.index(token);
    }

    /**
     * A successful change yields a LoginUserBean for companyView, while errors go to userInfoView.
     */
    public void changecompany(String token, String code, String name) {
        userInfoModel.changecompany(token, code, name);
    }

    /**
     * page is a string passed through as-is; matches arrive as a QueryCompanyBean in
     * queryCompanyView.
     */
    public void querycompany(String token, String company_name, String page) {
        userInfoModel.querycompany(token, company_name, page);
    }

    public void perfectuser(String token, String company_name, String username, String email) {
        userInfoModel.perfectuser(token, company_name, username, email);
    }

    public void profile(String token, String name, String email, String building, String office, String post, String profile) {
        userInfoModel.profile(token, name, email, building, office, post, profile);
    }

    public void changeavatar(String token, List<Bitmap> data) {
        userInfoModel.changeavatar(token, data);
    }

    public void myself(String token) {
        userInfoModel.myself(token);
    }

    /**
     * Shows a fresh progress dialog before handing the request to the model; the dialog is closed
     * only from confDocUploadInterface, on error or completion, so it stays up until the model
     * calls one of those two.
     */
    public void newupload(String token, MultipartBody.Part file) {
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        userInfoModel.newupload(token, file);
    }

    /**
     * Builds and shows a dialog the same way, then calls the same model upload with the token and
     * file alone.
     */
    public void newupload2(String token, String title, String confid, MultipartBody.Part file) {
        mProgressDialog = new MProgressDialog.Builder(mContext).build();
        mProgressDialog.show();
        userInfoModel.newupload(token, file);
    }

    public void shorthandAll(String token) {
        userInfoModel.shorthandAll(token);
    }

    /**
     * The page index is an int while the page size is a string; both go to the model unchanged,
     * and the page arrives in shorthandContactView.
     */
    public void shorthandContactAll(String token, String sign, int currentPageIndex, String pageSizeString) {
        userInfoModel.shorthandContactAll(token, sign, currentPageIndex, pageSizeString);
    }

    /**
     * last_insert_id is a long passed straight through; the outcome reaches shorthandRecordView as
     * a plain BaseBean.
     */
    public void shorthandRecord(String auth, String conf_id, String content, String title, String language, String m_id, String sign, String correct, long last_insert_id) {
        userInfoModel.shorthandRecord(auth, conf_id, content, title, language, m_id, sign, correct, last_insert_id);
    }//record

    ///// 公司名称变更
    UpdateCompanyNameInterface updateCompanyNameInterface = new UpdateCompanyNameInterface() {
        @Override
        public void onNext(BaseBean bean) {
            if (updateCompanyNameView != null)
                updateCompanyNameView.UpdateCompanyNameSuccess(bean);
        }

        @Override
        public void onError(String error) {
            if (updateCompanyNameView != null)
                updateCompanyNameView.onError(error);
        }

        // Nothing to release here; only the document-upload callback does work in onCompleted.
        @Override
        public void onCompleted() {

        }
    };
    ShorthandRecordInterface shorthandRecordInterface = new ShorthandRecordInterface() {
        @Override
        public void onNext(BaseBean bean) {
            if (shorthandRecordView != null)
                shorthandRecordView.onShorthandRecordSuccess(bean);
        }

        @Override
        public void onError(String error) {
            if (shorthandRecordView != null)
                shorthandRecordView.onError(error);
        }

        @Override
        public void onCompleted() {

        }
    };

    ShorthandContactInterface shorthandContactInterface = new ShorthandContactInterface() {
        @Override
        public void onNext(ShorthandContactBean bean) {
            if (shorthandContactView != null)
                shorthandContactView.onShorthandContactSuccess(bean);
        }

        @Override
        public void onError(String error) {
            if (shorthandContactView != null)
                shorthandContactView.onError(error);
        }

        @Override
        public void onCompleted() {

        }
    };
    ShorthandAllInterface shorthandAllInterface = new ShorthandAllInterface() {
        @Override
        public void onNext(ShorthandListBean bean) {
            if (shorthandListView != null)
                shorthandListView.onShorthandListSuccess(bean);
        }

        @Override
        public void onError(String error) {
            if (shorthandListView != null)
                shorthandListView.onError(error);
        }

        @Override
        public void onCompleted() {

        }
    };
    ///// 文档上传
    ConfDocUploadInterface confDocUploadInterface = new ConfDocUploadInterface() {
        // Leaves the progress dialog open; it is closed in onCompleted or onError.
        @Override
        public void onNext(UploadConfdocBean baseBean) {
            if (confDocUploadView != null)
                confDocUploadView.onConfDocUploadSuccess(baseBean);
        }

        // Dismisses here as well as in onCompleted, so the dialog closes whichever of the two the
        // model calls.
        @Override
        public void onError(String error) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (confDocUploadView != null)
                confDocUploadView.onError(error);
        }

        @Override
        public void onCompleted() {
            //onNext执行后面 关闭等待框
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    };
    ///// 演示文档
    ConfDocAllInterface confDocAllInterface = new ConfDocAllInterface() {
        // Passes the document list to confDocListView; this callback does not touch the progress
        // dialog.
        @Override
        public void onNext(ConfDocListBean baseBean) {
            if (confDocListView != null)
                confDocListView.onConfDocListSuccess(baseBean);
        }

        @Override
        public void onError(String error) {
            if (confDocListView != null)
                confDocListView.onError(error);
        }

        @Override
        public void onCompleted() {

        }
    };
    ///// 更换头像
    UpLoadImageInterface upLoadImageInterface = new UpLoadImageInterface() {
        // The AvatarBean from the model is handed to uploadImageView unchanged.
        @Override
        public void onNext(AvatarBean baseBean) {
            if (uploadImageView != null)
                uploadImageView.onUploadImageSuccess(baseBean);
        }

        @Override
        public void onError(String error) {
            if (uploadImageView != null)
                uploadImageView.onError(error);
        }

        @Override
        public void onCompleted() {

        }
    };
    ///// 更新个人信息
    SetUserInfoInterface setUserInfoInterface = new SetUserInfoInterface() {
        // The response bean is not forwarded; the view receives an empty string as its success
        // argument.
        @Override
        public void onNext(BaseBean baseBean) {
            if (setUserInfoView != null)
                setUserInfoView.onSetUserInfoSuccess("");
        }

        @Override
        public void onError(String error) {
            if (setUserInfoView != null)
                setUserInfoView.onError(error);
        }

        @Override
        public void onCompleted() {

        }
    };
    ///// 查询公司
    QueryCompanyInterface queryCompanyInterface = new QueryCompanyInterface() {
        @Override
        public void onNext(QueryCompanyBean baseBean) {
            if (queryCompanyView != null)
                queryCompanyView.getQueryCompanySuccess(baseBean);
        }

        // Errors go to userInfoView rather than queryCompanyView, so a screen that implements only
        // QueryCompanyView gets results but no error callback.
        @Override
        public void onError(String error) {
            if (userInfoView != null)
                userInfoView.onError(error);
        }

        @Override
        public void onCompleted() {

        }
    };
    ///// 更换公司
    CompanyInterface companyInterface = new CompanyInterface() {
        @Override
        public void onNext(LoginUserBean baseBean) {
            if (companyView != null)
                companyView.getCompanySuccess(baseBean);
        }

        // Same routing as the query callback: failures reach userInfoView, not companyView.
        @Override
        public void onError(String error) {
            if (userInfoView != null)
                userInfoView.onError(error);
        }

        @Override
        public void onCompleted() {

        }
    };
    ///// 个人信息index
    UserInfoInterface userInfoInterface = new UserInfoInterface() {
        // Delivers the UserDataBean loaded by index to the profile view.
        @Override
        public void onNext(UserDataBean baseBean) {
            if (userInfoView != null)
                userInfoView.getUserInfoSuccess(baseBean);
        }

        @Override
        public void onError(String error) {
            if (userInfoView != null)
                userInfoView.onError(error);
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * Each interface below fixes CommonInterface's type parameter to one response bean, giving the
     * model typed onNext, onError and onCompleted callbacks per request kind.
     */
    public interface UserInfoInterface extends CommonInterface<UserDataBean> {

    }

    public interface CompanyInterface extends CommonInterface<LoginUserBean> {

    }

    public interface QueryCompanyInterface extends CommonInterface<QueryCompanyBean> {

    }

    /**
     * Three interfaces bind BaseBean: this one, ShorthandRecordInterface and
     * UpdateCompanyNameInterface; the separate types let the model's constructor tell their
     * callbacks apart by parameter type.
     */
    public interface SetUserInfoInterface extends CommonInterface<BaseBean> {

    }

    public interface UpLoadImageInterface extends CommonInterface<AvatarBean> {

    }

    public interface ConfDocAllInterface extends CommonInterface<ConfDocListBean> {

    }

    public interface ConfDocUploadInterface extends CommonInterface<UploadConfdocBean> {

    }

    public interface ShorthandAllInterface extends CommonInterface<ShorthandListBean> {

    }

    public interface ShorthandRecordInterface extends CommonInterface<BaseBean> {

    }

    /**
     * Binds the contact-page bean consumed by shorthandContactInterface above.
     */
    public interface ShorthandContactInterface extends CommonInterface<ShorthandContactBean> {

    }

    public interface UpdateCompanyNameInterface extends CommonInterface<BaseBean> {

    }    //公司名称变更

}
