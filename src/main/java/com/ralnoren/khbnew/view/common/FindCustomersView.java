/*
 * Callbacks for a customer lookup, one taking the result bean and one an error message, without
 * extending BaseView.
 */
package com.ralnoren.khbnew.view.common;

import com.ralnoren.khbnew.bean.FindCustomersBean;

public interface FindCustomersView {

    void onFindCustomers(FindCustomersBean findCustomersBean);

    void onFindCustomersError(String msg);
}
