/*
 * Delivers the conf list bean on success; a failure reaches the inherited onError with a message.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 获取会议列表
 */

public interface GetConfListView extends BaseView{

    void onGetConfListSuccess(ConfListBean confListBean);
}
