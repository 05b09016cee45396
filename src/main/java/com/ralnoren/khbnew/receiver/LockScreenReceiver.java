package com.ralnoren.khbnew.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnoren.khbnew.utils.APPUtil;

/**
 * Hears the screen go off and on: while it is off the app notifies incoming calls instead of opening them
 * (APPUtil.isLockScreen).
 */
public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            APPUtil.setLockScreen(true);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            APPUtil.setLockScreen(false);
        }
    }
}
