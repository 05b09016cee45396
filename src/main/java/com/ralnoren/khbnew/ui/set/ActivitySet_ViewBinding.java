/*
 * Binds four required views of the activity's layout to its fields with Butter Knife-style
 * lookups, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the search root. Once unbind has run, the target reference is gone, so a second call
 * throws instead of doing nothing.
 */
package com.ralnoren.khbnew.ui.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class ActivitySet_ViewBinding implements Unbinder {
  private ActivitySet target;

  public ActivitySet_ViewBinding(ActivitySet target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySet_ViewBinding(ActivitySet target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.imgSelect2 = Utils.findRequiredViewAsType(source, R.id.img_select2, "field 'imgSelect2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelect = null;
    target.imgSelect2 = null;
    target.tvName2 = null;
    target.tvSet = null;
  }
}
