package com.fenronix.khbuilib.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * 监听 Home 键 (系统对话框关闭广播)
 */
class HomeWatcher(private val context: Context) {
    private var listener: OnHomePressedListener? = null
    private var registered = false
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            when (intent.getStringExtra("reason")) {
                "homekey" -> listener?.onHomePressed()
                "recentapps" -> listener?.onHomeLongPressed()
            }
        }
    }

    fun setOnHomePressedListener(listener: OnHomePressedListener) {
        this.listener = listener
    }

    fun startWatch() {
        if (!registered) {
            context.registerReceiver(receiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            registered = true
        }
    }

    fun stopWatch() {
        if (registered) {
            context.unregisterReceiver(receiver)
            registered = false
        }
    }
}
