package com.ralnoren.khbnew.ui.home_all.event;

public class FinishEvent {
    private int option;

    public FinishEvent(int option) {
        this.option = option;
    }

    public int getOption() {
        return option;
    }
}
