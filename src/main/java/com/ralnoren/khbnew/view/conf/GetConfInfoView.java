/*
 * Delivers the conf detail bean on success; a failure reaches the inherited onError with a
 * message.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 获取会议详情
 */

public interface GetConfInfoView extends BaseView{

    void onGetConfInfoSuccess(ConfDetailBean confListBean);
}
