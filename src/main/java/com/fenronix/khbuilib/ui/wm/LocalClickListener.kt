/*
 * Click callback taking an untyped argument; the companion constants number three click kinds:
 * tool bar, end share and end upload.
 */
package com.fenronix.khbuilib.ui.wm

interface LocalClickListener {
    fun onClick(any: Any?)

    companion object {
        const val TYPE_CLICK_TOOL_BAR = 1
        const val TYPE_CLICK_END_SHARE = 2 //停止共享
        const val TYPE_CLICK_END_UPLOAD = 3 //停止上传
    }
}
