package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.view.BaseView;

public interface FreePlanView extends BaseView {

    void onFreePlanSuccess(FreePlanBean freePlanBean);
}
