/*
 * Builds the menu handler for KHBActivity: invoke() returns a new IKHBMenu whose onMenuAction
 * turns a menu key into changes on the activity's camera, microphone, speaker, dialogs and view
 * mode. Calls from a TabItem first pass a gate that, in main or broadcast conference modes, blocks
 * most keys for users who are neither host nor joint host, showing a tip and returning false. Keys
 * that pass toggle state using the tab's mIsDefault as the state before the tap. Calls from other
 * views handle the safe-mode, voice-mode and info keys. The result is true unless a branch returns
 * earlier.
 */
package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.Toast

import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.view.TabItem
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.google.gson.JsonObject

import kotlin.jvm.functions.Function0

internal class KHBActivityMenuAction(private val activity: KHBActivity) :
    Function0<IKHBMenu> {
    override fun invoke(): IKHBMenu {
        return object : IKHBMenu {
            override fun onMenuAction(
                view: View,
                menu: String,
                action: String
            ): Boolean {
                // Gate example: in main mode a plain attendee tapping "video" gets showTips true,
                // while "switch_camera", "more", "end", "share", "user" and "sound" are never
                // blocked; in broadcast mode "video_mode" is also let through.
                if (view is TabItem) {
                    // 联播模式 需要排除的用户操作状态标志

                    var showTips =
                        ((ConfRoom.getInstance().confIsMainMode() // 主会场
                                || (ConfRoom.getInstance().confIsBroadcastMode() && (menu != "video_mode")) // 广播模式 (切换窗口模式除外)
                                ) && menu != "switch_camera" && menu != "more" && menu != "end" && menu != "share" && menu != "user" && menu != "sound")

                    // 主持人和联席主持人不受限制
                    if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
                        // Host and joint host clear the gate before the "speak" rule below can
                        // narrow it.
                        showTips = false
                    }

                    // 发言 仅在全体静音且未解除时提示
                    if (showTips && menu == "speak") {
                        // For "speak" the gate holds only while all-mute is on and has not been
                        // relieved; a blocked user may speak once allMuteRelieve is set.
                        showTips =
                            ConfRoom.getInstance().allMute && !ConfRoom.getInstance().allMuteRelieve
                        //特权模式
                        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
                            showTips = false
                        }
                    }
                    if (showTips) {
                        // The tip text follows the state the host left behind: for "video"
                        // isOpenCamera picks the opened or closed message, and for "speak"
                        // isOpenMic does the same; other keys get an empty string.
                        val tips = when (menu) {
                            "video" -> {
                                if (activity.isOpenCamera) {
                                    "主持人已将您的视频打开,您无法自我开启"
                                } else {
                                    "主持人已将您的视频关闭,您无法自我开启"
                                }
                            }
                            "speak" -> {
                                if (activity.isOpenMic) {
                                    "主持人已将您的声音打开,您无法自我解除"
                                } else {
                                    "主持人已将您的静音,您无法自我解除"
                                }
                            }
                            "video_mode" -> {
                                "主持人已锁定当前视图模式,您无权限切换"
                            }

                            else -> ""
                        }
                        // Keys that pass the gate but have no tip of their own fall through to a
                        // short generic toast.
                        if (tips.isNotEmpty()) {
                            DiaUtils.getInstance().showCenterTips(activity.supportFragmentManager, tips)
                        } else {
                            Toast.makeText(
                                activity.context,
                                "此模式下您不能点击此功能",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // A blocked tap returns false here, so none of the toggles below run.
                        return false
                    }
                    when (menu) {
                        "video" -> {
                            activity.logger.debug("摄像头开关:" + (if (view.mIsDefault) "开" else "关"))
                            // The new camera state is the negation of mIsDefault, so mIsDefault
                            // true turns the camera off.
                            activity.isOpenCamera = !view.mIsDefault
                            // An existing producer is handed to mVideoModeManager; without one the
                            // app is asked to produce video instead.
                            if (activity.mLVideoProducer != null) {
                                activity.mVideoModeManager.dealWithContent(
                                    activity.isOpenCamera,
                                    activity.mLVideoProducer!!,
                                    false
                                )
                            } else {
                                activity.app?.produceVideo()
                            }
                        }
                        "switch_camera" -> {
                            // isBack takes the negated flag while setIsBack below receives
                            // mIsDefault unchanged.
                            activity.isBack = !view.mIsDefault
                            activity.app!!.switchCamera()
                            activity.logger.debug("切换摄像头:" + if (view.mIsDefault) "前" else "后")
                            activity.mVideoModeManager.setIsBack(view.mIsDefault)
                        }
                        "speak" -> {
                            // When joinAudio() returns true, the tap ends here with false and the
                            // mic state is left alone.
                            if (activity.joinAudio()) {
                                return false
                            }
                            // Unlike the gate above, this all-mute check runs in every conference
                            // mode, so a non-host is refused even outside main and broadcast
                            // modes.
                            if (ConfRoom.getInstance().allMute && !ConfRoom.getInstance().allMuteRelieve &&!ConfRoom.getInstance().seltIsHost()&&!ConfRoom.getInstance().seltIsJointHost() ) {
                                DiaUtils.getInstance()
                                    .showCenterTips(activity.supportFragmentManager, "主持人已将您静音,您无法自我解除")
                                return false
                            }
                            // The new mic state is the negation of mIsDefault.
                            activity.isOpenMic = !view.mIsDefault
                            activity.logger.debug("发言开关:" + view.mIsDefault)
                            if (activity.mLAudioProducer != null) {
                                // Resume only when paused and pause only when not paused, so a
                                // repeated tap does not send the same command twice.
                                if (activity.isOpenMic) {
                                    if (activity.mLAudioProducer != null && activity.mLAudioProducer!!.paused()) {
                                        activity.mLAudioProducer?.resume(JsonObject())
                                    }
                                } else {
                                    if (activity.mLAudioProducer == null || !activity.mLAudioProducer!!.paused()) {
                                        activity.mLAudioProducer?.pause(JsonObject())
                                    }
                                }
                            } else {
                                // No audio producer yet, so the app is asked to create one instead
                                // of toggling.
                                activity.app?.produceAudio()
                            }
                            // The user list is refreshed after every mic change, including the
                            // produceAudio path.
                            activity.mUserListDialog.notifyList()
                        }
                        "sound" -> {
                            activity.logger.debug("声音开关:" + view.mIsDefault)
                            // The wanted speaker state is saved before the call, so it is kept
                            // even when app is null and the method returns false.
                            activity.saveSpeakerPhoneOn = !view.mIsDefault
                            return activity.app?.setSpeakerphoneOn(!view.mIsDefault) ?: false
                        }
                        "user" -> {
                            // isAdded serves as "currently shown", so the same key opens and
                            // closes the list; this path uses the tab tag.
                            if (activity.mUserListDialog.isAdded) {
                                activity.mUserListDialog.dismiss()
                            } else {
                                activity.mUserListDialog.show(
                                    activity.supportFragmentManager,
                                    KHBActivityUserListTabDialogTag.toString()
                                )
                            }
                        }
                        "video_mode" -> {

                            // Only "thumbnail" switches to "gallery"; any other current mode
                            // switches to "thumbnail", and the menu default flag is set to match.
                            if (activity.mVideoModeManager.currentMode == "thumbnail") {
                                activity.khbMenuManager.munuDefault("video_mode", true)
                                activity.mVideoModeManager.switchMode("gallery")
                            } else {
                                activity.khbMenuManager.munuDefault("video_mode", false)
                                activity.mVideoModeManager.switchMode("thumbnail")
                            }
                        }
                        "share" -> {
                            activity.disposeShare()
                        }
                        "more" -> {
                            // "more" only opens the dialog; tapping again while it is added does
                            // nothing.
                            if (!activity.mMoreDialog.isAdded) {
                                activity.mMoreDialog.show(
                                    activity.supportFragmentManager,
                                    KHBActivityMoreDialogTag.toString()
                                )
                            }
                        }
                    }
                } else {
                    // 非 TabItem 触发的菜单操作
                    when (menu) {
                        "safe_mode_video_close" -> {
                            // Closing safe-mode video pauses the producer and clears the dialog's
                            // video.
                            activity.mLVideoProducer?.pause()
                            activity.mDialogSafeMode.setVieo(null)
                        }
                        "safe_mode_video" -> {
                            // With no producer the app creates one and the dialog is not given it
                            // here; otherwise the producer is resumed and handed to the dialog.
                            if (activity.mLVideoProducer == null) {
                                activity.app?.produceVideo()
                            } else {
                                activity.mLVideoProducer?.resume()

                                activity.mDialogSafeMode.setVieo(activity.mLVideoProducer)
                            }
                        }
                        "voice_mode_audio" -> {
                            // A missing producer is created; an existing one flips between paused
                            // and resumed.
                            if (activity.mLAudioProducer == null) {
                                activity.app?.produceAudio()
                            } else {
                                if (activity.mLAudioProducer != null && activity.mLAudioProducer!!.paused()) {
                                    activity.mLAudioProducer?.resume()
                                } else {
                                    activity.mLAudioProducer?.pause()
                                }
                            }
                        }
                        "voice_mode_speaker" -> {
                            // getSpeakerphoneOn() != true treats a null app as speaker off, so the
                            // logged target is true.
                            activity.logger.debug("MENU_VOICE_MODE_SPEAKER = " + (activity.app?.getSpeakerphoneOn() != true))
                            activity.app?.setSpeakerphoneOn(activity.app?.getSpeakerphoneOn() != true)
                        }
                        "roomname" -> {
                            activity.mdialogMeetInfo.show(
                                activity.supportFragmentManager,
                                KHBActivityMeetInfoDialogTag.toString()
                            )
                        }
                        "end" -> {
                            // Ending the meeting goes through the activity's back handling.
                            activity.onBackPressed()
                        }
                        "user" -> {
                            if (activity.mUserListDialog.isAdded) {
                                activity.mUserListDialog.dismiss()
                            } else {
                                activity.mUserListDialog.show(
                                    activity.supportFragmentManager,
                                    KHBActivityUserListNonTabDialogTag.toString()
                                )
                            }
                        }
                    }
                }
                // Branches that do not return earlier, and unknown keys, report true.
                return true
            }
        }
    }
}
