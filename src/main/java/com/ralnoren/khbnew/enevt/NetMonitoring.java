package com.ralnoren.khbnew.enevt;

/**
 * The network came or went (sticky: the last state waits for new screens).
 */
public class NetMonitoring {
    private boolean netStatus;

    public NetMonitoring(boolean netStatus) {
        this.netStatus = netStatus;
    }

    public boolean isNetStatus() {
        return netStatus;
    }
}
