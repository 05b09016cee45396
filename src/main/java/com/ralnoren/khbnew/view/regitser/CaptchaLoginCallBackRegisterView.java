package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CaptchaLoginCallBackRegisterView extends BaseView {

    void onSuccess(CaptchaLoginBean captchaLoginBean);
}
