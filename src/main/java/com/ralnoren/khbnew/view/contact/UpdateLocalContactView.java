/*
 * Adds its own error callback for updating local contacts besides the inherited onError, so
 * implementers must supply both, plus success.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 联系人-更新本地联系人
 */

public interface UpdateLocalContactView extends BaseView{
    void onUpdateLocalContactSuccess(BaseBean updateLocalContactBean);

    void onUpdateLocalContactError(String msg);

}
