/*
 * Handles taps in the "more" menu by matching the tapped item's tag text. The first three items
 * open the multilingual settings dialog with modes 1, 2 and 3. When SpeechManager is not running,
 * a tips dialog with an item-specific message is shown first, and its confirm callback opens the
 * settings. The subtitle item opens mode 4 directly with no check. The two file items open the
 * upload chooser, and the final item disconnects the audio.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.wm.SpeechManager

class KHBActivityMoreDialogClickListener(private val activity: KHBActivity) :
    DialogMoreOnClickListener {
    override fun onClick(tag: String) {
        // This when has no subject, so branches are tested in order and the first match wins. A
        // tag matching nothing is ignored.
        when {
            tag == "多语同传及速记" -> {
                val speechManager = SpeechManager.instance
                if (speechManager.isRunning) {
                    DiaUtils.instance.showDialogMultilingualSetting(
                        activity.supportFragmentManager,
                        activity.mDialogMultilingualSettingListener,
                        1
                    )
                } else {
                    // The settings dialog is opened before the tips dialog is dismissed. Both
                    // happen only if the user confirms the tip.
                    DiaUtils.instance.dialogTips(activity.context!!, { dialog ->
                        DiaUtils.instance.showDialogMultilingualSetting(
                            activity.supportFragmentManager,
                            activity.mDialogMultilingualSettingListener,
                            1
                        )
                        dialog.dismiss()
                    }, R.string.tips_use_more_language_and_shorthand_setting)
                }
            }
            tag == "AI中文会议速记" -> {
                val speechManager = SpeechManager.instance
                if (speechManager.isRunning) {
                    DiaUtils.instance.showDialogMultilingualSetting(
                        activity.supportFragmentManager,
                        activity.mDialogMultilingualSettingListener,
                        2
                    )
                } else {
                    DiaUtils.instance.dialogTips(activity.context!!, { dialog ->
                        DiaUtils.instance.showDialogMultilingualSetting(
                            activity.supportFragmentManager,
                            activity.mDialogMultilingualSettingListener,
                            2
                        )
                        dialog.dismiss()
                    }, R.string.tips_use_ai_shorthand_setting)
                }
            }
            tag == "AI识别翻译" -> {
                val speechManager = SpeechManager.instance
                if (speechManager.isRunning) {
                    DiaUtils.instance.showDialogMultilingualSetting(
                        activity.supportFragmentManager,
                        activity.mDialogMultilingualSettingListener,
                        3
                    )
                } else {
                    DiaUtils.instance.dialogTips(activity.context!!, { dialog ->
                        DiaUtils.instance.showDialogMultilingualSetting(
                            activity.supportFragmentManager,
                            activity.mDialogMultilingualSettingListener,
                            3
                        )
                        dialog.dismiss()
                    }, R.string.tips_use_ai_translate_setting)
                }
            }
            tag == "字幕" -> DiaUtils.instance.showDialogMultilingualSetting(
                activity.supportFragmentManager,
                activity.mDialogMultilingualSettingListener,
                4
            )
            // The first argument, true, targets the current meeting, and the file item below
            // passes false for the cloud disk. If mVideoModeManager is null, nothing happens.
            tag == "添加当前会议文件" -> activity.runOnUiThread {
                activity.mVideoModeManager?.openUploadDoc(
                    true,
                    activity.whiteboardFileChooser
                )
            }
            tag == "添加文件到云盘" -> activity.runOnUiThread {
                activity.mVideoModeManager?.openUploadDoc(
                    false,
                    activity.whiteboardFileChooser
                )
            }

            // This tag is compared with a localized string resource rather than a literal. If
            // context is null, the right side is null and a tag can never match.
            tag == activity.context?.resources?.getString(R.string.meeting_more_disconnect_audio) -> {
                // Called from a background thread, this block is posted and disconnectVoice below
                // runs without waiting for it. On the UI thread, runOnUiThread runs the block
                // immediately.
                activity.runOnUiThread {
                    // The flag is set first so that setAudioImgRes below reads true.
                    ConfRoom.getInstance().isDisconnectAudio=true
                    if (activity.mLAudioProducer != null){
                        activity.mLAudioProducer?.pause()
                    }

                    // The menu is refreshed with the activity's current isOpenMic, which this
                    // branch leaves unchanged.
                    activity.khbMenuManager.munuDefault(
                        "mic",
                        activity.isOpenMic
                    )
                    activity.khbMenuManager.setAudioImgRes(ConfRoom.getInstance().isDisconnectAudio)
                }
                activity.app?.disconnectVoice()
            }
        }
    }
}
