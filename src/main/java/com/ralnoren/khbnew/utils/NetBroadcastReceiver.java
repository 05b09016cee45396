package com.ralnoren.khbnew.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Hears the network come and go (CONNECTIVITY_ACTION) and tells the screen that registered it.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetStatusMonitor {
        void onNetChange(boolean netState);
    }

    private NetStatusMonitor statusMonitor;

    public void setStatusMonitor(NetStatusMonitor statusMonitor) {
        this.statusMonitor = statusMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && statusMonitor != null) {
            statusMonitor.onNetChange(NetUtil.getNetStatus(context));
        }
    }
}
