/*
 * Receives the contact count bean on success; a failure reaches the inherited onError callback.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ContactNumView extends BaseView {

    void onSuccess(ContactNumBean contactNumBean);
}
