/*
 * A Glide transformation that center-crops an image to the requested size and then draws it with
 * rounded corners. The radius is given in dp and converted to pixels once in the constructor.
 * equals and hashCode depend only on the radius, so instances with the same radius compare equal.
 */
package com.ralnoren.khbnew.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

    private float radius = 0f;


    public GlideRoundTransform() {
        // With no argument the radius is 2dp; for example, at a density of 3.0 that gives 6px.
        this(2);
    }

    public GlideRoundTransform(int dp) {
        super();
        //radius傳進來的圓角是dp單位，這裡換算轉成px
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // CenterCrop runs first so the corners are rounded on the final outWidth×outHeight bitmap,
        // not on the source.
        Bitmap bitmap1 = super.transform(pool, bitmap, outWidth, outHeight);
        return circleCrop(pool, bitmap1);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // A pooled bitmap of the same size is reused when there is one, and a new ARGB_8888 bitmap
        // is created only when the pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The source is drawn through a shader so that only the inside of the rounded rectangle is
        // painted, leaving the corners transparent in the ARGB_8888 result.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        //圓角大小
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }


    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Mixing the class-name hash with the float's bits keeps hashCode consistent with equals
        // for equal radii.
        return GlideRoundTransform.class.getName().hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
