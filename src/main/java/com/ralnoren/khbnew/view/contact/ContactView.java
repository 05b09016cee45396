/*
 * Receives the contact list bean on success; a failure reaches the inherited onError callback.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ContactView extends BaseView {

    void onSuccess(ContactListBean contactBean);
}
