/*
 * Cancels the notification whose id comes in the "type" int extra; the "notification_clicked"
 * action is matched but does nothing yet.
 */
package com.fenronix.khbuilib.brodcast

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationBroadcastReceiver :BroadcastReceiver(){
    val TYPE = "type"
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // A missing extra gives the default -1, which means there is nothing to cancel.
        val type = intent?.getIntExtra(TYPE, -1)
        // 取消对应的通知
        if (type != -1) {
            val manager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(type!!)
        }
        when (action) {
            "notification_clicked" -> {
            }
        }
    }

    private fun onNotificationClick(){

    }

}
