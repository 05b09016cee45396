/*
 * Shows one video on its own screen. It takes the display item that another screen left in the
 * shared Session, binds that item's media track and content to the focus video view, and attaches
 * the library's gesture handling from the content layout to that view. The back label closes the
 * screen.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem
import com.fenronix.media.handlers.webRtc.CLVideoView11
import com.jarvislau.destureviewbinder.GestureViewBinder

class VideoFocusActivity : BaseActivity() {

    private lateinit var videoDisplayItem : VideoDisplayItem
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_focus)
        // If the session holds no item there is nothing to show, so the screen finishes and
        // returns before any view is bound.
        videoDisplayItem = Session.get().videoDisplayItem ?: run {
            finish()
            return
        }
        // Clearing the slot makes the hand-off one-shot, so opening the screen again without a new
        // item finishes it.
        Session.get().videoDisplayItem = null
        GestureViewBinder.bind(this, findViewById<RelativeLayout>(R.id.rlContent), findViewById<CLVideoView11>(R.id.focusVideoView))
        findViewById<CLVideoView11>(R.id.focusVideoView).setVideoTrack(videoDisplayItem.mIContent?.getMediaTrack())
        findViewById<CLVideoView11>(R.id.focusVideoView).setContent(videoDisplayItem.mIContent)
        findViewById<TextView>(R.id.mBack).setOnClickListener {
            finish()
        }
    }
}
