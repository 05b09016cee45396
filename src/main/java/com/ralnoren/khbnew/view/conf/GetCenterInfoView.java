/*
 * Delivers the center detail bean on success; a failure reaches the inherited onError with its
 * message.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 获取中心 详情
 */

public interface GetCenterInfoView extends BaseView{

    void onGetCenterInfoSuccess(CenterInfoBean centerInfoBean);
}
