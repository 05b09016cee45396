/*
 * Sets ActivityChongZhi's header and recycler view fields from a view tree and nulls them on
 * unbind. A second unbind throws IllegalStateException because target is cleared first.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityChongZhi_ViewBinding implements Unbinder {
  private ActivityChongZhi target;

  @UiThread
  public ActivityChongZhi_ViewBinding(ActivityChongZhi target) {
    // When only the activity is given, lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChongZhi_ViewBinding(ActivityChongZhi target, View source) {
    this.target = target;

    // Throws if recycler_view is missing from the tree or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    ActivityChongZhi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headerView = null;
  }
}
