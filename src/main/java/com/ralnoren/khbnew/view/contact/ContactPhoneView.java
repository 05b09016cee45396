/*
 * Receives the contact bean on success; a failure reaches the inherited onError with its message.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ContactPhoneView extends BaseView{

    void onSuccess(ContactBean contactBean);
}
