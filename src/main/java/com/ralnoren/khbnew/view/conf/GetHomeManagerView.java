/*
 * Delivers the home manager data bean on success; a failure reaches the inherited onError with a
 * message.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 获取首页管理数据
 */

public interface GetHomeManagerView extends BaseView{
    void onGetHomeManagerSuccess(HomeManagerBean homeManagerBean);
}
