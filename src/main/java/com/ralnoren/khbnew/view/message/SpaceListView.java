/*
 * Receives the space list bean on success; a failure reaches the inherited onError callback.
 */
package com.ralnoren.khbnew.view.message;

import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.view.BaseView;

public interface SpaceListView extends BaseView{
    void onSpaceListSuccess(SpacelistBean spacelistBean);
}
