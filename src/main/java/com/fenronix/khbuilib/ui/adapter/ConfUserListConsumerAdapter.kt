/*
 * Binds each IUser to one row of a conference user list, using the BaseQuickAdapter base class.
 * The row shows a first-letter label, the nickname with a local or role suffix, a share indicator,
 * and video and microphone icons. The first device of each kind is shown on the fixed icons.
 * Further devices from the peer app data are built as ImageViews in an extras row. Each of those
 * is tagged with its matching IContent, so a click forwards that content to the listener given to
 * setOnUserItemClickListener. Every icon state is chosen by dealwithViewStatus from the content's
 * kind and paused flag.
 */
package com.fenronix.khbuilib.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.utils.FirstLetterUtils
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger

/**
 * The row layout is item_user_list_conf_user, and the datas list is handed to the base adapter as
 * its item list.
 */
class ConfUserListConsumerAdapter(datas: List<IUser>) : BaseQuickAdapter<IUser, BaseViewHolder>(R.layout.item_user_list_conf_user, datas) {
    /**
     * Stays null until setOnUserItemClickListener is called, so until then clicks on extra device
     * icons do nothing.
     */
    private var userItemClickListener: OnUserItemClickListener? = null
    private var nums = 2
    private val logger by lazy { Logger("ConfUserListAdapter") }
    /**
     * The base adapter calls this for every row bind, and a holder can be reused for another user.
     * Both arguments are nullable, so each view lookup and user call goes through safe calls.
     */
    override fun convert(helper: BaseViewHolder?, item: IUser?) {

        // iv_head is read as a TextView and later gets the first-letter label.
        val iv_head = helper?.getView<TextView>(R.id.iv_head)
        val tv_nickname = helper?.getView<TextView>(R.id.tv_nickname)
        val iv_share = helper?.getView<ImageView>(R.id.iv_share)
        val iv_video = helper?.getView<ImageView>(R.id.iv_video)
        val iv_audio = helper?.getView<ImageView>(R.id.iv_sound)
        val llExtrasDevs = helper?.getView<LinearLayout>(R.id.ll_extras_devs)

        // Toggle the row of extra devices
        helper?.getView<View>(R.id.linearLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                Toast.makeText(mContext, helper?.adapterPosition!!.toString(), Toast.LENGTH_SHORT).show()
                // The user is looked up by the holder's position at click time rather than by the
                // bound item. uiIsOpened(null) is used as the read, and its result flips both the
                // row visibility and the stored flag.
                var user = getItem(helper?.adapterPosition!!)
                if (user?.uiIsOpened(null)!!) {
                    llExtrasDevs?.visibility = View.GONE
                    user?.uiIsOpened(false)

                } else {
                    llExtrasDevs?.visibility =
                        View.VISIBLE
                    user?.uiIsOpened(true)
                }

            }
        })


        var user = item

        var userAppData = user?.getPeerAppData()
        // A recycled holder still holds the previous user's extra icons, so the row is emptied
        // before rebuilding; without this, icons would pile up on each bind.
        llExtrasDevs?.removeAllViews()
        if (userAppData != null) {
            val extraVideosDev = userAppData.videoList
            val extraAudiosDev = userAppData.audioList
            // More than one device of either kind forces the row open, and the flag is set to
            // match. For example, two video devices and one audio device opens it.
            if (extraVideosDev.size > 1 || extraAudiosDev.size > 1) {
                user?.uiIsOpened(true)
                llExtrasDevs?.visibility = View.VISIBLE
            }
            // The first device uses the fixed icon, further devices get an icon in the extras row
            for (ind in extraVideosDev.indices) {
                if (ind == 0) {

                    var defContent = user?.getDefaultVideoContent()
                    if (defContent == null) {
                        iv_video?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    } else {
                        dealwithViewStatus(iv_video, defContent)
                    }
                } else {
                    var dev = extraVideosDev.get(ind)
                    // The extra content is matched to the device by the deviceId in its app data.
                    // With no match, the icon shows as disabled and its tag is null.
                    var extrasContent = user?.getExtrasContents()?.find { it.getContentAppData()?.deviceId == dev.deviceId }

                    var vimview =  ImageView(mContext)
                    if (extrasContent == null) {
                        vimview.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                    }

                    var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.RIGHT
                    params.topMargin = dip2px(mContext, 2f)
                    params.bottomMargin = dip2px(mContext, 2f)
                    vimview.setBackgroundColor(0xFF0099)

                    // The tag carries the content to the click listener below, which reads it when
                    // clicked. A null tag fails the IContent check, so that click is ignored.
                    vimview.setTag(extrasContent)

                    var padding = dip2px(mContext, 10f)
                    vimview.setPadding(padding,0,dip2px(mContext, 10f),0)
                    llExtrasDevs?.addView(vimview, params)

                    vimview.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            var tag = v!!.tag
                            if (tag is IContent) {
                                userItemClickListener?.onClick(tag,"")
                            }
                        }
                    })

                    // The status icon is set only when a content matched; otherwise the disabled
                    // icon set above stays.
                    if (extrasContent != null) {
                        dealwithViewStatus(vimview, extrasContent)
                    }

                }
            }

            // This mirrors the video loop for audio devices, using the microphone icons.
            for (ind in extraAudiosDev.indices) {
                if (ind == 0) {

                    var defContent = user?.getDefaultAudioContent()
                    if (defContent == null) {
                        iv_audio?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
                    } else {
                        dealwithViewStatus(iv_audio, defContent)
                    }
                } else {
                    var dev = extraAudiosDev.get(ind)
                    var extrasContent = user?.getExtrasContents()?.find { it.getContentAppData()?.deviceId == dev.deviceId }

                    var vimview =  ImageView(mContext)
                    if (extrasContent == null) {
                        vimview.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
                    }

                    var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.RIGHT
                    params.topMargin = dip2px(mContext, 2f)
                    params.bottomMargin = dip2px(mContext, 2f)
                    vimview.setBackgroundColor(0xFF0099)
                    var padding = dip2px(mContext, 10f)
                    vimview.setPadding(padding, 0, dip2px(mContext, 10f),0)

                    vimview.setTag(extrasContent)
                    llExtrasDevs?.addView(vimview, params)

                    vimview.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            var tag = v!!.tag
                            if (tag is IContent) {
                                userItemClickListener?.onClick(tag,"")
                            }
                        }
                    })

                    if (extrasContent != null) {
                        dealwithViewStatus(vimview, extrasContent)
                    }
                }
            }
        }

            // When the app data is null or its video list is empty, the loop above never runs. The
            // fixed video icon is then set here from the default content.
            if (userAppData?.videoList.isNullOrEmpty()) {
                var defContent = user?.getDefaultVideoContent()
                if (defContent == null) {
                    iv_video?.setImageResource(R.mipmap.user_list_item_menu_video_disable)
                } else {
                     dealwithViewStatus(iv_video, defContent)
                }
            }

            // This is the same fallback for the microphone icon when no audio devices are listed.
            if (userAppData?.audioList.isNullOrEmpty()) {
                var defContent = user?.getDefaultAudioContent()
                if (defContent == null) {
                    iv_audio?.setImageResource(R.mipmap.user_list_item_menu_mic_disable)
                } else {
                    dealwithViewStatus(iv_audio, defContent)
                }
            }

            val host = user?.isHost()!!
            var role = ""
            if (host) {
                role = mContext.resources.getString(R.string.host)
            } else if (user?.isJointHost()!!) {
                role = mContext.resources.getString(R.string.host)
            }

            var local = ""
            // Only the local user gets the local label, with the role appended when there is one.
            // For example, a local host with nickname N shows "N(local,host)" in the resource
            // strings, and a remote host shows "N(host)".
            if (user?.getID() == ConfRoom.instance.localUser?.id) {
                if (role.isEmpty()) {
                    local = "(" + mContext.resources.getString(R.string.local) + ")"
                } else {
                    local = "(" + mContext.resources.getString(R.string.local) + ","+role+")"
                }
            }else{
                if(role.isNotEmpty()){
                    local = "(" + role + ")"
                }
            }

            iv_head?.text = getFirstLabel(user?.getINickname())
            tv_nickname?.text = user?.getINickname()+local

            if (user?.isShare()!!) {
                iv_share?.visibility = View.VISIBLE
            } else {
                iv_share?.visibility = View.GONE
            }

            // These are registered as child clicks of the base adapter. They go to its item-child
            // click handling, not to userItemClickListener.
            helper?.addOnClickListener(R.id.iv_video, R.id.iv_sound)



    }


    /**
     * The icon is chosen by the kind string and the paused flag: "video" maps to the closed or
     * opened video icon, and "audio" to the closed or opened microphone icon. A null content or
     * any other kind leaves the image unchanged.
     */
    fun dealwithViewStatus(view: ImageView?, content: IContent?){
        if (content?.getIKind() == "video") {
            if (content.paused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_video_closed)
            } else if (!content.paused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_video_opened)
            }
        } else if (content?.getIKind() == "audio") {
            if (content.paused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_closed)
            } else if (!content.paused()) {
                view?.setImageResource(R.mipmap.user_list_item_menu_mic_opened)
            }
        }
    }

    // 获取str首字符
    private fun getFirstLabel(str: String?): String {
        if (str == null || str.isEmpty()) {
            return ""
        }
        val character = FirstLetterUtils.getFirstLetter(str.get(0))
        return character?.toString()?.uppercase()
            ?: "#"
    }

    /**
     * Only one listener is held, so each call replaces the previous one.
     */
    fun setOnUserItemClickListener(userItemClickListener: OnUserItemClickListener) {
        this.userItemClickListener = userItemClickListener
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density 2.75
     * gives 27.5 + 0.5 = 28, and 2dp at density 1.5 gives 3.5, which truncates to 3.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.getResources().getDisplayMetrics().density
        return (dipValue * scale + 0.5f).toInt()
    }
}
