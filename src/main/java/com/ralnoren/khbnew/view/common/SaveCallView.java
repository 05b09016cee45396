/*
 * Receives the base bean after a call is saved, or an error through onError.
 */
package com.ralnoren.khbnew.view.common;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

public interface SaveCallView extends BaseView {

    void onSaveCall(BaseBean updateAppBean);
}
