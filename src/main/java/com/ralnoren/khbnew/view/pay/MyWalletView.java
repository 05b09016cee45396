package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.my_all.bean.MyWalletEntity;
import com.ralnoren.khbnew.view.BaseView;

public interface MyWalletView extends BaseView {

    void onMyWallettSuccess(MyWalletEntity myWalletEntity);
}
