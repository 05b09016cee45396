package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ShorthandListView extends BaseView {

    void onShorthandListSuccess(ShorthandListBean shorthandListBean);
}
