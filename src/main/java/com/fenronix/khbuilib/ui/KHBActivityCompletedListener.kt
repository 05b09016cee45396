/*
 * Routes speech-recognition results for the local speaker according to the room's multilingual
 * mode. Partial results from onRecognizing are shown as live subtitles. In mode 3 they go in as
 * translation source text, and in any other mode as plain source text, always labelled with a
 * fixed local-speaker prefix. Final results from onRecognized in mode 3 are handed to
 * TranslateManager, which reports back through the activity's translate listener. In modes 1 and 2
 * they are shown locally, sent to the room, and optionally passed on as shorthand. Start and stop
 * only log.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.engine.ConfActionListener
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.engine.bean.ShorthandContent
import com.fenronix.khbuilib.ui.wm.LanguageParseUtil
import com.fenronix.khbuilib.ui.wm.OnCompletedListener
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.ui.wm.TranslateManager
import com.fenronix.khbuilib.utils.SPUtils
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

class KHBActivityCompletedListener(private val activity: KHBActivity) : OnCompletedListener<Void?> {
    override fun onStartCompleted(taskResult: Void?) {
        activity.logger.debug("OnCompletedListener start")
    }

    override fun onStopCompleted(taskResult: Void?) {
        activity.logger.debug("OnCompletedListener stop")
    }

    override fun onRecognizing(result: String) {
        activity.logger.debug("OnCompletedListener onRecognizing result = $result")
        val insertSrcName = "我:"
        // The two subtitle calls take their arguments in opposite order: prefix then text for
        // translation, text then prefix for plain source.
        if (ConfRoom.getInstance().multilingualStatus == 3) {
            activity.khbSubtitleManager.addTranslateSrcContent(insertSrcName, result)
        } else {
            activity.khbSubtitleManager.addSrcContent(result, insertSrcName)
        }
    }

    override fun onRecognized(result: String) {
        activity.logger.debug("OnCompletedListener onRecognized result = $result")
        when (ConfRoom.getInstance().multilingualStatus) {
            3 -> {
                // The target language comes from preferences, falling back to the given default. A
                // null from getString becomes an empty string before it is passed to
                // LanguageParseUtil.parse.
                val destLanguage = SPUtils.getString(
                    activity.context!!,
                    "key_s_self_translate_language",
                    "简体中文"
                ) ?: ""
                TranslateManager.instance.translate(
                    activity.peerID,
                    activity.nickname,
                    SpeechManager.instance.speechRecognitionLanguage,
                    LanguageParseUtil.parse(destLanguage),
                    result,
                    activity.mTranslateListener
                )
            }
            // Modes 1 and 2 share this path. Any other mode value matches no branch, so a final
            // result in that mode is dropped.
            1, 2 -> {
                val insertSrcName = "我:"
                activity.khbSubtitleManager.addSrcContent(result, insertSrcName)

                MsgSendTransferStation.getInstance().sendSpeechRecognitionContent(
                    activity.roomID,
                    activity.nickname,
                    SpeechManager.instance.speechRecognitionLanguage,
                    result
                )

                // Saving needs both the preference and non-empty text. An empty result is still
                // shown and broadcast above but never saved. context!! throws if the activity's
                // context is null.
                if (SPUtils.getBoolean(activity.context!!.applicationContext, "key_b_save_shorthand", false) && result.isNotEmpty()) {
                    // The timestamp is taken when the result arrives, in epoch milliseconds.
                    val shorthandContent = ShorthandContent(
                        activity.roomID.toString(),
                        activity.peerID,
                        activity.nickname,
                        result,
                        SpeechManager.instance.speechRecognitionLanguage,
                        "",
                        "",
                        System.currentTimeMillis()
                    )

                    // If the engine has no listener set, the safe call skips onShorthand and the
                    // shorthand is discarded.
                    val confActionListener: ConfActionListener? = KHBEngine.instance.confActionListener
                    confActionListener?.onShorthand(shorthandContent);
                }
            }
        }
    }
}
