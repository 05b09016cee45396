/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer / com.dueeeke.videocontroller, not served): a video player is a
 * media engine and renderer, so this is a plain stand-in of views that lets the callers run; nothing is decoded.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleView extends FrameLayout {
    private final TextView title;

    public TitleView(Context context) {
        super(context);
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
