/*
 * Callback contract that delivers a CompanyBean result to the implementing view.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CompanyView extends BaseView {

    void getCompany(CompanyBean bean);
}
