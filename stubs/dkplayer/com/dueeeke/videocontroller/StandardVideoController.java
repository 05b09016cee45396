/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer / com.dueeeke.videocontroller, not served): a video player is a
 * media engine and renderer, so this is a plain stand-in of views that lets the callers run; nothing is decoded.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class StandardVideoController extends FrameLayout {
    private boolean enableOrientation;
    private boolean canChangePosition = true;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    /** the controller's layers (prepare, title, error...) are stacked over the video */
    public void addControlComponent(View... components) {
        for (View component : components) {
            addView(component, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
