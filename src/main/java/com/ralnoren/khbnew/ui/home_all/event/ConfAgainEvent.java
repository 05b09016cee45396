/*
 * Holds one int option, fixed at construction with no setter.
 */
package com.ralnoren.khbnew.ui.home_all.event;

public class ConfAgainEvent {
    private int option;

    public ConfAgainEvent(int option) {
        this.option = option;
    }

    public int getOption() {
        return option;
    }
}
