/*
 * Receives the generic base bean when adding a member succeeds; failures use onError.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 联系人-添加
 */

public interface AddMemeberView extends BaseView{
    void onAddMemberSuccess(BaseBean addMemberBean);
}
