package com.fenronix.khbuilib.ui.view

interface WhiteboardClickListener {


    fun onWhiteboardLoaded()

    /**
     * 点击事件
     *
     * type 事件类型 1=>点击工具栏 2=>点击白板，3=>点击结束共享，4=>结束上传
     *
     * @param type 点击事件类型
     * @param data 点击事件数据
     */
    fun onWhiteboardClick(type: Int, data: String?)

    /**
     * These values match the type codes passed to onWhiteboardClick, whose data may be null.
     */
    companion object {
        //点击工具栏
        const val TYPE_CLICK_TOOL = 1

        //点击白板
        const val TYPE_CLICK_BOARD = 2

        //结束共享
        const val TYPE_CLICK_END_SHARE = 3

        //结束上传
        const val TYPE_CLICK_END_UPLOAD = 4
    }
}
