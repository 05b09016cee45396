/*
 * Relays room media events to the KHBActivity UI. Each callback posts its work to the UI thread
 * through runOnUiThread, then reads the conference mode from the ConfRoom singleton to decide
 * which of the owner's views to update: the voice-call dialog, the safe-mode dialog, the video
 * mode manager or the user list dialog. The state these calls read and change lives on owner: the
 * mJoinUsers map, the mCurrentSpeakers collection, the mLVideoProducer and mLAudioProducer
 * references, and the isOpenCamera and isOpenMic flags. Producer contents become the activity's
 * stored producers and are paused or resumed from those flags, while Consumer contents are routed
 * by mode. Join handling and user-join handling are passed to separate runnable classes.
 */
package com.fenronix.khbuilib.ui

import android.util.Log
import android.widget.Toast

import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.media.Consumer
import com.fenronix.media.ContentChangeStatus
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Producer
import com.fenronix.media.app.listener.ActivityListener

/**
 * 房间内部事件监听
 */
class KHBActivityActivityListener(internal val owner: KHBActivity) : ActivityListener {

    /**
     * Moves the speaker highlight to the user with this id. The user is looked up in
     * owner.mJoinUsers, and an unknown id passes null to the target view.
     */
    override fun onActiveSpeaker(userId: String) {
        //当前是否为焦点视频
        if (ConfRoom.getInstance().focusVideoInfo != null) {
            // While ConfRoom holds a focusVideoInfo, speaker changes are ignored completely, so
            // the focused video keeps its layout.
            return
        }
        // The UI work runs on the main thread because it touches dialogs and views. In broadcast
        // mode the middle branch is empty, so nothing changes there.
        owner.runOnUiThread {
            if (ConfRoom.getInstance().confIsVoiceCallMode()) {
                val user = owner.mJoinUsers[userId]
                owner.mDialogVoiceCall.setActiveSpeaker(user)
            } else if (ConfRoom.getInstance().confIsBroadcastMode()) {

            } else {
                val user = owner.mJoinUsers[userId]
                owner.mVideoModeManager.activeSpeaker(user)
            }

        }
    }

    override fun onJoinSucceed() {
        // The runnable gets this listener instead of the activity, and reaches the activity
        // through the internal owner field.
        owner.runOnUiThread(KHBActivityOnJoinSucceedRunnable(this))
    }

    override fun onError(error: String) {
        owner.runOnUiThread {
            // Any reported error shows a long toast and then finishes the activity, which closes
            // the room screen.
            Toast.makeText(owner.context, "Error: ", Toast.LENGTH_LONG).show()
            owner.finish()
        }
    }

