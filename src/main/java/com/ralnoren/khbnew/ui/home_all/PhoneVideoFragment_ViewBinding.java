/*
 * Binds PhoneVideoFragment's refresh layout and list to their views, and routes clicks on tv_add
 * to onClickView. Each lookup fails at once with a message naming the field or method. unbind sets
 * both fields to null and removes the add button's listener, and may run only once.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class PhoneVideoFragment_ViewBinding implements Unbinder {
  private PhoneVideoFragment target;

  /**
   * Kept so that unbind can remove the listener from the add button.
   */
  private View viewAdd;

  public PhoneVideoFragment_ViewBinding(final PhoneVideoFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickView'");
    viewAdd = view;
    // The debouncing listener drops further clicks until the main thread runs its next posted
    // task, so one tap opens at most one sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // Removes the listener so the view stops referring to the fragment after unbinding.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
