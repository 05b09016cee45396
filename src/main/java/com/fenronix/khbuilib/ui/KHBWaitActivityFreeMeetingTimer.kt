/*
 * Counts down a meeting's allowed time for the wait activity. On each tick it picks a 720
 * resolution from the current display rotation and passes it to the activity's app. When time runs
 * out it shows a long toast saying the free room allows only 45 minutes, then finishes the
 * activity.
 */
package com.fenronix.khbuilib.ui

import android.os.CountDownTimer
import android.util.Log
import android.view.Surface
import android.widget.Toast

import com.fenronix.media.utils.VideoUtils

import java.util.concurrent.atomic.AtomicReference

class KHBWaitActivityFreeMeetingTimer(
    private val activity: KHBWaitActivity,
    private val hastime: AtomicReference<Long?>,
    millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        Log.v(
            "CountDownTimer8989",
            "${activity.resources.configuration.orientation}***${activity.windowManager.defaultDisplay.rotation}"
            )
        // Rotation 0 selects RS720; every other rotation (90, 180, 270) selects RSL720.
        val videoRS = if (activity.windowManager.defaultDisplay.rotation == Surface.ROTATION_0) {
            VideoUtils.getInstance().RS720
        } else {
            VideoUtils.getInstance().RSL720
        }
        // The app is nullable, so no resolution change happens while it is absent.
        activity.app?.changeScreenResolution(videoRS)
    }

    override fun onFinish() {
        Toast.makeText(activity.application, "免费会议室只有45分钟使用时间，您将退出会议室!", 1).show()
        activity.finish()
    }
}
