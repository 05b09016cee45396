/*
 * Receives HttpAsync outcomes: an error message, a string with the caller's extras, or a bitmap.
 */
package com.fenronix.khbuilib.network

import android.graphics.Bitmap

import java.util.HashMap

interface NetCallBack {
    fun error(msg: String);
    fun resultStr(extra: HashMap<String, String>?, str: String);
    fun resultBitmap(bitmap: Bitmap);
}
