/*
 * Connects a screen to CommonModel for three requests: update check, customer lookup and call-log
 * saving. The constructor keeps a typed reference for each of the three view interfaces the given
 * BaseView implements, then gives CommonModel one callback per request. The public methods forward
 * to the model, and each callback passes results or errors on to its view only if that reference
 * was set.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.FindCustomersBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.model.CommonModel;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.common.FindCustomersView;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.common.SaveCallView;

public class CommonPresenter {

    /**
     * Each view field stays null unless the constructor's view implements that interface, and the
     * callbacks check for null before using it.
     */
    private GetCheckVersionView getCheckVersionView;
    private CommonModel mCommonModel;
    private FindCustomersView findCustomersView;
    private SaveCallView saveCallView;


    public CommonPresenter(Context mContext, BaseView view) {
        if (view instanceof GetCheckVersionView) {
            getCheckVersionView = (GetCheckVersionView) view;
        }

        if (view instanceof FindCustomersView) {
            findCustomersView = (FindCustomersView) view;
        }

        if (view instanceof SaveCallView) {
            saveCallView = (SaveCallView) view;
        }
        // The callback fields below are instance initializers, which Java runs before this
        // constructor body whatever their position in the source, so all three are already
        // non-null here.
        mCommonModel = new CommonModel(mContext, iGetCheckVersion, findCustomersInterface, saveCallInterface);
    }

    public void update(String version_num, String token) {
        mCommonModel.update(version_num, token);
    }

    public void findcustomerss(String sign) {
        mCommonModel.findcustomerss(sign);
    }

    public void savecallLog(String bargain_id, int push_call_type_id, String calltoken) {
        mCommonModel.savecallLog(bargain_id, push_call_type_id, calltoken);
    }

    /**
     * Typed callback contracts; the type argument fixes which bean the model passes to onNext.
     */
    public interface IGetCheckVersion extends CommonInterface<UpdateAppBean> {
    }

    public interface FindCustomersInterface extends CommonInterface<FindCustomersBean> {
    }

    public interface SaveCallInterface extends CommonInterface<BaseBean> {
    }

    private IGetCheckVersion iGetCheckVersion = new IGetCheckVersion() {
        @Override
        public void onError(String msg) {
            // With no version view attached, the error is dropped rather than raised.
            if (null != getCheckVersionView) {
                getCheckVersionView.onError(msg);
            }
        }

        @Override
        public void onNext(UpdateAppBean o) {
            if (null != getCheckVersionView) {
                getCheckVersionView.onSuccess(o);
            }
        }

        // Completion is ignored; results and errors reach the view only through onNext and
        // onError.
        @Override
        public void onCompleted() {
        }
    };

    private FindCustomersInterface findCustomersInterface = new FindCustomersInterface() {
        @Override
        public void onError(String msg) {
            if (null != findCustomersView) {
                findCustomersView.onFindCustomersError(msg);
            }
        }

        @Override
        public void onNext(FindCustomersBean o) {
            if (null != findCustomersView) {
                findCustomersView.onFindCustomers(o);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    private SaveCallInterface saveCallInterface = new SaveCallInterface() {
        @Override
        public void onError(String msg) {
            if (null != saveCallView) {
                saveCallView.onError(msg);
            }
        }

        @Override
        public void onNext(BaseBean o) {
            if (null != saveCallView) {
                saveCallView.onSaveCall(o);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

}
