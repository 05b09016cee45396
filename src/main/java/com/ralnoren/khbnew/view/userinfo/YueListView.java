/*
 * YueListActivity implements this contract to receive YueDetailBean results and fill its list.
 */
package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.bean.YueDetailBean;
import com.ralnoren.khbnew.view.BaseView;

public interface YueListView extends BaseView {
    void getYueList(YueDetailBean yueDetailBean);

}
