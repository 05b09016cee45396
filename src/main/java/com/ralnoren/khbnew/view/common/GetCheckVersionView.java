/*
 * Receives the app update bean from a version check; failures use the inherited onError.
 */
package com.ralnoren.khbnew.view.common;

import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.view.BaseView;

public interface GetCheckVersionView extends BaseView {

    void onSuccess(UpdateAppBean updateAppBean);
}
