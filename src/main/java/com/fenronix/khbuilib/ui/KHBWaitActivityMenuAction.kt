/*
 * Supplies, on each invoke, a new IKHBMenu whose onMenuAction routes meeting toolbar taps to the
 * wait activity and its producers, dialogs and managers. Taps from a TabItem first pass a
 * permission gate built from the room mode, the menu key and the user's host role; a blocked tap
 * shows a tip and returns false. Allowed tab taps toggle camera, mic, view mode, dialogs, sharing,
 * speaker or camera side, taking the new state as the inverse of the tab's mIsDefault flag. Taps
 * from any other view, or a null view, skip the gate and go to a second set of keys.
 */
package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.Toast

import com.fenronix.khbuilib.ui.dialog.DiaUtils
import com.fenronix.khbuilib.ui.view.TabItem
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.google.gson.JsonObject

internal class KHBWaitActivityMenuAction(private val activity: KHBWaitActivity) : () -> IKHBMenu {

    override fun invoke(): IKHBMenu {
        return object : IKHBMenu {
            override fun onMenuAction(
                view: View?,
                menu: String,
                action: String
            ): Boolean {
                if (view is TabItem) {
                    // Start of the gate: in main mode every key is blocked; in broadcast mode
                    // every key except video_mode is blocked; in any other mode nothing is blocked
                    // yet.
                    var isBan =
                        if (ConfRoom.getInstance().confIsMainMode()) {
                            true
                        } else ConfRoom.getInstance().confIsBroadcastMode() && menu != "video_mode"
                    // These keys stay usable in every mode, whatever the mode check above decided.
                    if (menu == "switch_camera" || menu == "more" || menu == "end"
                        || menu == "share" || menu == "user" || menu == "sound"
                    ) isBan = false
                    // Host and joint host are never blocked.
                    if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) isBan =
                        false
                    // Speak is judged again here by the all-mute state alone. Example: broadcast
                    // mode, not host, allMute false, so isBan becomes false and the mic toggle
                    // goes ahead.
                    if (isBan && menu == "speak") {
                        val allSpeak = ConfRoom.getInstance().allMute && !ConfRoom.getInstance().allMuteRelieve
                        isBan = allSpeak
                        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) isBan =
                            false
                    }
                    // The speak and video tips depend on the activity's current mic or camera
                    // state. A blocked key with no tip of its own gets an empty string and falls
                    // through to the generic toast.
                    if (isBan) {
                        val banTip = when (menu) {
                            "speak" -> if (activity.isOpenMic)
                                "主持人已将您的声音打开,您无法自我解除"
                            else
                                "主持人已将您的静音,您无法自我解除"

                            "video" -> if (activity.isOpenCamera)
                                "主持人已将您的视频打开,您无法自我开启"
                            else
                                "主持人已将您的视频关闭,您无法自我开启"

                            "video_mode" -> "主持人已锁定当前视图模式,您无权限切换"
                            else -> ""
                        }
                        if (banTip.isNotEmpty()) {
                            DiaUtils.getInstance()
                                .showCenterTips(activity.supportFragmentManager, banTip)
                        } else {
                            Toast.makeText(
                                activity.context, "此模式下您不能点击此功能",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // A blocked tap returns false here without changing any state.
                        return false
                    }
                    when (menu) {
                        "video" -> {
                            // The tab's mIsDefault flag means off, so the camera is on when it is
                            // false.
                            activity.isOpenCamera = !(view as TabItem).mIsDefault
                            activity.logger.debug("摄像头开关:" + if (view.mIsDefault) "开" else "关")
                            // With an existing video producer the mode manager applies the new
                            // on/off state; without one the app is asked to produce video instead.
                            if (activity.mLVideoProducer != null) {
                                activity.mVideoModeManager.dealWithContent(
                                    activity.isOpenCamera,
                                    activity.mLVideoProducer!!, false
                                )
                            } else {
                                activity.app?.produceVideo()
                            }
                            return true
                        }

                        "speak" -> {
                            // If joinAudio() returns true, the tap ends here with false and the
                            // mic is not toggled.
                            if (activity.joinAudio()) return false
                            // This catches all-mute when the gate let speak through. Example: a
                            // normal-mode room with allMute true, allMuteRelieve false and a
                            // non-host user reaches this line, sees the tip and gets false.
                            if (ConfRoom.getInstance().allMute && !ConfRoom.getInstance().allMuteRelieve && !ConfRoom.getInstance().seltIsHost() && !ConfRoom.getInstance()
                                    .seltIsJointHost()
                            ) {
                                DiaUtils.getInstance()
                                    .showCenterTips(activity.supportFragmentManager, "主持人已将您静音,您无法自我解除")
                                return false
                            }
                            activity.isOpenMic = !(view as TabItem).mIsDefault
                            activity.logger.debug("发言开关:" + view.mIsDefault)
                            // Resume runs only if the producer is paused, and pause only if it is
                            // not. Each call gets an empty JsonObject.
                            if (activity.mLAudioProducer != null) {
                                if (activity.isOpenMic) {
                                    if (activity.mLAudioProducer != null && activity.mLAudioProducer!!.paused()) activity.mLAudioProducer?.resume(
                                        JsonObject()
                                    )
                                } else {
                                    if (activity.mLAudioProducer == null || !activity.mLAudioProducer!!.paused()) activity.mLAudioProducer?.pause(
                                        JsonObject()
                                    )
                                }
                            } else {
                                // With no audio producer yet, the app is asked to produce audio,
                                // whatever the toggle state.
                                activity.app?.produceAudio()
                            }
                            // Runs after every mic toggle that gets this far, so the user list
                            // shows the new mic state.
                            activity.mUserListDialog.notifyList()
                            return true
                        }

                        "video_mode" -> {
                            // Thumbnail switches to gallery and marks the tab's default flag true.
                            // Any other current mode switches to thumbnail with the flag false.
                            if (activity.mVideoModeManager.currentMode == "thumbnail") {
                                activity.khbMenuManager.munuDefault("video_mode", true)
                                activity.mVideoModeManager.switchMode("gallery")
                            } else {
                                activity.khbMenuManager.munuDefault("video_mode", false)
                                activity.mVideoModeManager.switchMode("thumbnail")
                            }
                            return true
                        }

                        "more" -> {
                            // The isAdded check keeps the more dialog from being shown a second
                            // time, since showing an added DialogFragment fails.
                            if (!activity.mMoreDialog.isAdded) activity.mMoreDialog.show(
                                activity.supportFragmentManager,
                                KHBWaitActivityMoreDialogTag.toString()
                            )
                            return true
                        }

                        "user" -> {
                            // The user list toggles: it is dismissed if shown, otherwise shown
                            // with the tab-specific tag.
                            if (activity.mUserListDialog.isAdded) {
                                activity.mUserListDialog.dismiss()
                            } else {
                                activity.mUserListDialog.show(
                                    activity.supportFragmentManager,
                                    KHBWaitActivityUserListTabDialogTag.toString()
                                )
                            }
                            return true
                        }

                        "share" -> {
                            activity.disposeShare()
                            return true
                        }

                        "sound" -> {
                            activity.logger.debug("声音开关:" + view.mIsDefault)
                            // The stored speaker state is the inverse of the tab's default flag.
                            // The result is that of setSpeakerphoneOn, or false when the app is
                            // null.
                            val isOpen = !(view as TabItem).mIsDefault // is Default is close
                            activity.saveSpeakerPhoneOn = isOpen

                            return activity.app?.setSpeakerphoneOn(isOpen) ?: false
                        }

                        "switch_camera" -> {
                            // isBack is set to the inverse of mIsDefault, and the mode manager
                            // receives mIsDefault itself.
                            val isDefault = (view as TabItem).mIsDefault
                            activity.isBack = !isDefault
                            activity.app!!.switchCamera()
                            activity.logger.debug("切换摄像头:" + if (view.mIsDefault) "前" else "后")
                            activity.mVideoModeManager.setIsBack(view.mIsDefault)
                            return true
                        }
                    }
                } else {
                    // This path has no permission gate. Each key here leads to the final return of
                    // true.
                    when (menu) {
                        "roomname" -> {
                            activity.mdialogMeetInfo.show(
                                activity.supportFragmentManager,
                                KHBWaitActivityMeetInfoDialogTag.toString()
                            )
                        }

                        "voice_mode_speaker" -> {
                            // The new speaker state is the inverse of the current one. When the
                            // app is null the logged value is true, but the safe call below does
                            // nothing.
                            activity.logger.debug("MENU_VOICE_MODE_SPEAKER = " + (activity.app == null || !activity.app!!.getSpeakerphoneOn()))
                            activity.app?.setSpeakerphoneOn(
                                activity.app == null || !activity.app!!.getSpeakerphoneOn()
                            )
                        }

                        "voice_mode_audio" -> {
                            // Unlike the tab speak path, this toggle calls pause and resume with
                            // no argument and does not refresh the user list.
                            if (activity.mLAudioProducer == null) {
                                activity.app?.produceAudio()
                            } else {
                                if (activity.mLAudioProducer != null && activity.mLAudioProducer!!.paused()) activity.mLAudioProducer?.resume()
                                else activity.mLAudioProducer?.pause()
                            }
                        }

                        "end" -> {
                            activity.onBackPressed()
                        }

                        "user" -> {
                            if (activity.mUserListDialog.isAdded) {
                                activity.mUserListDialog.dismiss()
                            } else {
                                activity.mUserListDialog.show(
                                    activity.supportFragmentManager,
                                    KHBWaitActivityUserListNonTabDialogTag.toString()
                                )
                            }
                        }

                        "safe_mode_video" -> {
                            // With a producer already present it is resumed and handed to the safe
                            // mode dialog. Without one the app produces video and the dialog is
                            // not updated here.
                            if (activity.mLVideoProducer == null) {
                                activity.app?.produceVideo()
                            } else {
                                activity.mLVideoProducer?.resume()
                                activity.mDialogSafeMode.setVieo(activity.mLVideoProducer)
                            }
                        }

                        "safe_mode_video_close" -> {
                            // Pauses video and clears the safe mode dialog's producer.
                            activity.mLVideoProducer?.pause()
                            activity.mDialogSafeMode.setVieo(null)
                        }
                    }
                }
                // Reached by every non-tab key, known or not, and by tab taps whose key matches no
                // branch above.
                return true
            }
        }
    }
}
