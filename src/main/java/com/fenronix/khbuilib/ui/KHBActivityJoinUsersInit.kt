/*
 * Creates a new, empty user map keyed by string on each call.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.media.IUser

internal object KHBActivityJoinUsersInit : () -> HashMap<String, IUser> {
    override fun invoke(): HashMap<String, IUser> {
        return HashMap<String, IUser>()
    }
}
