/*
 * Whenever the user chat dialog is dismissed, sets the wait activity's requested orientation back
 * to unspecified, so the system picks orientation again.
 */
package com.fenronix.khbuilib.ui

import android.content.pm.ActivityInfo

import com.fenronix.khbuilib.chat.DialogUserChat

class KHBWaitActivityChatDismissCallback(private val activity: KHBWaitActivity) :
    DialogUserChat.dismissCallback {
    override fun onDisMissCallback() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
