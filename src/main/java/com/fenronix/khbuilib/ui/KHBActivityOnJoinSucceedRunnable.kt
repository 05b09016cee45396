package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.RelativeLayout
import com.fenronix.khbuilib.R

/** 入会成功: 收起状态提示, 显示菜单, 刷新参会人 */
internal class KHBActivityOnJoinSucceedRunnable(private val listener: KHBActivityActivityListener) : Runnable {
    override fun run() {
        val owner = listener.owner
        owner.logger.debug("activityListener onJoinSucceed")
        owner.findViewById<RelativeLayout>(R.id.rlFullStateShow).visibility = View.GONE
        owner.khbMenuManager.showMenu()
        owner.findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
        owner.onShowState(true)
        owner.mUserListDialog.notifyList()
    }
}
