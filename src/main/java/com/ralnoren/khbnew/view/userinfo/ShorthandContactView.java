package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ShorthandContactView extends BaseView {

    void onShorthandContactSuccess(ShorthandContactBean shorthandContactBean);
}
