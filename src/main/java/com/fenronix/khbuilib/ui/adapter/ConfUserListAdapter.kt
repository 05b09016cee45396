/*
 * Binds each conference user to a list row. The row shows an uppercase initial, the nickname with
 * a role suffix, microphone and camera icons, a share marker, and one extra row for each
 * additional content the user has. Missing or remotely paused content shows a disabled icon;
 * otherwise dealwithViewStatus picks the icon from the content's kind and local state. A click on
 * an extra-content row goes to the listener set through setOnUserItemClickListener, and then the
 * whole row is rebound. Clicks on the main row area are registered on the holder for the base
 * adapter's child-click handling.
 */
package com.fenronix.khbuilib.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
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
import com.fenronix.media.Logger

class ConfUserListAdapter(datas: List<IUser>) : BaseQuickAdapter<IUser, BaseViewHolder?>(R.layout.item_user_list_conf_user, datas) {


    private val logger by lazy { Logger("ConfUserListAdapter") }

    /**
     * Optional. When it is null, a tap on an extra-content row still rebinds the row but notifies
     * nobody.
     */
    private var userItemClickListener: OnUserItemClickListener? = null

    /**
     * The base adapter calls this for each row. Views are looked up through the holder, so a null
     * holder turns every view update into a no-op. A null item or nickname throws at the non-null
     * assertions.
     */
    override fun convert(helper: BaseViewHolder?, item: IUser?) {
        val ivHead = helper?.getView<TextView>(R.id.iv_head)
        val tvNickname = helper?.getView<TextView>(R.id.tv_nickname)
        val ivVideo = helper?.getView<ImageView>(R.id.iv_video)
        val ivMic = helper?.getView<ImageView>(R.id.iv_sound)
        val ivExtrasDevs = helper?.getView<LinearLayout>(R.id.ll_extras_devs)
        val ivShare = helper?.getView<ImageView>(R.id.iv_share)
        @Suppress("UNUSED_VARIABLE")
        val linearlayout = helper?.getView<View>(R.id.linearLayout)

        val audioc = item?.getDefaultAudioContent()
        val videoc = item?.getDefaultVideoContent()
        ivHead?.text = getFirstLabel(item?.getINickname()!!)
        tvNickname?.text = item?.getINickname()
        logger.debug("audio paused = ${audioc?.paused()}   video paused = ${videoc?.paused()}")

        // Both stream modes apply the same rule: null content or remotePaused gives the disabled
        // icon, and anything else is passed to dealwithViewStatus.
        if (ConfRoom.getInstance().confIsFreeMode()) {
            //自由码流    只处理远程是否静音
            //语音静音
            if (audioc == null || audioc.remotePaused()) {
                ivMic?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
            } else {
                dealwithViewStatus(ivMic, audioc)
            }
            //视频禁用
            if (videoc == null || videoc.remotePaused()) {
                ivVideo?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
            } else {
                dealwithViewStatus(ivVideo, videoc)
            }

        } else {
            //主码流

            if(audioc == null || audioc.remotePaused()){
                ivMic?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
            }else{
                dealwithViewStatus(ivMic, audioc)
            }

            if(videoc == null || videoc.remotePaused()){
                ivVideo?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
            }else{
                dealwithViewStatus(ivVideo, videoc)
            }


        }



        dealWithMoreDev(item?.getExtrasContents(),item,ivExtrasDevs,helper)

        // Builds the role suffix from the self, owner and host flags. For example, self plus host
        // gives "(" + local + " " + host + ")", owner alone gives "(" + ow + " )", and a user with
        // no role reaches "()", which is cleared below.
        var text = ""
        text += if (ConfRoom.getInstance().isSelf(item?.getID()?:"userList")) {//是否是自己
            "(" + mContext.resources.getString(R.string.local) + " "
        } else {
            ""
        }

        text += if (item!=null && item.isOwner()) {
            if (text.isEmpty()) {
                "(" + mContext.resources.getString(R.string.ow) + " "
            } else {
                mContext.resources.getString(R.string.ow) + " "
            }

        } else {
            ""
        }
        // Opens the parenthesis only when neither the self part nor the owner part did, so the
        // host part always has one to close.
        text += if (text.isEmpty()) {
            "("
        } else {
            ""
        }

        text += if (item?.isHost()!!) {
            mContext.resources.getString(R.string.host) + ")"
        } else if (item?.isJointHost()!!) {
            mContext.resources.getString(R.string.joint_host) + ")"
        } else {
            ")"
        }

        // Only the no-role case produces an empty pair, so that case drops the suffix entirely.
        if (text.contains("()")) {
            text = ""
        }
        ivHead?.text = getFirstLabel(item?.getINickname()!!)
        // Overwrites the plain nickname set earlier with the nickname plus its suffix.
        tvNickname?.text = "${item?.getINickname()}$text"

        // GONE rather than INVISIBLE, so the marker takes no space when the user is not sharing.
        if(item?.isShare() == true){
            ivShare?.visibility = View.VISIBLE
        }else{
            ivShare?.visibility = View.GONE
        }

        // Routes taps on this area to whatever child-click listener the base adapter holds.
        helper?.addOnClickListener(R.id.linearLayout)

        }


