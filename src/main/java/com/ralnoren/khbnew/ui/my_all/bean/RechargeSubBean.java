package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;

/** A recharge order made: its number and what the WeChat SDK is handed to pay it. */
public class RechargeSubBean extends BaseBean {

    private PayBean.DataBean data;

    public PayBean.DataBean getData() {
        return data;
    }

    public void setData(PayBean.DataBean data) {
        this.data = data;
    }
}
