/*
 * Carries one conference mode string, fixed at construction.
 */
package com.ralnoren.khbnew.ui.home_all.event;

public class ConfModeEvent {
    private String confMode;

    public ConfModeEvent(String confMode) {
        this.confMode = confMode;
    }

    public String getConfMode() {
        return confMode;
    }
}
