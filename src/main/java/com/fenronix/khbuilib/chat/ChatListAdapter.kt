/*
 * Binds each chat event to one row of the item_chat_msg layout. convert compares the event's id
 * with the conference's local user, showing the right-hand layout for the local user's own
 * messages and the left-hand one for everyone else's, and hides the other side. On either side, a
 * data type of picture treats data.text as an image source that Glide loads and that opens in
 * ImageViewPager on tap. Any other type shows data.text as text. Only the local user's own
 * pictures show a progress or error indicator, chosen by data.status.
 */
package com.fenronix.khbuilib.chat

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.ImageViewPager
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.bean.ChatEventData

class ChatListAdapter(datas: MutableList<ChatEventData>) : BaseQuickAdapter<ChatEventData, BaseViewHolder>(R.layout.item_chat_msg, datas) {
    private val logger by lazy { Logger("ChatListAdapter") }

    /**
     * Rows are recycled, so each branch resets the visibility of the views it shows or hides
     * rather than relying on the layout defaults.
     */
    override fun convert(helper: BaseViewHolder?, item: ChatEventData?) {
        val leftMsg = helper?.getView<TextView>(R.id.left_msg)
        val leftName = helper?.getView<TextView>(R.id.left_name)
        val leftLayout = helper?.getView<LinearLayout>(R.id.left_layout)
        val rightMsg = helper?.getView<TextView>(R.id.right_msg)
        val rightLayout = helper?.getView<LinearLayout>(R.id.right_layout)
        val RightImg = helper?.getView<ImageView>(R.id.img_right)
        val LeftImg = helper?.getView<ImageView>(R.id.img_left)
        val RightErr = helper?.getView<ImageView>(R.id.img_err_right)
        val RightPro = helper?.getView<ProgressBar>(R.id.pro_right)


        if (item?.id == ConfRoom.instance.localUser?.id) {
            leftLayout?.visibility = View.GONE
            rightLayout?.visibility = View.VISIBLE

            // The !! throws NullPointerException when item, data or type is null, so every event
            // reaching this point must carry a type.
            if (item?.data?.type!! == "picture") {
                // Status 0 shows the spinner, 1 hides both indicators and 2 shows the error icon.
                // Any other value leaves both indicators as the recycled row had them.
                if (item?.data?.status!! == "0"){
                    RightPro?.visibility = View.VISIBLE
                    RightErr?.visibility = View.GONE
                }
                if (item?.data?.status!! == "1"){
                    RightPro?.visibility = View.GONE
                    RightErr?.visibility = View.GONE
                }
                if (item?.data?.status!! == "2"){
                    RightErr?.visibility = View.VISIBLE
                    RightPro?.visibility = View.GONE
                }


                rightMsg?.visibility = View.GONE
                RightImg?.visibility = View.VISIBLE
                Glide.with(mContext)
                        .load(item?.data?.text)
                        .into(RightImg as ImageView)
                // Tapping opens ImageViewPager with the same data.text under the imgs extra.
                RightImg.setOnClickListener { v -> mContext.startActivity(Intent(mContext, ImageViewPager::class.java).putExtra("imgs",item?.data?.text)) }
            } else {
                rightMsg?.visibility = View.VISIBLE
                RightImg?.visibility = View.GONE
                RightPro?.visibility = View.GONE
                RightErr?.visibility = View.GONE
                rightMsg?.text = item?.data?.text
            }

        } else {
            leftLayout?.visibility = View.VISIBLE
            rightLayout?.visibility = View.GONE
            leftMsg?.text = item?.data?.text
            // A null name becomes the text null here.
            leftName?.text = item?.data?.name.toString()


            if (item?.data?.type!! == "picture") {
                leftMsg?.visibility = View.GONE
                LeftImg?.visibility = View.VISIBLE
                Glide.with(mContext)
                        .load(item?.data?.text)
                        .into(LeftImg as ImageView)
                LeftImg.setOnClickListener { v -> mContext.startActivity(Intent(mContext, ImageViewPager::class.java).putExtra("imgs",item?.data?.text)) }
            } else {
                leftMsg?.visibility = View.VISIBLE
                LeftImg?.visibility = View.GONE
                leftMsg?.text = item?.data?.text
            }

        }
    }

}
