/*
 * Declares the contract for a video area component. It exposes its root View, takes user and
 * content updates, join and leave events, focus requests and active-speaker changes. It reports
 * local clicks through a LocalClickListener. Most arguments are nullable, so implementations must
 * accept null users and contents.
 */
package com.fenronix.khbuilib.ui.wm

import android.view.View

import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.handlers.dcenter.bean.FocusVideoInfo

import java.util.ArrayList
import java.util.HashMap

/**
 * 视频View
 */
interface KHBVideoView {

    fun view():View

    fun switch_(users: HashMap<String, IUser>, datas: ArrayList<IContent>)

    /**
     * 用户状态反馈
     */
    fun dealWithContent(content: IContent?, isOpen: Boolean, isJoin: Boolean)

    /**
     * 刷新UI
     */
    fun refreshUI()

    /**
     * 有用户加入
     */
    fun userJoin(user: IUser?)

    /**
     * 用户离开
     */
    fun userLeave(user: IUser?)

    /**
     * 有资源移除
     */
    fun removeContent(content: IContent?)

    /**
     * 大屏定焦
     */
    fun focusVideo(focusVideoInfo: FocusVideoInfo?, video: IContent?)

    /**
     * 工具条是否显示
     */
    fun setToolMenuState(isShow: Boolean)

    /**
     * 当前说话的用户
     */
    fun onActiveSpeaker(activeSpeaker: IUser?)

    /**
     * Meant to return the user last passed to onActiveSpeaker, or null.
     */
    fun getActiveSpeaker(): IUser?

    fun isBack(isBack: Boolean)

    fun clear()

    /**
     * 本地点击监听
     */
    fun setOnLocalClickListener(listener: LocalClickListener?)

}
