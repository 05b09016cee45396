package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.PlanDetailData;
import com.ralnoren.khbnew.view.BaseView;

public interface PlanDetailView extends BaseView {

    void onPlanListSuccess(PlanDetailData planDetailData);
}
