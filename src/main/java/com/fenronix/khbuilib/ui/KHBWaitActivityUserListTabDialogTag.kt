package com.fenronix.khbuilib.ui

/** 菜单动作中显示对话框所用的 tag */
internal object KHBWaitActivityUserListTabDialogTag
