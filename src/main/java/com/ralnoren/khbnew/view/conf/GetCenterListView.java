/*
 * Delivers the bean holding the center list on success; a failure reaches the inherited onError
 * with a message.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 获取中心列表
 */

public interface GetCenterListView extends BaseView{
    void onGetCenterListSuccess(CenterListBean centerListBean);
}
