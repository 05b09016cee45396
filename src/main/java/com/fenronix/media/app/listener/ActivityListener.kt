/*
 * Callback contract for a media session, reporting errors, join success, users joining or leaving,
 * the active speaker's id, and content being added, removed or changing status.
 */
package com.fenronix.media.app.listener

import com.fenronix.media.ContentChangeStatus
import com.fenronix.media.IContent
import com.fenronix.media.IUser

interface ActivityListener {


    fun onError(error: String)

    fun onJoinSucceed()

    fun onUserJoin(user: IUser)

    fun onUserLeave(user: IUser)

    fun onActiveSpeaker(userId: String)

    fun onAddContent(content: IContent, isJoin: Boolean)

    fun onRemoveContent(content: IContent)

    fun onContentChangeStatus(contentChangeStatus: ContentChangeStatus)

}
