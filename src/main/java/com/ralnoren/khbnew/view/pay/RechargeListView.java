package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.my_all.bean.RechargeBean;
import com.ralnoren.khbnew.view.BaseView;

public interface RechargeListView extends BaseView {

    void onRechargeSuccess(RechargeBean rechargeBean);
}
