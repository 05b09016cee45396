/*
 * Builds the connection-state listener for KHBActivity: invoke() returns a NetworkStateListener
 * that maps each state string to a UI reaction. A successful connect sends the background-service
 * notification and, in intercom or voice-call mode, opens the matching dialog titled with the room
 * ID. Connecting, disconnect and reconnecting states show a state view; timeout and reconnect
 * failure show a toast and close the activity.
 */
package com.fenronix.khbuilib.ui

import android.os.Handler

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.utils.NotificationUtils
import com.fenronix.media.app.listener.NetworkStateListener

import kotlin.jvm.functions.Function0

internal class KHBActivityNetworkStateListener(private val activity: KHBActivity) :
    Function0<NetworkStateListener> {
    override fun invoke(): NetworkStateListener {
        return object : NetworkStateListener {
            override fun onNetworkState(state: String, msg: String?) {
                // Events that arrive after the activity is destroyed are dropped before any UI is
                // touched.
                if (activity.isDestroyed) return
                activity.logger.debug("networkStateListener onNetwork state = $state")
                // States not listed, including "EVENT_CONNECT_ERROR", leave the screen unchanged.
                when (state) {
                    "EVENT_CONNECT" -> {
                        NotificationUtils.getInstance()
                            .sendBackServiceNotification(activity.context)
                        // Intercom mode is checked first; any mode other than intercom and voice
                        // call opens no dialog.
                        if (ConfRoom.getInstance().confIsIntercomMode()) {
                            activity.mDialogSafeMode.setTitile(activity.roomID)
                            activity.mDialogSafeMode.show(
                                activity.supportFragmentManager,
                                "DialogSafeMode"
                            )
                        } else if (ConfRoom.getInstance().confIsVoiceCallMode()) {
                            activity.mDialogVoiceCall.setTitile(activity.roomID)
                            activity.mDialogVoiceCall.show(
                                activity.supportFragmentManager,
                                "DialogVoiceCall"
                            )
                        }
                    }
                    "EVENT_CONNECTING" -> {
                        activity.showStateView(activity.resources.getString(R.string.loading))
                    }
                    "EVENT_CONNECT_TIMEOUT" -> {
                        activity.showShortToast("连接超时!")
                        // The timeout toast is shown before finish() closes the activity.
                        activity.finish()
                    }
                    "EVENT_CONNECT_ERROR" -> {
                        // 连接错误时不做处理
                    }
                    "EVENT_DISCONNECT" -> {
                        // The view falls back to "gallery" at once, while the reconnect handling
                        // and the disconnected banner wait 500 ms.
                        activity.mVideoModeManager.switchMode("gallery")
                        // Handler() with no arguments posts to the Looper of the thread that calls
                        // onNetworkState.
                        Handler().postDelayed(Runnable {
                            activity.onReconnectDeal()
                            activity.showStateView("断开连接...")
                        }, 500)
                    }
                    "EVENT_RECONNECTING" -> {
                        activity.showStateView("重新连接中...")
                    }
                    "EVENT_RECONNECT" -> {
                        activity.showShortToast("重连成功!")
                    }
                    "EVENT_RECONNECT_FAILED" -> {
                        activity.showShortToast("重连失败!")
                        // A failed reconnect closes the activity after the toast.
                        activity.finish()
                    }
                }

            }

        }
    }
}
