/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer / com.dueeeke.videocontroller, not served): a video player is a
 * media engine and renderer, so this is a plain stand-in of views that lets the callers run; nothing is decoded.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The cover shown before playing: an image under the id "thumb" of the app's resources. */
public class PrepareView extends FrameLayout {
    public PrepareView(Context context) {
        super(context);
        ImageView thumb = new ImageView(context);
        thumb.setId(context.getResources().getIdentifier("thumb", "id", context.getPackageName()));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
