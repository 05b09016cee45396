package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.my_all.bean.TerminalOrderListData;
import com.ralnoren.khbnew.view.BaseView;

public interface TOrderListNewView extends BaseView {

    void onOrderList(TerminalOrderListData terminalOrderListData);
}
