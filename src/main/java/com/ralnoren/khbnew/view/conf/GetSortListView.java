/*
 * Delivers the sort list bean on success; a failure reaches the inherited onError with a message.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.SortListBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 获取分类列表
 */

public interface GetSortListView extends BaseView{
    void onGetSortListSuccess(SortListBean sortListBean);
}
