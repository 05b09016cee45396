/*
 * Binds the ShorthandFragment header, swipe-refresh layout and list from an inflated view, and
 * clears them later. The constructor looks up each id as a required view of the expected type and
 * stores it in the fragment's field. unbind nulls those fields and drops the target, so it may run
 * only once.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 速记
 */
public class ShorthandFragment_ViewBinding implements Unbinder {
  private ShorthandFragment target;

  public ShorthandFragment_ViewBinding(ShorthandFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShorthandFragment target = this.target;
    // A second unbind finds target already null and throws, because the line below clears it on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
