package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * 对方已接听（主叫方收到 calledCall）
 */
public class InMessageEvent {
}
