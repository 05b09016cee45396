/*
 * Binds a list of conference users to rows of a BaseQuickAdapter list, showing each user's
 * initial, nickname with role suffix, mic and video icons, share and raised-hand markers, and a
 * background that marks focused or selected video. For each row, convert reads shared state from
 * ConfRoom.instance (free mode, focus and select video info, isSelf) and the user's default audio
 * and video contents. For Peer items it also builds one extra sub-row per secondary video device
 * through dealWithMoreDev. dealwithViewStatus turns a content's broadcast and pause flags into
 * icons for both the main row and the device sub-rows. A click on a sub-row goes to the listener
 * set through setOnUserItemClickListener, then rebinds that row.
 */
package com.fenronix.khbuilib.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.utils.FirstLetterUtils
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.ItemPeerDevice
import com.fenronix.media.LPeer
import com.fenronix.media.Logger
import com.fenronix.media.Peer
import com.fenronix.media.PeerDevice

import java.util.Locale
import java.util.regex.Pattern

/**
 * Every item uses the one layout item_user_list_conf_user; mContext used throughout comes from the
 * base adapter.
 */
class ConfUserListAdapter2(datas: List<IUser>) :
    BaseQuickAdapter<IUser, BaseViewHolder>(R.layout.item_user_list_conf_user, datas) {
    /**
     * Returns true only when every character is an ASCII digit, so "123" gives true and "12a"
     * gives false.
     */
    fun isNumeric(str: String): Boolean {
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    private fun dealWithMoreDev(
        devs: List<PeerDevice>?,
        user: IUser?,
        llExtrasDevs: LinearLayout?,
        helper: BaseViewHolder?
    ) {
        // Rows are recycled, so old device sub-rows must be cleared here or they would stay
        // visible on a row that now has no extra devices.
        if (devs.isNullOrEmpty()) {
            llExtrasDevs?.removeAllViews()
            llExtrasDevs?.visibility = View.GONE
            return
        }
        user?.uiIsOpened(true)
        var index = 0
        llExtrasDevs?.visibility = View.VISIBLE
        // Views are removed before rebuilding so that each rebind adds exactly one sub-row per
        // device instead of adding to the previous ones.
        llExtrasDevs?.removeAllViews()
        devs.forEach {
            index++

            val content: IContent? = user?.getContents()?.firstOrNull { con ->
                con.getContentAppData()?.deviceId == it.deviceId
            }
            val ivVideo = ImageView(mContext)
            if (ConfRoom.instance.confIsFreeMode()) {
                if (content == null || content.remotePaused()) {
                    ivVideo.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                }
            } else {
                if (content == null || content.remotePaused()) {
                    ivVideo.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                }
            }

            val relativeLayout = RelativeLayout(mContext)
            val linearParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val relativeLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            // With density 2.0, dip2px(2F) gives 2*2+0.5 = 4.5, truncated to 4 px of vertical
            // margin.
            relativeLayoutParams.topMargin = dip2px(mContext, 2F)
            relativeLayoutParams.bottomMargin = dip2px(mContext, 2F)
            ivVideo.setBackgroundColor(0xFF0099)
            val leftPadding = dip2px(mContext, 10F)
            val topPadding = dip2px(mContext, 5F)
            val rightPadding = dip2px(mContext, 10F)
            val bottomPadding = dip2px(mContext, 5F)
            ivVideo.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            val tvLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tvLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            tvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            val tvDevName = TextView(mContext)
            tvDevName.text = it.deviceName
            tvDevName.setTextColor(Color.parseColor("#000000"))
            relativeLayout.addView(tvDevName, tvLayoutParams)
            relativeLayout.addView(ivVideo, relativeLayoutParams)
            llExtrasDevs?.addView(relativeLayout, linearParams)
            // The tag carries both device and user, so the click handler can read them from the
            // clicked view without capturing loop variables.
            relativeLayout.tag = ItemPeerDevice(it, user)
            relativeLayout.setOnClickListener {
                val tag = it.tag
                if (tag is ItemPeerDevice) {
                    userItemClickListener?.onClick(tag, "")
                    // Rebinding this position runs convert again, which rebuilds this row's
                    // sub-rows.
                    notifyItemChanged(helper?.adapterPosition!!)
                }
            }
            // Only contents that exist and are not remotely paused get the detailed icon; the
            // others keep the disabled icon set above.
            if (content != null && !content.remotePaused()) {
                dealwithViewStatus(ivVideo, content)
            }
        }
    }

    /**
     * For video, broadcast wins over the local pause state; for audio only the local pause state
     * counts; any other kind, or null content, leaves the icon unchanged.
     */
    fun dealwithViewStatus(iv: ImageView?, content: IContent?) {
        if (content != null && content.getIKind() == "video") {
            if (content.broadcast()) {
                iv?.setImageResource(R.mipmap.user_list_item_menu_broadcast)
            } else if (content.localPaused()) {
                //关闭本地视频
                iv?.setImageResource(R.mipmap.user_list_item_menu_video_closed)
            } else if (!content.localPaused()) {
                //启用本地视频
                iv?.setImageResource(R.mipmap.user_list_item_menu_video_opened)
            }
        } else if (content != null && content.getIKind() == "audio") {
            if (content.localPaused()) {
                //关闭本地语音
                iv?.setImageResource(R.mipmap.user_list_item_menu_mic_closed)
            } else if (!content.localPaused()) {
                //启用本地语音
                iv?.setImageResource(R.mipmap.user_list_item_menu_mic_opened)
            }
        }
    }

    /**
     * Created on first use, which is the debug call in convert.
     */
    private val logger: Logger by lazy {
        Logger("ConfUserListAdapter")
    }

    /**
     * Called by the base adapter for each visible row; every view state is set on each call
     * because row views are reused.
     */
    override fun convert(helper: BaseViewHolder?, item: IUser?) {
        val tvHead = helper?.getView<TextView>(R.id.iv_head)
        val tvNickname = helper?.getView<TextView>(R.id.tv_nickname)
        val ivVideo = helper?.getView<ImageView>(R.id.iv_video)
        val ivMic = helper?.getView<ImageView>(R.id.iv_sound)
        val ivHand = helper?.getView<ImageView>(R.id.ivHandState)
        val llExtrasDevs = helper?.getView<LinearLayout>(R.id.ll_extras_devs)
        val ivShare = helper?.getView<ImageView>(R.id.iv_share)
        val llLayout = helper?.getView<View>(R.id.linearLayout)

        val audio = item?.getDefaultAudioContent()
        val video = item?.getDefaultVideoContent()
        tvHead?.text = getFirstLabel(item?.getINickname())
        tvNickname?.text = item?.getINickname()

        logger.debug("audio paused = ${audio?.paused()}   video paused = ${video?.paused()}")

        // In both modes the mic and video icons show the content state only when that content
        // exists and is not remotely paused, otherwise the disable icon.
        if (ConfRoom.instance.confIsFreeMode()) {
            if (audio != null && !audio.remotePaused()) {
                dealwithViewStatus(ivMic, audio)
            } else ivMic?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
            //麦克/视频 停用状态
            if (video != null && !video.remotePaused()) {
                dealwithViewStatus(ivVideo, video)
            } else ivVideo?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
            //麦克/视频 停用状态

        } else {
            if (audio != null && !audio.remotePaused()) {
                dealwithViewStatus(ivMic, audio)
            } else ivMic?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
            //麦克/视频 停用状态
            if (video != null && !video.remotePaused()) {
                dealwithViewStatus(ivVideo, video)
            } else ivVideo?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
            //麦克/视频 停用状态
        }

        // Focus takes priority over selection: a peer that is both focused and selected gets the
        // focus color.
        if (item is LPeer) {
            if (ConfRoom.instance.focusVideoInfo?.peerId == item.id) {
                llLayout?.setBackgroundColor(mContext.resources.getColor(R.color.focus_video_color))
            } else if (ConfRoom.instance.selectVideoInfo?.peerId == item.id) {
                llLayout?.setBackgroundColor(mContext.resources.getColor(R.color.dialog_title_color))
            } else {
                llLayout?.setBackgroundColor(Color.WHITE)
            }

        }


        // Hidden by default, so that only Peer items, handled below, can show a raised hand.
        ivHand?.visibility = View.GONE


        if (item is Peer) {
            val list: MutableList<PeerDevice?> = java.util.ArrayList()
            // Devices are listed only when the video list has more than one entry, leaving out the
            // one named "Main Device"; a list of [Main Device, Cam2] gives one sub-row for Cam2,
            // and a single-entry list gives none, which hides the container.
            if (!item.getPeerAppData()?.videoList.isNullOrEmpty() && item.getPeerAppData()?.videoList?.size != 1) {
                val peerDeviceList = item.getPeerAppData()?.videoList?.filter { device ->
                    device.deviceName != "Main Device"
                }
                list.addAll(peerDeviceList as MutableList<PeerDevice?>)
            }

            dealWithMoreDev(list as MutableList<PeerDevice>?, item, llExtrasDevs, helper)

            // The hand shows unless appData exists and raiseHandState is false, so a null appData
            // shows it; a non-null appData needs a non-null raiseHandState.
            if (item.appData != null && item.appData?.raiseHandState!! == false)
                ivHand?.visibility = View.GONE
            else ivHand?.visibility = View.VISIBLE

            if (ConfRoom.instance.focusVideoInfo?.peerId == item.id) {
                llLayout?.setBackgroundColor(mContext.resources.getColor(R.color.focus_video_color))
            } else if (ConfRoom.instance.selectVideoInfo?.peerId == item.id) {
                llLayout?.setBackgroundColor(mContext.resources.getColor(R.color.dialog_title_color))
            } else {
                llLayout?.setBackgroundColor(Color.WHITE)
            }
        }
        //Local（本地） Ow(拥有者) Host (主持人) Joint (联合主持人)
        var PostfixName = ""
        PostfixName += ""
        PostfixName += if (ConfRoom.instance.isSelf(item?.getID() ?: "userList")) "(" + mContext.resources.getString(
            R.string.local
        ) + " "
        else ""

        // The opening parenthesis is added here only when the local part did not already open one.
        PostfixName += if (item?.isOwner() == true) {
            if (PostfixName.isEmpty()) {
                "(" + mContext.resources.getString(R.string.ow) + " "
            } else mContext.resources.getString(R.string.ow) + " "

        } else ""

        PostfixName += if (PostfixName.isEmpty()) "(" else ""
        // Only one of host or joint host is shown, host taking priority; item must not be null by
        // this point.
        PostfixName += if (item?.isHost()!!) mContext.resources.getString(R.string.host) + ")"
        else if (item?.isJointHost()!!) mContext.resources.getString(R.string.joint_host) + ")"
        else ")"


        // A user with no label yields exactly "()", which is cleared so the nickname shows with no
        // suffix.
        PostfixName = if (PostfixName.contains("()")) "" else PostfixName


        tvHead?.text = getFirstLabel(item?.getINickname())

        tvNickname?.text = "${item?.getINickname()}$PostfixName"

        //判断是否正在共享
        if (item?.isShare() == true) ivShare?.visibility=View.VISIBLE else ivShare?.visibility=View.GONE

        // Registers the row container for the base adapter's child click callback.
        helper?.addOnClickListener(R.id.linearLayout)
    }

    /**
     * The name must not be null; an empty name gives an empty label.
     */
    private fun getFirstLabel(name: String?): String {
        if (name!!.isEmpty())
            return ""

        val firstLetter = FirstLetterUtils.getFirstLetter(name[0])
        // The letter is uppercased with the default locale, and a null result from the utility
        // shows "#".
        return firstLetter?.toString()?.uppercase(Locale.getDefault()) ?: "#"
    }


    /**
     * With density 1.5, dip2px(5F) gives 5*1.5+0.5 = 8.0, so 8 px; the added 0.5 rounds to the
     * nearest pixel before truncation.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Device sub-row clicks are ignored until a listener is set.
     */
    private var userItemClickListener: OnUserItemClickListener? = null

    fun setOnUserItemClickListener(userItemClickListener: OnUserItemClickListener) {
        this.userItemClickListener = userItemClickListener
    }

}
