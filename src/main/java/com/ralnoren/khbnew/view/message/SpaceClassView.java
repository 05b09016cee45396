/*
 * Receives the space class bean on success; a failure reaches the inherited onError with a
 * message.
 */
package com.ralnoren.khbnew.view.message;

import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.view.BaseView;

public interface SpaceClassView extends BaseView{
    void onSpaceClassSuccess(SpaceclassBean spaceclassBean);
}