    /**
     * Rebuilds the extra-content container on every bind. A null or empty list clears and hides
     * it. Otherwise it marks the user with uiIsOpened(true) and adds one row per content, with the
     * device name on the left and a status icon on the right. Removing all views first stops a
     * recycled holder from keeping the rows of a previously bound user.
     */
    private fun dealWithMoreDev(
        videoList: List<IContent>?,
        item: IUser?,
        llExtrasDevs: LinearLayout?,
        helper: BaseViewHolder?
    ) {

        if(videoList.isNullOrEmpty()){
            llExtrasDevs?.removeAllViews()
            llExtrasDevs?.visibility = View.GONE
        }else{
            item?.uiIsOpened(true)
            llExtrasDevs?.visibility = View.VISIBLE
            llExtrasDevs?.removeAllViews()
            for(t in videoList){
                // The icon starts empty. A remotely paused content gets the disabled image here;
                // any other content gets its icon from dealwithViewStatus once the row is built.
                val ivVideo = ImageView(mContext)
                if (ConfRoom.getInstance().confIsFreeMode()) {
                    //自由码流    只处理远程是否静音
                    //视频禁用
                    if (t== null || t.remotePaused()) {
                        ivVideo.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }
                } else {
                    //主码流

                    if(t== null || t.remotePaused()){
                        ivVideo.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }

                }

                val vv1 = RelativeLayout(mContext)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                val params3 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
                params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                params3.topMargin = dip2px(mContext,2f)
                params3.bottomMargin = dip2px(mContext,2f)

                ivVideo.setBackgroundColor(0xFF0099)
                ivVideo.setPadding(dip2px(mContext,10f),dip2px(mContext,5f),dip2px(mContext,10f),dip2px(mContext,5f))

                val params2 = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                params2.addRule(RelativeLayout.CENTER_VERTICAL)

                val firstTV = TextView(mContext)
                val appData = t.getContentAppData()
                // The label shows the device name from the content's app data, or stays blank when
                // there is no app data.
                firstTV.text = appData?.deviceName ?:""

                firstTV.setTextColor(Color.parseColor("#000000"))
                vv1.addView(firstTV,params2)
                vv1.addView(ivVideo,params3)



                llExtrasDevs?.addView(vv1,params)

                // The click handler reads the content back from the clicked view's tag and ignores
                // any tag that is not an IContent.
                vv1.setTag(t)
                //添加点击事件
                vv1.setOnClickListener { cview ->
                    val tag = cview.tag
                    if(tag is IContent){
                        userItemClickListener?.onClick(tag,"")
                        // After the listener runs, the whole user row is rebound at the holder's
                        // current position so its icons reflect any change; this asserts that the
                        // holder is non-null.
                        notifyItemChanged(helper!!.adapterPosition)
                    }
                }

                if(t!=null && !t.remotePaused()){
                    dealwithViewStatus(ivVideo, t)
                }


            }

        }
    }


    /**
     * Sets an icon only for content of kind "video" or "audio"; a null content or any other kind
     * leaves the view unchanged. For video, a broadcast content shows the broadcast icon
     * regardless of its pause state; otherwise localPaused chooses between the closed and opened
     * icons.
     */
    fun dealwithViewStatus(view: ImageView?, content: IContent?) {
        if (content != null && content.getIKind() == "video") {
            if (content.broadcast()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_broadcast)
            } else if (content.localPaused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_video_closed)
            } else if (!content.localPaused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_video_opened)
            }
        } else if (content != null && content.getIKind() == "audio") {
            if (content.localPaused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_closed)
            } else if (!content.localPaused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_opened)
            }
        }
    }

    /**
     * Returns "" for an empty name. Otherwise it returns the uppercased letter FirstLetterUtils
     * gives for the first character (for example 'k' becomes "K"), or "#" when it gives none.
     */
    private fun getFirstLabel(str: String): String {
        if (str.isEmpty()) return ""
        val c = FirstLetterUtils.getFirstLetter(str[0])
        return if (c != null) {
            c.toString().uppercase()
        } else {
            "#"
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 5dp at density
        // 1.5 is 7.5 + 0.5 = 8, and 10dp at density 2 is 20.5, which truncates to 20.
        val scale =context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Replaces any previous listener, since only one is kept.
     */
    fun setOnUserItemClickListener(userItemClickListener: OnUserItemClickListener){
        this.userItemClickListener = userItemClickListener
    }

}
