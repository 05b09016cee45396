package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 执法版会话列表：与 ConversationLayout 相同，标题栏左侧显示返回
 */
public class ConversationLayoutZhifa extends ConversationLayout {

    public ConversationLayoutZhifa(Context context) {
        super(context);
    }

    public ConversationLayoutZhifa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initDefault() {
        super.initDefault();
        getTitleBar().getLeftGroup().setVisibility(VISIBLE);
    }
}
