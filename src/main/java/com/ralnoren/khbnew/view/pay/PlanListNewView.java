package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.view.BaseView;

public interface PlanListNewView extends BaseView {

    void onPlanListSuccess(PlanListData planListData);
}
