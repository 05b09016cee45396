/*
 * Connects `EditPrivateConfInfoConfNameFragment`'s header and name field to the views in its
 * inflated layout, and later clears them. The constructor does the lookups; `unbind` releases them
 * and may run only once.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class EditPrivateConfInfoConfNameFragment_ViewBinding implements Unbinder {
  private EditPrivateConfInfoConfNameFragment target;

  public EditPrivateConfInfoConfNameFragment_ViewBinding(EditPrivateConfInfoConfNameFragment target,
      View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing or the view is of the wrong type.
    // A broken layout therefore shows up at once, not later as a null.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    EditPrivateConfInfoConfNameFragment target = this.target;
    // A second `unbind` is rejected because `target` was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.etName = null;
  }
}
