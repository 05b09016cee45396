/*
 * Receives the message bean on success; a failure reaches the inherited onError with its message.
 */
package com.ralnoren.khbnew.view.message;

import com.ralnoren.khbnew.ui.message_all.bean.MessageBean;
import com.ralnoren.khbnew.view.BaseView;

public interface MessageView extends BaseView{
    void onMessageSuccess(MessageBean messageBean);
}
