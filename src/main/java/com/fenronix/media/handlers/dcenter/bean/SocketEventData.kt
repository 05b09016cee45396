package com.fenronix.media.handlers.dcenter.bean

//--------------------------------------------------------------------------
//cl-closed 房间关闭
//server-history 房间开关消息
//del-msg 删除socketID 为 id 的成员
//user-data 用户数据， 包含自身和其他成员信息
//room-data 房间开关
//pub-msg 文档翻页 和 白板操作，等等
//--------------------------------------------------------------------------

data class SocketEventData(var event_type:String, var data: Any?, var action:String = "") {

    /**
     * data is Any?, and its runtime type depends on event_type. action defaults to an empty string
     * when not given.
     */
    companion object{
        //交互事件
        const val TYPE_USER_DATA = "" // 用户数据设置改变
        const val TYPE_ROOM_DATA = "" // 房间数据设置改变
        const val TYPE_DEL_MSG = "del-msg" // 用户退出
        const val TYPE_PUB_MSG = "pub-msg" // 公共频道消息
        const val TYPE_CL_CLOSE = "cl-closed" // 房间关闭
        const val TYPE_SERVER_HISTORY = "server-history" // 服务器历史消息

        //自定义
        const val TYPE_PEER_DATA_CHANGE = "peer-data-changed"
        /**
         * Each set event pairs with a changed event for the same kind of data.
         */
        const val TYPE_SET_PEER_DATA = "set-peer-data"
        const val TYPE_PRODUCER_DATA_CHANGE = "producer-data-changed"
        const val TYPE_SET_PRODUCER_DATA = "set-producer-data"

        //request 请求
        const val REQUEST = "request"
    }
}
