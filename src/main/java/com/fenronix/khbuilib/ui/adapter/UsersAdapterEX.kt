/*
 * Shows an expandable list where user rows expand or collapse when tapped, and property rows show
 * a media consumer's name with an icon for its state. Tapping a property row pauses or resumes its
 * consumer and reports "open" or "close" to the listener. It then refreshes the icon and rebinds
 * the row. Each item's itemType must match one of the two layouts registered in init.
 */
package com.fenronix.khbuilib.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.bean.Property
import com.fenronix.khbuilib.ui.bean.User
import com.fenronix.media.Consumer
import com.google.gson.JsonObject

class UsersAdapterEX(datas: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(datas) {

    companion object {
        const val TYPE_USER = 0
        const val TYPE_PROPERTY = 1
    }
    /**
     * Gets the consumer and "open" or "close" after each toggle. While it is null, toggles still
     * happen but nobody is told.
     */
    var mUserItemClickListener: OnUserItemClickListener? = null

    /**
     * Each view type used by convert needs a layout registered here under the same constant.
     */
    init {
        addItemType(TYPE_USER, R.layout.item_user_list_user)
        addItemType(TYPE_PROPERTY, R.layout.item_user_list_property)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when(helper?.itemViewType){
            TYPE_USER -> {
                // The item is cast to User because its view type is TYPE_USER.
                val peer = (item as User).peer
                helper.setText(R.id.mUserName, peer?.getINickname())
                helper.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing rows above shifts it.
                        val pos = helper.adapterPosition
                        val user = item as User
                        if (user.isExpanded) {
                            collapse(pos)
                        } else {
                            expand(pos)
                        }
                    }
                })
            }

            TYPE_PROPERTY -> {
                item as Property
                helper.setText(R.id.mCamera, item.name)

                val cconsumer = item.consumer
                val mIMCameraImageView = helper.getView<TextView>(R.id.mCamera)

                setTextViewDrawable(cconsumer, mIMCameraImageView)

                helper.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // A missing or closed consumer is left alone, but the row is still rebound
                        // below.
                        if (item.consumer != null && !item.consumer!!.closed) {
                            //这里判断 paused()，而不是判断 isMediaUIOpen
                            if(item.consumer!!.paused()){
                                item.consumer?.resume(JsonObject())
                                mUserItemClickListener?.onClick(item.consumer,"open")
                                setTextViewDrawable(item.consumer,p0!!)
                            } else {
                                item.consumer?.pause(JsonObject())
                                mUserItemClickListener?.onClick(item.consumer,"close")
                                setTextViewDrawable(item.consumer,p0!!)
                            }

                        }
                        // Rebinding runs convert again, which resets the text and icon from the
                        // consumer's current state.
                        notifyItemChanged(helper.adapterPosition)
                    }
                })
            }
        }

    }

    /**
     * Does nothing for a null consumer or a view that is not a TextView. Any kind other than
     * "video" gets the sound icons.
     */
    private fun setTextViewDrawable(cConsumer: Consumer?, textView: View){
        if (cConsumer != null) {
            val drawable: Drawable
            if(textView is TextView){
                if(cConsumer.paused()) {
                    drawable = if (cConsumer.kind == "video") {
                        mContext.resources.getDrawable(R.mipmap.userlist_video_no_opened)
                    } else {
                        mContext.resources.getDrawable(R.mipmap.userlist_sound_no_opened)
                    }
                } else {
                    drawable = if (cConsumer.kind == "video") {
                        mContext.resources.getDrawable(R.mipmap.userlist_video_opened)
                    } else {
                        mContext.resources.getDrawable(R.mipmap.userlist_sound_opened)
                    }
                }
                // setCompoundDrawables draws nothing without bounds. This sets a 59×59 box that is
                // drawn to the right of the text.
                drawable.setBounds(1, 1, 60, 60)
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }
}
