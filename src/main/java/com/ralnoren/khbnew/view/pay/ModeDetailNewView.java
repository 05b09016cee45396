package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ModeDetailNewView extends BaseView {

    void onModeDetailSuccess(ModeDetailBean modeDetailBean);
}
