/*
 * Binds OverFragment's image and text fields to the layout views with those ids, failing at once
 * with a message naming the field if either is missing or has another type. unbind sets both
 * fields to null and throws if it is called a second time.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class OverFragment_ViewBinding implements Unbinder {
  private OverFragment target;

  public OverFragment_ViewBinding(OverFragment target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    OverFragment target = this.target;
    // Clearing target after this check makes a repeated unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
  }
}
