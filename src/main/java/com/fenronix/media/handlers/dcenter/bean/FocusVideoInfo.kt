/*
 * Value type of four ids for a focused video, each of which may be null.
 */
package com.fenronix.media.handlers.dcenter.bean

data class FocusVideoInfo(var peerId: String?, var producerId: String?,
                             var consumerId: String?,var deviceId: String?)
