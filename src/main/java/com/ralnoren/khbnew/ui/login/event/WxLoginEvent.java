package com.ralnoren.khbnew.ui.login.event;

/**
 * WeChat sign-in came back with its code, with which the app signs in through its web API.
 */
public class WxLoginEvent {
    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
