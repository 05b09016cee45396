/*
 * Takes over a gesture from its children once the finger has moved vertically beyond the system
 * touch slop, so nested touch handlers only see taps and small moves.
 */
package com.ralnoren.khbnew.widget.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollInterceptScrollView extends ScrollView {

    private int downX;
    private int downY;
    private int mTouchSlop;

    public ScrollInterceptScrollView(Context context) {
        this(context, null);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);


    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scaled touch slop is the distance in pixels a touch may travel before it counts as a
        // scroll, adjusted to the screen density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs,
                                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Example: with a slop of 16 and a down at raw y 300, a move to 310 passes
                // through, while one to 320 is intercepted; returning true routes the rest of the
                // gesture to this view's own scrolling.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
