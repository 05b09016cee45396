package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ConfDocListView extends BaseView {

    void onConfDocListSuccess(ConfDocListBean confDocListBean);
}
