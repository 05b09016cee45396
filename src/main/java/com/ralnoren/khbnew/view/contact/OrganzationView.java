/*
 * Receives the organization bean on success; a failure reaches the inherited onError with its
 * message.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;
import com.ralnoren.khbnew.view.BaseView;

public interface OrganzationView extends BaseView {

    void onSuccess(OrganizationBean organizationBean);
}
