/*
 * Binds YcylFragment's header and recycler view fields to views found by id under the source root
 * and clears them again on unbind. The constructor throws if either id is missing; unbind works
 * once and throws on a second call.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class YcylFragment_ViewBinding implements Unbinder {
  private YcylFragment target;

  public YcylFragment_ViewBinding(YcylFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YcylFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail on the check above.
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
  }
}
