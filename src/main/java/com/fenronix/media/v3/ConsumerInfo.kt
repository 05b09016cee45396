package com.fenronix.media.v3

/**
 * ssrc is a Long so that unsigned 32-bit SSRC values above Int.MAX_VALUE still fit.
 */
data class ConsumerInfo(
    var kind: String,   //audio,video
    var streamId: String,
    var trackId: String,    //peer trackId
    var ssrc: Long,      //音频是a=ssrc:1865503028 cname:tgACCd9SQK+PJCDo
    var cname: String,  //N5GWzNjJsW7zfX1E
    var mid: String = "",
    var closed: Boolean = false,
    var rtxSsrc: Long? = 0L             //重传包
) {
}
