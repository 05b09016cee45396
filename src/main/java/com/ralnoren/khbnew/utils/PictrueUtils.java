package com.ralnoren.khbnew.utils;

import android.graphics.Bitmap;

import com.ralnoren.khbnew.base.KHBApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the app.
 */
public class PictrueUtils {

    /** Writes the bitmap as a compressed JPEG into the cache and returns the file's path, ready to upload. */
    public static String zipImage(Bitmap bitmap) {
        File file = new File(KHBApplication.getApp().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            LogUtils.e(e.toString());
        }
        return file.getAbsolutePath();
    }
}
