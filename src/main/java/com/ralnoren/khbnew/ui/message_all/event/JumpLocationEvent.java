package com.ralnoren.khbnew.ui.message_all.event;

/**
 * 跳转到选择地址界面
 */
public class JumpLocationEvent {
}
