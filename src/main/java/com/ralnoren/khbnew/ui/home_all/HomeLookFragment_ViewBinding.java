/*
 * Fills HomeLookFragment's header, refresh layout and recycler view fields from the inflated
 * layout, and clears them again in unbind.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeLookFragment_ViewBinding implements Unbinder {
  private HomeLookFragment target;

  /**
   * Each lookup throws IllegalStateException if the layout lacks the id or if the view has a
   * different class.
   */
  @UiThread
  public HomeLookFragment_ViewBinding(HomeLookFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Nulls the target first so that a second unbind throws, then releases all three view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeLookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
