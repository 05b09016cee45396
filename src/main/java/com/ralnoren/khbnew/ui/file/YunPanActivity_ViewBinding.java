/*
 * Fills YunPanActivity's five view fields from a view tree and clears them again on unbind.
 * Construction and unbind each happen once, in that order.
 */
package com.ralnoren.khbnew.ui.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class YunPanActivity_ViewBinding implements Unbinder {
  private YunPanActivity target;

  @UiThread
  public YunPanActivity_ViewBinding(YunPanActivity target) {
    // When only the activity is given, the search root is the window's decor view, which holds the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YunPanActivity_ViewBinding(YunPanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.imgShangchuan = Utils.findRequiredViewAsType(source, R.id.img_shangchuan, "field 'imgShangchuan'", ImageView.class);
  }

  @Override
  public void unbind() {
    YunPanActivity target = this.target;
    // target is cleared before the fields, so a second unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.imgShangchuan = null;
  }
}
