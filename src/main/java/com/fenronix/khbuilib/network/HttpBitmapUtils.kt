/*
 * Downloads an image over HTTP and decodes it into a Bitmap, with 60-second connect and read
 * timeouts.
 */
package com.fenronix.khbuilib.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class HttpBitmapUtils {
    fun downBitmap(urlPath: String?): Bitmap? {
        var url: URL? = null;
        var connecttion: HttpURLConnection? = null;
        var bitmap: Bitmap? = null;
        try {
            url = URL(urlPath);
            connecttion = url.openConnection() as HttpURLConnection;
            connecttion.connectTimeout = 60 * 1000;
            connecttion.readTimeout = 60 * 1000;
            // Only a 200 status is decoded; any other status leaves bitmap null.
            if (connecttion.responseCode === 200) {
                bitmap = BitmapFactory.decodeStream(connecttion.inputStream);
            }
        } catch (e: MalformedURLException) {
            // Bad URLs and I/O errors are printed and swallowed, so the caller receives null.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap;
    }
}
