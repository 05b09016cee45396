/*
 * Holds one tile's user and media content plus a speaking flag; toString prints the nickname and
 * content for logging.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.adapter

import com.fenronix.media.IContent
import com.fenronix.media.IUser

/**
 * 显示的视频item bean
 *
 */
class VideoDisplayItem {

    var mUser : IUser? = null
    var mIContent : IContent? = null

    /**
     * 当前item是否在说话
     */
    var mIsActive = false

    constructor(user: IUser?, iContent: IContent?){
        mUser = user
        mIContent = iContent
    }

    override fun toString(): String {
        return "user = ${mUser?.getINickname()} iContent = $mIContent"
    }

}
