/*
 * Holds the views of one user row, looked up once when the holder is built so later binding can
 * reuse them without calling findViewById again. Each lookup is cast to a non-null type, so
 * building the holder throws if the inflated layout lacks one of these ids or has a different view
 * class there.
 */
package com.fenronix.khbuilib.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.R

class VH(v: View) : RecyclerView.ViewHolder(v) {
        var headTextView: TextView? = null
        var userName: TextView? = null
        var videoImageView:ImageView? = null
        var audioImageView:ImageView? = null
        var linearLayout:View? = null
        var llExtrasDevs : LinearLayout? = null

        init {
                headTextView = v.findViewById(R.id.iv_head) as TextView
                userName = v.findViewById(R.id.tv_nickname) as TextView
                videoImageView = v.findViewById(R.id.iv_video) as ImageView
                audioImageView = v.findViewById(R.id.iv_sound) as ImageView
                llExtrasDevs = v.findViewById(R.id.ll_extras_devs) as LinearLayout
                linearLayout = v.findViewById(R.id.linearLayout) as View
        }
}
