/*
 * Pairs video content with an optional user; toString prints the user's nickname and the content,
 * each possibly null.
 */
package com.fenronix.khbuilib.ui.bean

import com.fenronix.media.IContent
import com.fenronix.media.IUser

class VideoItem constructor(var iContent: IContent?) {
        var user:IUser? = null
         override fun toString(): String {
                 return "user = ${user?.getINickname()} iContent = ${iContent}"
         }
}
