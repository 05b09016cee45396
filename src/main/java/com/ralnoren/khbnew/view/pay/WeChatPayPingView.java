/*
 * Callback contract that delivers a successful PayPingBean result to the implementing view.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.view.BaseView;

public interface WeChatPayPingView extends BaseView{
    void onWeChatPayPingSuccess(PayPingBean payPingBean);

}
