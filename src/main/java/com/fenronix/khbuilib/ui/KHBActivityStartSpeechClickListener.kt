/*
 * Starts speech recognition on click, passing SpeechManager a listener and the "zh-CN" language
 * tag. The listener only logs the start and stop callbacks and each interim and final result; the
 * recognized text is not stored or shown.
 */
package com.fenronix.khbuilib.ui

import android.view.View

import com.fenronix.khbuilib.ui.wm.OnCompletedListener
import com.fenronix.khbuilib.ui.wm.SpeechManager

internal class KHBActivityStartSpeechClickListener(private val activity: KHBActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Every click calls start with a new listener object.
        SpeechManager.getInstance().start(object : OnCompletedListener<Void?> {
            override fun onStartCompleted(taskResult: Void?) {
                activity.logger.debug("OnCompletedListener start")
            }

            override fun onStopCompleted(taskResult: Void?) {
                activity.logger.debug("OnCompletedListener stop")
            }

            override fun onRecognizing(result: String) {
                activity.logger.debug("OnCompletedListener onRecognizing result = $result")
            }

            override fun onRecognized(result: String) {
                activity.logger.debug("OnCompletedListener onRecognized result = $result")
            }
        }, "zh-CN")
    }
}
