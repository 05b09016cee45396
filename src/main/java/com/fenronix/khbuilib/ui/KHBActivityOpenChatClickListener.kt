/*
 * Opens the chat dialog when clicked: clears the unread count and hides the unread badge, locks
 * the activity to portrait, and installs a dismiss callback that sets orientation back to
 * unspecified when the dialog closes.
 */
package com.fenronix.khbuilib.ui

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.chat.ChatData
import com.fenronix.khbuilib.chat.DialogUserChat

internal class KHBActivityOpenChatClickListener(private val activity: KHBActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        ChatData.unReadNum = 0
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The callback is set before show(), so every dismiss of this dialog releases the portrait
        // lock.
        activity.mChatDialog.mDisscallback =
            object : DialogUserChat.dismissCallback {
                override fun onDisMissCallback() {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        val mTvChatUnread = activity.findViewById<TextView>(R.id.mTvChatUnread)
        // The safe call skips hiding when the badge view is not found.
        mTvChatUnread?.setVisibility(View.GONE)
        activity.mChatDialog.show(activity.supportFragmentManager, "mChatDialog")
    }
}
