package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.MediaStore;
import android.view.View;

import com.ralnoren.khbnew.base.KHBApplication;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.io.ByteArrayOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the app.
 */
public class PictrueUtils {

    /** Colours of the round badge that shows the last characters of a name when there is no avatar. */
    private static final int[] BADGE_COLORS = {0xFF4A90E2, 0xFF50BFA0, 0xFFF5A623, 0xFFE86D6D, 0xFF9B7FE6};
    private static int nextBadge;

    /** Writes the bitmap as a compressed JPEG into the cache and returns the file's path, ready to upload. */
    public static String zipImage(Bitmap bitmap) {
        return writeToCache(bitmap, "upload_" + System.currentTimeMillis() + ".jpg", Bitmap.CompressFormat.JPEG, 80);
    }

    /** The address of an image the web API names: a path on the app's server, or a full URL as it is. */
    public static String getImageUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        path = path.replace("\\/", "/").replaceFirst("^/+", "");
        String base = CommonDataUrl.getMainUrl();
        return base + (base.endsWith("/") ? "" : "/") + path;
    }

    /** A round badge background, the colours taken in turn. */
    public static Drawable getBgDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(BADGE_COLORS[nextBadge++ % BADGE_COLORS.length]);
        return drawable;
    }

    /** The view as drawn now. */
    public static Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Adds the picture to the device's gallery. */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "khb_" + System.currentTimeMillis(), null);
    }

    public static Bitmap drawableToBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** Writes the bitmap as PNG into the app's cache under the name; its path, or null if there is no bitmap. */
    public static String saveBitmap(Bitmap bitmap, String name) {
        return bitmap == null ? null : writeToCache(bitmap, name, Bitmap.CompressFormat.PNG, 100);
    }

    private static String writeToCache(Bitmap bitmap, String name, Bitmap.CompressFormat format, int quality) {
        File file = new File(KHBApplication.getApp().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            LogUtils.e(e.toString());
        }
        return file.getAbsolutePath();
    }

    /** The bitmap as JPEG bytes at the quality given as a fraction (1 full). */
    public static byte[] Bitmap2Bytes(Bitmap bitmap, float quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (quality * 100), out);
        return out.toByteArray();
    }
}
