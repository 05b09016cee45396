/*
 * Receives the generic base bean after adding a friend, or an error.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

public interface AddFriendView extends BaseView {

    void onSuccess(BaseBean baseBean);
}
