/*
 * Carries a single name string, fixed at construction with no setter.
 */
package com.ralnoren.khbnew.ui.home_all.event;

public class PrivateConfNameEvent {
    private String name;

    public PrivateConfNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
