package com.fenronix.khbuilib.ui

import android.app.Dialog
import android.content.Context
import android.provider.MediaStore
import android.view.Gravity
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity

/**
 * 底部图片墙: 列出相册图片 (MediaStore), 点选至多 limitCount 张后关闭
 */
class PhotoWallFallSheetDialog {
    interface ImageLoaderInterface {
        fun displayImage(context: Context, path: String, imageView: ImageView)
    }

    private var gradeCount = 3
    private var limitCount = 1
    private var imageLoader: ImageLoaderInterface? = null
    val selected = ArrayList<String>()

    fun setGradeCount(count: Int) = apply { gradeCount = count }
    /** The wall lists the album only, with no camera entry. */
    fun setShowCamera(show: Boolean) = this
    fun setImageLoaderInterface(loader: ImageLoaderInterface) = apply { imageLoader = loader }
    fun setLimitCount(count: Int) = apply { limitCount = count }

    fun show(activity: FragmentActivity): Dialog {
        val dialog = Dialog(activity)
        val grid = GridLayout(activity).apply { columnCount = gradeCount; setBackgroundColor(0xFFFFFFFF.toInt()) }
        val size = activity.resources.displayMetrics.widthPixels / gradeCount
        images(activity).forEach { path ->
            val iv = ImageView(activity)
            imageLoader?.displayImage(activity, path, iv)
            iv.setOnClickListener {
                selected.add(path)
                if (selected.size >= limitCount) dialog.dismiss()
            }
            grid.addView(iv, ViewGroup.LayoutParams(size, size))
        }
        dialog.setContentView(grid)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
        return dialog
    }

    private fun images(context: Context): List<String> {
        val list = ArrayList<String>()
        try {
            context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { c ->
                while (c.moveToNext()) list.add(c.getString(0))
            }
        } catch (e: SecurityException) {
        }
        return list
    }
}
