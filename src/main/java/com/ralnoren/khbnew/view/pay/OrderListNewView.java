package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.view.BaseView;

public interface OrderListNewView extends BaseView {

    void onPlanListSuccess(OrderListData orderListData);
}
