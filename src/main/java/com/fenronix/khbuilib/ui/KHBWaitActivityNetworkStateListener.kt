/*
 * Builds, on each invoke, a new listener that turns the media app's network state strings into UI
 * changes on the wait activity. Connecting and reconnecting show a state view. A connect sends a
 * notification, opens the intercom or voice-call dialog when the room is in that mode, and, while
 * waiting, swaps in the waiting panel. A timeout or failed reconnect shows a toast and finishes
 * the activity. A disconnect resets to gallery view and runs reconnect handling half a second
 * later; connect errors and unknown states do nothing.
 */
package com.fenronix.khbuilib.ui

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.utils.NotificationUtils
import com.fenronix.media.app.listener.NetworkStateListener

internal class KHBWaitActivityNetworkStateListener(private val activity: KHBWaitActivity) :
    () -> NetworkStateListener {
    override fun invoke(): NetworkStateListener {

        return object : NetworkStateListener {

            override fun onNetworkState(state: String, msg: String?) {
                // Events arriving after the activity is destroyed are ignored, so no views or
                // fragments are touched on a dead activity.
                if (activity.isDestroyed) return
                activity.logger.debug("networkStateListener onNetwork state = $state")
                when (state) {
                    "EVENT_CONNECTING" -> {
                        val ing = activity.resources.getString(R.string.loading)
                        activity.showStateView(ing)
                    }

                    "EVENT_CONNECT" -> {
                        // The background service notification is sent on every connect event.
                        NotificationUtils.getInstance().sendBackServiceNotification(activity.context)
                        // Intercom mode is checked first, so it wins if both modes report true.
                        // Either dialog is titled with the room ID.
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
                        // In wait state the full-screen state overlay is hidden and the wait panel
                        // is shown with the meeting name and room ID, and voice is disconnected.
                        if (activity.isWait) {
                            activity.findViewById<RelativeLayout>(R.id.rlFullStateShow).visibility =
                                View.GONE
                            activity.findViewById<RelativeLayout>(R.id.rl_wait).visibility =
                                View.VISIBLE
                            activity.findViewById<TextView>(R.id.tv_meetname).text =
                                activity.meetName
                            activity.findViewById<TextView>(R.id.tv_roomid).text = activity.roomID
                            // The leave button releases the meeting before finishing the activity.
                            activity.findViewById<TextView>(R.id.btn_leave)
                                .setOnClickListener {
                                    activity.leaveRelease()
                                    activity.finish()
                                }
                            activity.app?.disconnectVoice()
                        }
                    }

                    "EVENT_RECONNECTING" -> {
                        activity.showStateView("重新连接中...")

                    }

                    "EVENT_RECONNECT" -> {
                        activity.showShortToast("重连成功!")
                    }

                    "EVENT_CONNECT_TIMEOUT" -> {
                        activity.showShortToast("连接超时!")
                        activity.finish()
                    }

                    "EVENT_RECONNECT_FAILED" -> {
                        activity.showShortToast("重连失败!")
                        activity.finish()
                    }

                    "EVENT_CONNECT_ERROR" -> {
                    }

                    "EVENT_DISCONNECT" -> {
                        // Switches to gallery at once; the reconnect handling and state view are
                        // delayed.
                        activity.mVideoModeManager.switchMode("gallery")
                        // Handler() uses the Looper of the thread that delivers the event. After
                        // 500 ms onReconnectDeal runs first, then the disconnect state view is
                        // shown.
                        Handler().postDelayed(Runnable {
                            activity.onReconnectDeal()
                            activity.showStateView("断开连接...")
                        }, 500)
                    }
                }
            }
        }
    }

}
