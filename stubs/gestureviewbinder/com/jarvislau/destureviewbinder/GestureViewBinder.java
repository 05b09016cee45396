/*
 * Stand-in for GestureViewBinder (com.jarvislau.destureviewbinder, not served): binds pinch-to-zoom and,
 * once zoomed in, one-finger dragging of a view to the touches on the group that holds it.
 */
package com.jarvislau.destureviewbinder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

public final class GestureViewBinder {
    private static final float MAX_SCALE = 5f;

    private final View targetView;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    private GestureViewBinder(Context context, ViewGroup group, View targetView) {
        this.targetView = targetView;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                GestureViewBinder.this.targetView.setScaleX(scale);
                GestureViewBinder.this.targetView.setScaleY(scale);
                if (scale == 1f) {
                    GestureViewBinder.this.targetView.setTranslationX(0f);
                    GestureViewBinder.this.targetView.setTranslationY(0f);
                }
                return true;
            }
        });
        if (group != null) {
            group.setOnTouchListener((v, event) -> onTouch(event));
        }
    }

    public static GestureViewBinder bind(Context context, ViewGroup group, View targetView) {
        return new GestureViewBinder(context, group, targetView);
    }

    private boolean onTouch(MotionEvent event) {
        if (targetView == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && scale > 1f && !scaleDetector.isInProgress()) {
                    // stay within the part of the view that the zoom pushed outside its bounds
                    float maxX = targetView.getWidth() * (scale - 1f) / 2f;
                    float maxY = targetView.getHeight() * (scale - 1f) / 2f;
                    targetView.setTranslationX(clamp(targetView.getTranslationX() + event.getX() - lastX, maxX));
                    targetView.setTranslationY(clamp(targetView.getTranslationY() + event.getY() - lastY, maxY));
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    private static float clamp(float value, float max) {
        return Math.max(-max, Math.min(max, value));
    }
}
