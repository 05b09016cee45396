/*
 * Implements push-to-talk for the safe-mode dialog. A long press is allowed only for the host or
 * when mCurrentSpeakers is empty, and it returns true. Otherwise it shows a toast and returns
 * false. Releasing the press pauses the audio producer, and close triggers a back press.
 */
package com.fenronix.khbuilib.ui

import android.widget.Toast
import com.fenronix.khbuilib.R

class KHBActivitySafeModeListener(private val activity: KHBActivity) :
    DialogSafeMode.SafeModeListener {
    override fun onLongClick(): Boolean {
        // 主持人或当前无人发言时才可以说话
        if (ConfRoom.getInstance().localUser?.isHost() == true || activity.mCurrentSpeakers.size == 0) {
            // With no producer yet, isOpenMic is set and the app creates one. Later presses resume
            // the existing producer with its own appData.
            if (activity.mLAudioProducer == null) {
                activity.isOpenMic = true
                activity.app?.produceAudio()
            } else {
                activity.mLAudioProducer?.resume(activity.mLAudioProducer?.appData)
            }
            return true
        } else {
            Toast.makeText(
                activity.applicationContext, R.string.someone_else_is_speaking,
                Toast.LENGTH_SHORT
            ).show()
        }
        return false
    }

    override fun eventUp() {
        if (null != activity.mLAudioProducer)
            activity.mLAudioProducer?.pause(activity.mLAudioProducer?.appData)
    }

    override fun close() {
        activity.onBackPressed()
    }

}
