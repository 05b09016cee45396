package com.fenronix.khbuilib.event

/** 通知等候室工具栏显示 */
class StartWaitEvent
