/*
 * Delivers the home trans data bean on success; a failure reaches the inherited onError with a
 * message.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 获取首页转移数据
 */

public interface GetHomeTransView extends BaseView{
    void onGetHomeTransSuccess(HomeTransBean homeTransBean);
}
