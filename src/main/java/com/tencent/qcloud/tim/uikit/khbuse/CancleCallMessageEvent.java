package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * 对方取消了呼叫（被叫方收到 mainCancel）
 */
public class CancleCallMessageEvent {
}
