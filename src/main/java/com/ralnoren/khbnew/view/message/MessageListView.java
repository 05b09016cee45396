/*
 * Receives the message list bean on success; a failure reaches the inherited onError with a
 * message.
 */
package com.ralnoren.khbnew.view.message;

import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface MessageListView extends BaseView{

    void onMessageListSuccess(MessageListBean messageListBean);
}
