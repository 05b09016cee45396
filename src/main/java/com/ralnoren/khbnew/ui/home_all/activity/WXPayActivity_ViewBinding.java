/*
 * Links the tv_sure view of a WXPayActivity to its onClickView method, and removes that link again
 * in unbind.
 */
package com.ralnoren.khbnew.ui.home_all.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class WXPayActivity_ViewBinding implements Unbinder {
    private WXPayActivity target;

    private View view7f090518;

    public WXPayActivity_ViewBinding(WXPayActivity target) {
        // The window's decor view is used as the root to search, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WXPayActivity_ViewBinding(final WXPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if tv_sure is not in the layout, and its message names the
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickView'");
        view7f090518 = view;
        // The debouncing listener ignores clicks that come too soon after one it has just handled,
        // so a double tap does not open two home screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. The stored view reference exists so the listener can be detached
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090518.setOnClickListener(null);
        view7f090518 = null;
    }
}
