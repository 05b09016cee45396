/*
 * Binds ConfIntroduceFragment's three view fields by id from the inflated view, and clears them
 * again on unbind. Each lookup is required and typed, so a missing or mistyped view fails at bind
 * time.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ConfIntroduceFragment_ViewBinding implements Unbinder {
  private ConfIntroduceFragment target;

  public ConfIntroduceFragment_ViewBinding(ConfIntroduceFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfIntroduceFragment target = this.target;
    // Unbinding works once; target is nulled next, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.etMsg = null;
    target.tvTag = null;
  }
}
