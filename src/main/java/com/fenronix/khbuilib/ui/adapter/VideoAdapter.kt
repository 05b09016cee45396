/*
 * Binds each VideoItem into a video tile. It takes the track from a Producer or Consumer and hands
 * the track, mirror flag and content to CLVideoView, then labels the tile with the owning user's
 * nickname. Every bind asks a Consumer for the "low" profile. Content that was paused locally
 * resumes when its tile is bound at one of the first five layout positions.
 */
package com.fenronix.khbuilib.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.bean.VideoItem
import com.fenronix.media.Consumer
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.webRtc.CLVideoView

class VideoAdapter(datas: ArrayList<VideoItem>) : BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_video,datas){

    private var mItemClickListener : OnVideoItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: VideoItem?) {
        val iContent = item?.iContent
        val videoItemView = helper?.getView<CLVideoView>(R.id.mItemVideoView)
        if(item == null) return
        // Content that is neither a Producer nor a Consumer yields a null track.
        val track = when(iContent){
            is Producer -> {
                (iContent as Producer).track
            }
            is Consumer -> {
                (iContent as Consumer).track
            }
            else -> {
                null
            }
        }
        logger.debug("iContent = $iContent")
        logger.debug("track = $track")
        videoItemView?.setVideoTrack(track)
        videoItemView?.setMirror(iContent!!.mirror())
        videoItemView?.setContent(iContent)
        videoItemView?.setZOrder(1)

        //默认先显示低流量
        if(iContent is Consumer){
            // This runs on every rebind, so it resets any profile chosen earlier each time the
            // tile is bound again.
            iContent.setPreferredProfile("low")
        }
        var peerNickName: String?
        val user: IUser? = iContent?.user()
        peerNickName = user?.getINickname()
        helper?.setText(R.id.mItemNickName, peerNickName)
        // Taps reach the base adapter's item-child-click listener.
        helper?.addOnClickListener(R.id.mItemVideoView)

        //前5个位置上被本地暂停的流恢复播放
        if(helper != null && helper.layoutPosition <5){
            if(item.iContent?.localPaused() == true){
                // The stream resumes with its own app data as the argument.
                item.iContent?.resume(item.iContent?.getContentAppData())
            }
        }
    }

    /**
     * The logger is created on first use, which is the first convert call.
     */
    private val logger by lazy {
        Logger("VideoAdapter")
    }
}
