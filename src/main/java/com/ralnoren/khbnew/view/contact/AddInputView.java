/*
 * Receives the add-input bean on success; a failure reaches the inherited onError callback.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.view.BaseView;

public interface AddInputView extends BaseView {

    void onSuccess(AddInputBean searchBean);
}
