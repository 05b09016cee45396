package com.fenronix.khbuilib.ui

import com.fenronix.media.IUser
import com.fenronix.media.LPeer

/** 其它成员入会: 记入参会人, 刷新列表与视频 */
internal class KHBActivityOnUserJoinRunnable(private val listener: KHBActivityActivityListener, private val user: IUser) : Runnable {
    override fun run() {
        val owner = listener.owner
        owner.logger.debug("activityListener onUserJoin peerId = ${user.getID()}")
        owner.mJoinUsers[user.getID()] = user
        if (user is LPeer) ConfRoom.getInstance().localUser = user
        owner.mUserListDialog.notifyList()
        owner.mVideoModeManager.userJoin(user)
    }
}
