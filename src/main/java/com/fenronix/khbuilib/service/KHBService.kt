/*
 * Runs a foreground service whose only job is to keep a persistent notification on screen while it
 * is started. onStartCommand builds a launcher-style intent for KHBActivity, wraps it in a
 * PendingIntent, creates the notification channel where the platform requires one, and fills the
 * notification from KHBEngine.instance.notificationConfig with built-in fallbacks. It then calls
 * startForeground. onDestroy removes the notification again, and binding is refused because onBind
 * returns null.
 */
package com.fenronix.khbuilib.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.KHBActivity

private const val NOTIFICATION_CHANNEL = "notification_back_conf"

class KHBService :Service(){
    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Built like a launcher-icon intent aimed at KHBActivity; NEW_TASK is required because the
        // activity is started from outside any activity context.
        val notificationIntent = Intent(Intent.ACTION_MAIN)
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationIntent.component = ComponentName(
            applicationContext,
            KHBActivity::class.java
        )
        notificationIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // FLAG_IMMUTABLE exists only from API 23, so 0 is passed below that; request code 0 means
        // repeated starts reuse the same PendingIntent.
        val contentIntent = PendingIntent.getActivity(
            applicationContext, 0,
            notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val notificationManager =applicationContext.getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; creating one with an existing id does not change its
        // importance, so later edits to IMPORTANCE_HIGH will not reach installs that already have
        // the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
            NOTIFICATION_CHANNEL,
            NOTIFICATION_CHANNEL,
            NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Each field falls back to its default separately, when notificationConfig is null or when
        // only that field is null.
        val notification= NotificationCompat.Builder(applicationContext,NOTIFICATION_CHANNEL)
            .setSmallIcon(KHBEngine.instance.notificationConfig?.icon ?:R.mipmap.icon_launcher)
            .setContentTitle(KHBEngine.instance.notificationConfig?.contentTitle ?:"UCLink")
            .setContentText(KHBEngine.instance.notificationConfig?.contentText ?:"会议中进行中...")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        notification.contentIntent = contentIntent
        // 设置为常驻不可关闭
        notification.flags = (Notification.FLAG_NO_CLEAR)
        // The fixed id 1 means every start replaces the same notification instead of posting
        // another one.
        startForeground(1,notification)
        return super.onStartCommand(notificationIntent, flags, startId)
    }
    override fun onBind(intent: Intent?): IBinder? {
       return null
    }
    override fun onDestroy() {
        // Passing true also removes the notification, not just the foreground state.
        stopForeground(true)
        super.onDestroy()
    }


}
