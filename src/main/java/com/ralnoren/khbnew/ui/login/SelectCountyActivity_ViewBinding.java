/*
 * Fills SelectCountyActivity's four annotated view fields from the window's decor view or a given
 * root. Each lookup throws with the field name if the id is missing or the view has the wrong
 * type. No click listeners are attached here, because the activity wires its own. unbind sets the
 * fields to null and throws if it is called a second time.
 */
package com.ralnoren.khbnew.ui.login;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class SelectCountyActivity_ViewBinding implements Unbinder {
  private SelectCountyActivity target;

  public SelectCountyActivity_ViewBinding(SelectCountyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCountyActivity_ViewBinding(SelectCountyActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.rgChooseCounty = Utils.findRequiredViewAsType(source, R.id.rg_choose_county, "field 'rgChooseCounty'", RadioGroup.class);
    target.rbChina = Utils.findRequiredViewAsType(source, R.id.rb_china, "field 'rbChina'", RadioButton.class);
    target.rbChinaTw = Utils.findRequiredViewAsType(source, R.id.rb_china_tw, "field 'rbChinaTw'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SelectCountyActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.rgChooseCounty = null;
    target.rbChina = null;
    target.rbChinaTw = null;
  }
}
