/*
 * Binds PlanServiceFragment's swipe layout and recycler view by id with ButterKnife, failing at
 * bind time if either id is missing or has the wrong type. unbind clears both fields and throws if
 * it is called a second time.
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

public class PlanServiceFragment_ViewBinding implements Unbinder {
  private PlanServiceFragment target;

  @UiThread
  public PlanServiceFragment_ViewBinding(PlanServiceFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
