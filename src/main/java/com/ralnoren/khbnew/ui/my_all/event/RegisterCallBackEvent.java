package com.ralnoren.khbnew.ui.my_all.event;

/**
 * A payment screen is done (2: the payment ended, paid or not); posted by the payment screens, no screen of the app
 * listens for it.
 */
public class RegisterCallBackEvent {
    private int type;

    public RegisterCallBackEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
