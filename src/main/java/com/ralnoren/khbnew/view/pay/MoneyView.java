/*
 * Callback contract that delivers a MoneyBean result to the implementing view.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.MoneyBean;
import com.ralnoren.khbnew.view.BaseView;

public interface MoneyView extends BaseView {
    void getMoneyInfo(MoneyBean bean);
}
