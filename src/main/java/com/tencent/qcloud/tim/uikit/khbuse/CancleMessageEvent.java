package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * 对方拒接（主叫方收到 calledCancel）
 */
public class CancleMessageEvent {
}
