/*
 * Carries one change event to observers: an ACTION_* code, the affected item if any, and whether
 * the page must redraw.
 */
package com.fenronix.khbuilib.center

data class Updater(var action: Int = -1,
              var item: VideoDisplayProcessingCenter.VideoDisplayItem? = null,
                   var needRefresh: Boolean = false) {

    companion object{
        const val ACTION_START = 1
        const val ACTION_END = 2
        const val ACTION_ADD = 3
        const val ACTION_REMOVE = 4
    }
}
