/*
 * Binds ConfControllerFragment's single header field and clears it on unbind. A second unbind
 * throws IllegalStateException.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ConfControllerFragment_ViewBinding implements Unbinder {
  private ConfControllerFragment target;

  public ConfControllerFragment_ViewBinding(ConfControllerFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks header_view or it isn't a HeaderView.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    ConfControllerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
  }
}
