/*
 * Callback contract that delivers a successful PayMethodBean result to the implementing view.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.view.BaseView;

public interface WeChatPayPingTypeView extends BaseView {

    void onWeChatPayPingTypeSuccess(PayMethodBean wechatPayPingTypeBean);
}
