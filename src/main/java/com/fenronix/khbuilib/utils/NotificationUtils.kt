/*
 * Starts and stops a background service through a shared, lazily created instance; the stored
 * Intent doubles as a running flag, so repeated sends start the service once and cancel acts only
 * after a send.
 */
package com.fenronix.khbuilib.utils

import android.content.Context
import android.content.Intent
import com.fenronix.khbuilib.service.KHBService

class NotificationUtils {

    companion object {

        const val CHANNEL_ID_BACK_CONF = "notification_back_conf"
        const val ID_ID_BACK_CONF= 1
        @JvmStatic fun getInstance(): NotificationUtils = instance
        @get:JvmName("instanceValue")
        val instance by lazy { NotificationUtils() }
    }
    var khbService: Intent? = null

    fun sendBackServiceNotification(context: Context){
        if (khbService != null)
            return

        khbService = Intent(context, KHBService::class.java)
        context.startService(khbService)
    }

    fun cancelBackServiceNotification(context: Context) {
        if (khbService != null) {
            context.stopService(khbService)
            // Clearing the flag lets a later send start the service again.
            khbService = null
        }
    }
}
