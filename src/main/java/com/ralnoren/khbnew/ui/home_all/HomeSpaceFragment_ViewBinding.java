/*
 * Binds HomeSpaceFragment's header, text and list fields to views looked up by id in the inflated
 * layout, and clears them again in unbind. The constructor throws through findRequiredViewAsType
 * if any id is missing or its view has the wrong type.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeSpaceFragment_ViewBinding implements Unbinder {
  private HomeSpaceFragment target;

  @UiThread
  public HomeSpaceFragment_ViewBinding(HomeSpaceFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSpaceFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws and each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tv = null;
    target.recyclerView = null;
  }
}
