/*
 * Puts a finished view shot's bitmap into the ivTakePicture image of the factory's dialog, whose
 * view must be non-null or the call throws.
 */
package com.fenronix.khbuilib.ui

import android.graphics.Bitmap
import android.widget.ImageView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.utils.ViewShotCallback

class DialogSafeModeViewShotCallback internal constructor(private val factory: DialogSafeMode.ViewShotCallbackFactory) : ViewShotCallback {

    override fun onShotComplete(bitmap: Bitmap) {
        factory.dialogSafeMode.view!!.findViewById<ImageView>(R.id.ivTakePicture)?.setImageBitmap(bitmap)
    }
}
