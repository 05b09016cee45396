/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer / com.dueeeke.videocontroller, not served): a video player is a
 * media engine and renderer, so this is a plain stand-in of views that lets the callers run; nothing is decoded.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;

public class LiveControlView extends FrameLayout {
    public LiveControlView(Context context) {
        super(context);
    }
}
