/*
 * Connects AddConfDocFragment to its inflated layout. The header, refresh layout and list view
 * fields are filled in, and the add button gets a debounced click that calls onClickView. unbind
 * clears all of it and refuses to run twice.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class AddConfDocFragment_ViewBinding implements Unbinder {
  private AddConfDocFragment target;

  private View tvAddView;

  public AddConfDocFragment_ViewBinding(final AddConfDocFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so the
    // layout must contain all three views.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickView'");
    tvAddView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst posts the selection and
    // pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddConfDocFragment target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