    /**
     * Reacts to a content being paused or resumed. The reaction depends on whether the change is
     * "local" or "remote" and on the current conference mode.
     */
    override fun onContentChangeStatus(contentChangeStatus: ContentChangeStatus) {
        owner.runOnUiThread(Runnable {
            val content = contentChangeStatus.content
            owner.logger
                    .debug("activityListener onContentChangeStatus " + contentChangeStatus.toString() + " ")
            // A status without content only refreshes the user list and returns early.
            if (content == null) {
                owner.mUserListDialog.notifyList()
                return@Runnable
            }
            // Local changes are handled only in intercom mode. In any other mode a local change
            // falls through to the list refresh at the end.
            when (contentChangeStatus.source) {
                "local" -> if (ConfRoom.getInstance().confIsIntercomMode()) {
                    when (contentChangeStatus.status) {
                        "pause" -> if (content.getIKind() == "audio") {
                            // mCurrentSpeakers holds the audio contents that are speaking right
                            // now. Removing the last one clears the safe-mode speaker label by
                            // passing an empty name.
                            owner.mCurrentSpeakers.remove(content)
                            if (owner.mCurrentSpeakers.size == 0) {
                                owner.mDialogSafeMode.upDateCurrentSpeaker("")
                            }
                            // When the content has no user, the empty fallback id is passed to
                            // isSelf.
                            val id = content.user()?.getID() ?: ""
                            if (ConfRoom.getInstance().isSelf(id)) {
                                // Tells the engine-level listener that the local user stopped
                                // speaking. If no listener is registered, the call is skipped.
                                val listener = KHBEngine.getInstance().confActionListener
                                listener?.onLocalSpeak(false)
                            }
                        }
                        "resume" -> if (content.getIKind() == "audio") {
                            // A local resume counts as speaking only when the content is not also
                            // paused remotely.
                            if (!content.remotePaused()) {
                                owner.mCurrentSpeakers.add(content)
                                // The safe-mode label is set only for contents that are not
                                // Producer instances.
                                if (content !is Producer) {
                                    owner.mDialogSafeMode.upDateCurrentSpeaker(content.user()?.getINickname().toString())
                                }
                                // A content that still reports paused after the resume is also
                                // handed to the video mode manager with the visible flag set to
                                // true.
                                if (content.paused()) {
                                    owner.mVideoModeManager.dealWithContent(true, content, false)
                                }
                                val id = content.user()?.getID() ?: ""
                                if (ConfRoom.getInstance().isSelf(id)) {
                                    val listener = KHBEngine.getInstance().confActionListener
                                    listener?.onLocalSpeak(true)
                                }
                            }
                        }
                    }
                }
                "remote" -> when (contentChangeStatus.status) {
                    "resume" -> if (ConfRoom.getInstance().confIsBroadcastMode()) {
                        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
                            owner.mVideoModeManager.dealWithContent(true, content, false)
                        }
                    } else if (ConfRoom.getInstance().confIsMainMode()) {
                        owner.mVideoModeManager.dealWithContent(true, content, false)
                    } else if (ConfRoom.getInstance().confIsFreeMode()) {
                        owner.mVideoModeManager.dealWithContent(true, content, false)
                    } else if (ConfRoom.getInstance().confIsIntercomMode()) {
                        if (content.getIKind() == "audio") {
                            owner.mCurrentSpeakers.add(content)
                            if (content !is Producer) {
                                owner.mDialogSafeMode.upDateCurrentSpeaker(content.user()?.getINickname().toString())
                            }
                            owner.mVideoModeManager.dealWithContent(true, content, false)
                        }
                    }
                    "pause" -> if (ConfRoom.getInstance().confIsBroadcastMode()) {
                        if (content.getIKind() == "video" && (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost())) {
                            owner.mVideoModeManager.dealWithContent(false, content, false)
                        }
                    } else if (ConfRoom.getInstance().confIsMainMode()) {
                        owner.mVideoModeManager.dealWithContent(false, content, false)
                    } else if (ConfRoom.getInstance().confIsFreeMode()) {
                        owner.mVideoModeManager.dealWithContent(false, content, false)
                    } else if (ConfRoom.getInstance().confIsIntercomMode()) {
                        if (content.getIKind() == "audio") {
                            owner.mCurrentSpeakers.remove(content)
                            if (owner.mCurrentSpeakers.size == 0) {
                                owner.mDialogSafeMode.upDateCurrentSpeaker("")
                            }
                        }
                    }
                }
            }
            // Every status with non-null content ends by refreshing the user list.
            owner.mUserListDialog.notifyList()
        })
    }

    /**
     * Handles a newly added content in three steps: the focus check, then the Producer path (local
     * streams), then the Consumer path (received streams).
     */
    override fun onAddContent(content: IContent, isJoin: Boolean) {
        owner.runOnUiThread(Runnable {
            // 切换视频模式时，如果当前有开启全屏,再判断全屏的视频资源是否还在
            if (ConfRoom.getInstance().focusVideoInfo != null && content!= null) {
                val isSelfPeerId: Boolean
                val producerId = ConfRoom.getInstance().focusVideoInfo?.producerId
                val consumerId = ConfRoom.getInstance().focusVideoInfo?.consumerId
                // A Consumer matches when its own id or its producerId equals either focus id. For
                // example, a consumer whose producerId equals focusVideoInfo.producerId matches.
                // Other contents are matched by getID only.
                if (content is Consumer) {
                    isSelfPeerId = (content.id == consumerId
                            || content.id == producerId
                            || content.producerId == consumerId
                            || content.producerId == producerId)
                } else {
                    isSelfPeerId = (content.getID() == consumerId
                            || content.getID() == producerId)
                }
                if (isSelfPeerId) {
                    owner.mVideoModeManager.focusVideo(ConfRoom.getInstance().focusVideoInfo, content)
                }
            }
            Log.v("KHBActivity99", "activityListener onAddContent content = " + content + "  kind = " + content?.getIKind() + " isJoin = " + isJoin + " ")
            owner.logger.debug("activityListener onAddContent content = " + content + "  kind = " + content?.getIKind() + " isJoin = " + isJoin + " ")
            if (content is Producer) {
                val appData=content.appData
                // A screen-share producer refreshes the share view only when its user is the
                // current sharer. The first argument is true here, while the consumer path at 212
                // passes false.
                if (appData?.source == "screen") {
                    val currentSharePeerId = ConfRoom.getInstance().currentSharePeerId
                    val peerId = content.user()?.getID()
                    if (currentSharePeerId == peerId) {
                        owner.mVideoModeManager.refreshShare(true, "application", content.user())
                    }
                } else if (content.kind() == "video") {
                    // The new video producer becomes the activity's local video producer before
                    // its state is adjusted.
                    owner.mLVideoProducer = content as Producer
                    if (ConfRoom.getInstance().confIsIntercomMode()) {
                        owner.mDialogSafeMode.setVieo(owner.mLVideoProducer)
                        // In intercom mode the video goes only to the safe-mode dialog. The return
                        // also skips the user-list refresh at the end.
                        return@Runnable
                    } else {
                        // The camera flag decides the producer state. With the camera open, the
                        // producer is resumed only if it is currently paused. With the camera
                        // closed, it is always paused.
                        if (owner.isOpenCamera) {
                            if (owner.mLVideoProducer != null && owner.mLVideoProducer!!.paused()) {
                                owner.mLVideoProducer?.resume(owner.mLVideoProducer?.appData)
                            }
                        } else {
                            owner.logger.debug("pause() K1")
                            owner.mLVideoProducer?.pause(owner.mLVideoProducer?.appData)
                        }
                        // The producer is shown only while the camera is open. Free and broadcast
                        // modes always show it. Main mode hides it when it is remotely paused, and
                        // other modes do not show it.
                        if (owner.isOpenCamera) {
                            if (ConfRoom.getInstance().confIsFreeMode()) {
                                owner.mVideoModeManager.dealWithContent(true, content, isJoin)
                            } else if (ConfRoom.getInstance().confIsBroadcastMode()) {
                                owner.mVideoModeManager.dealWithContent(true, content, isJoin)
                            } else if (ConfRoom.getInstance().confIsMainMode()) {
                                if (content.remotelyPaused) {
                                    owner.mVideoModeManager.dealWithContent(false, content, isJoin)
                                } else {
                                    owner.mVideoModeManager.dealWithContent(true, content, isJoin)
                                }
                            }
                        }
                    }
                } else if (content.kind() == "audio") {
                    owner.mLAudioProducer = content as Producer
                    // In intercom mode the audio producer is always resumed and reported as local
                    // speech. In other modes the mic flag decides between resume and pause.
                    if (ConfRoom.getInstance().confIsIntercomMode()) {
                        owner.mLAudioProducer?.resume(owner.mLAudioProducer?.appData)
                        KHBEngine.getInstance().confActionListener?.onLocalSpeak(true)
                    } else if (owner.isOpenMic) {
                        owner.mLAudioProducer?.resume(owner.mLAudioProducer?.appData)
                    } else {
                        owner.logger.debug("K2 pause()")
                        owner.mLAudioProducer?.pause(owner.mLAudioProducer?.appData)
                    }
                }
            } else if (content is com.fenronix.media.Consumer) {
                owner.logger.debug("khbActivity get a Consumer " + content.kind + " content ： paused = " + content.paused() + "  remotePause = " + content.remotelyPaused + "  localPause = " + content.localPaused())
                val consumer = content
                if (content == null) {
                    return@Runnable
                }
                val appData = content.appData
                // A screen-share consumer refreshes the share view only when the sharer's peer id
                // matches this content's user. The view is given content.peer.
                if (appData?.source == "screen") {
                    val currentSharePeerId = ConfRoom.getInstance().currentSharePeerId
                    val peerId = content.user()?.getID()
                    if (currentSharePeerId == peerId) {
                        owner.mVideoModeManager.refreshShare(false, "application", content.peer)
                    }
                } else if (ConfRoom.getInstance().confIsBroadcastMode()) {
                    when (content.getIKind()) {
                        "video" -> {
                            // In broadcast mode, video is shown only when the content is a
                            // broadcast or the local user is the host or a joint host, and only
                            // when it is not remotely paused. Audio is always passed on.
                            if (content.broadcast() || ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
                                // 如果收到的发布订阅是暂停的，就不去处理
                                if (!content.remotelyPaused) {
                                    owner.mVideoModeManager.dealWithContent(true, consumer, isJoin)
                                }
                            }
                        }
                        "audio" -> owner.mVideoModeManager.dealWithContent(true, content, isJoin)
                    }
                } else if (ConfRoom.getInstance().confIsMainMode()) {
                    // In main mode the visible flag simply follows remotelyPaused, so a paused
                    // consumer is still registered but hidden.
                    if (!content.remotelyPaused) {
                        owner.mVideoModeManager.dealWithContent(true, consumer, isJoin)
                    } else {
                        owner.mVideoModeManager.dealWithContent(false, consumer, isJoin)
                    }
                } else if (ConfRoom.getInstance().confIsFreeMode()) {
                    // In free mode, video is shown unless it is remotely paused. Audio is not
                    // passed to the manager here: a paused audio consumer is only resumed.
                    when (content.getIKind()) {
                        "video" -> if (!content.remotelyPaused) {
                            owner.mVideoModeManager.dealWithContent(true, content, isJoin)
                        }
                        "audio" -> if (content.paused()) {
                            owner.logger.debug("khbActivity get a Consumer is paused and need resume!")
                            content.resume(content.appData)
                        }
                    }
                } else if (ConfRoom.getInstance().confIsIntercomMode()) {
                    // In intercom mode, video consumers are ignored. A paused audio consumer sets
                    // the safe-mode speaker label, with an empty name when there is no nickname,
                    // and is then resumed.
                    when (content.getIKind()) {
                        "video" -> {
                        }
                        "audio" -> if (content.paused()) {
                            owner.mDialogSafeMode.upDateCurrentSpeaker(content.user()?.getINickname() ?: "")
                            content.resume(content.appData)
                        }
                    }
                } else if (ConfRoom.getInstance().confIsVoiceCallMode()) {
                    // In voice-call mode an audio consumer hands the activity's stored
                    // mLAudioProducer to the voice-call dialog, not the consumer itself.
                    when (content.getIKind()) {
                        "video" -> {
                        }
                        "audio" -> owner.mDialogVoiceCall.setContent(owner.mLAudioProducer)
                    }
                }
            }

            // This refresh is reached on every path except the early returns.
            owner.mUserListDialog.notifyList()
        })
    }

    override fun onRemoveContent(content: IContent) {
        // Any removed content is first hidden in the video mode manager, whatever its type.
        owner.runOnUiThread(Runnable {
            owner.logger.debug("activityListener onRemoveContent content = " + content.toString())
            //视频资源减少情况需要刷新一下视频界面
            owner.mVideoModeManager.dealWithContent(false, content, false)
            if (content is Producer) {
                owner.mUserListDialog.notifyList()

                when (content.kind()) {
                    "video" -> {
                        // Removing a non-screen video producer turns the camera flag off, resets
                        // the camera menu item and drops the stored producer. Removing a
                        // screen-share producer leaves the camera state as it is.
                        if (content.appData?.source != "screen") {
                            owner.isOpenCamera = false
                            owner.khbMenuManager.munuDefault("video", owner.isOpenCamera)
                            owner.mLVideoProducer = null
                        }
                    }
                    "audio" -> {
                        // Removing the audio producer resets the mic flag and menu item in the
                        // same way and drops the stored producer.
                        owner.isOpenMic = false
                        owner.khbMenuManager.munuDefault("mic", owner.isOpenMic)
                        owner.mLAudioProducer = null
                    }
                }
            } else if (content is com.fenronix.media.Consumer) {
                owner.mUserListDialog.notifyList()
            }

        })
    }

    /**
     * 收到其它成员离开房间事件
     */
    override fun onUserLeave(user: IUser) {
        owner.runOnUiThread(Runnable {
            owner.logger.debug("activityListener onUserLeave peerId = " + user?.getID() + " appData = " + user?.getINickname() + "离开房间!")
            if (user == null) return@Runnable
            val peerId = user.getID()
            // The leaving user is removed from the join map and the user list before the views
            // react.
            owner.mJoinUsers.remove(peerId)
            owner.mUserListDialog.removeUser(user)
            // If the leaving user was sharing the screen, the sharer id is cleared and the share
            // view is closed before userLeave runs.
            if (peerId == ConfRoom.getInstance().currentSharePeerId) {
                ConfRoom.getInstance().currentSharePeerId = ""
                owner.mVideoModeManager.closeShare()
            }
            owner.mVideoModeManager.userLeave(user)
        })
    }

    override fun onUserJoin(user: IUser) {
        // Handling of a joining user is passed to a runnable that gets this listener and the user.
        owner.runOnUiThread(KHBActivityOnUserJoinRunnable(this, user))
    }
}
