package com.fenronix.khbuilib.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.bean.VideoItem
import com.fenronix.media.Consumer
import com.fenronix.media.Producer
import com.fenronix.media.handlers.webRtc.CLVideoView

/**
 * 画廊模式视频列表: 每项一路视频及其昵称
 */
class GalleryVideoAdapter(datas: ArrayList<VideoItem>) : BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_video, datas) {
    override fun convert(helper: BaseViewHolder?, item: VideoItem?) {
        val content = item?.iContent
        val videoView = helper?.getView<CLVideoView>(R.id.mItemVideoView)
        val track = when (content) {
            is Producer -> content.track
            is Consumer -> content.track
            else -> null
        }
        videoView?.setVideoTrack(track)
        content?.let { videoView?.setMirror(it.mirror()) }
        videoView?.setContent(content)
        helper?.setText(R.id.mItemNickName, (item?.user ?: content?.user())?.getINickname())
        helper?.addOnClickListener(R.id.mItemVideoView)
    }

    fun notifyDataSetChange() = notifyDataSetChanged()

    /** 刷新数据中第 index 项 */
    fun notifyItemChange(index: Int) {
        if (index >= 0) notifyItemChanged(index)
    }
}
