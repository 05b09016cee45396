/*
 * Binds a list of VideoDisplayItem entries to tiles in a RecyclerView, each showing a name, a
 * video view and a placeholder image. Binding passes the item's content and track to the video
 * view, resumes the content, and sets a click listener that uses timing to tell a single click
 * from a repeated tap. One pair of oldTime and oldPosition fields is shared by every tile, so
 * tapping another tile restarts the timing. The listeners from the two setters are read at tap
 * time, so they can be set before or after binding.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenronix.khbuilib.R
import com.fenronix.media.handlers.webRtc.CLVideoView11

class MyAdapter(var mDatas:List<VideoDisplayItem>) : RecyclerView.Adapter<MyAdapter.MyViewHolder>(){
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        var rootView: View = itemView.findViewById(R.id.rootView)
         var mTextName: TextView
        var mCLVideo: CLVideoView11
        var itemDefaultImage:ImageView

        init {
            // 初始化子项中的控件
            mTextName = itemView.findViewById(R.id.mItemNickName)
            mCLVideo = itemView.findViewById(R.id.mCLVideo)
            itemDefaultImage = itemView.findViewById(R.id.itemDefaultImage)

        }
    }

    private var mLocalClickListener: View.OnClickListener? = null
    private var mOnItemClickVideo: OnItemClickVideo? = null

    /**
     * Written into each new item's layout width when its view is created; the default -1 equals
     * MATCH_PARENT, so items fill the parent's width until a size is set.
     */
    var itemHeight = -1

    var oldTime = 0L
    private var oldPosition = -1
    /**
     * 创建子项的布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):MyViewHolder{
        val view = LayoutInflater.from(parent.context).inflate(   R.layout.item_recycler_video ,parent, false)
        view.layoutParams.width = itemHeight
        return MyViewHolder(view)
    }

    /**
     * 对子项进行赋值
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val videoDisplayItem = mDatas[position]
        holder.mTextName.text = videoDisplayItem?.mUser?.getINickname()

        holder.mCLVideo.setContent(videoDisplayItem?.mIContent)

        holder.mCLVideo.setVideoTrack(videoDisplayItem?.mIContent?.getMediaTrack())

        videoDisplayItem?.mIContent?.resume(videoDisplayItem.mIContent?.getContentAppData())

        holder.mCLVideo.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val curTime = System.currentTimeMillis()
                // Example: a tap on position 2 at 0 ms takes this branch and fires the single
                // click; a second tap there at 1500 ms goes below and, being under 2000 ms, fires
                // onItemClickVideo.
                if(oldTime == 0L || oldPosition != position){
                    oldTime = curTime
                    oldPosition = position
                    //单击
                    mLocalClickListener?.onClick(v)
                }else{
                    if(curTime - oldTime < 2 *1000){
                        //双击
                        mOnItemClickVideo?.onItemClickVideo(position,videoDisplayItem!!)
                    }else {
                        //超过两秒鐘的单击
                        mLocalClickListener?.onClick(v)
                    }
                    // Resetting here means a third quick tap is timed from the second one, not the
                    // first.
                    oldTime = curTime
                }
            }

        })
        //对于没有视频内容的位置，补一个默认布局进去
        if(videoDisplayItem?.mIContent == null){
            holder.itemDefaultImage.visibility = View.VISIBLE
        }else{
            holder.itemDefaultImage.visibility = View.GONE
        }

        // Foregrounds exist only from API 23, so on older devices the active-speaker border is not
        // drawn.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (videoDisplayItem?.mIsActive == true){
                holder.rootView?.foreground = holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_green_bg)
            }else{
                holder.rootView?.foreground = holder.rootView?.context?.resources?.getDrawable(R.drawable.shape_border_bg)
            }
        }
    }

    /**
     * 获取子项的长度
     */
    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun setItemClickListener(localClickListener: View.OnClickListener){
        this.mLocalClickListener = localClickListener
    }
    interface OnItemClickVideo{
        fun onItemClickVideo(pos:Int,videoDisplayItem: VideoDisplayItem)
    }

    fun setItemClickVideo(onItemClickVideo: OnItemClickVideo){
        this.mOnItemClickVideo  = onItemClickVideo
    }

}
