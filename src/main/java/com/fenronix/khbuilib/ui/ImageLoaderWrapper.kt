package com.fenronix.khbuilib.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** 图片墙的图片加载: Glide */
class ImageLoaderWrapper : PhotoWallFallSheetDialog.ImageLoaderInterface {
    override fun displayImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context).load(path).into(imageView)
    }
}
