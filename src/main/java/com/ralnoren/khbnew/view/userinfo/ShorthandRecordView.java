package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ShorthandRecordView extends BaseView {

    void onShorthandRecordSuccess(BaseBean baseBean);
}
