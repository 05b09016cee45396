package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CompanyView extends BaseView {

    void getCompanySuccess(LoginUserBean loginUserBean);
}
