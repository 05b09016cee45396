/*
 * Binds the three views of ErWeiMaFragment's layout to its fields by id and clears those fields on
 * unbind. unbind may run only once: a second call throws, because target is already null.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ErWeiMaFragment_ViewBinding implements Unbinder {
  private ErWeiMaFragment target;

  @UiThread
  public ErWeiMaFragment_ViewBinding(ErWeiMaFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has a
    // different type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.iv_ewm = Utils.findRequiredViewAsType(source, R.id.img_ewm, "field 'iv_ewm'", ImageView.class);
    target.llErweima = Utils.findRequiredViewAsType(source, R.id.ll_erweima, "field 'llErweima'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErWeiMaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.iv_ewm = null;
    target.llErweima = null;
  }
}
