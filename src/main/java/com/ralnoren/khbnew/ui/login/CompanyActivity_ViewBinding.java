/*
 * Connects CompanyActivity's annotated fields and click handler to views found under a root view,
 * and clears them again on unbind. The constructor looks up header_view, recycler_view and
 * nbutton, failing if any is missing or has the wrong type. Clicks on nbutton pass through a
 * debouncing listener to onClickView. Calling unbind a second time throws.
 */
package com.ralnoren.khbnew.ui.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View nbuttonView;

  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // Searches from the window's decor view, which covers the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nbutton, "method 'onClickView'");
    nbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;

    nbuttonView.setOnClickListener(null);
    nbuttonView = null;
  }
}
