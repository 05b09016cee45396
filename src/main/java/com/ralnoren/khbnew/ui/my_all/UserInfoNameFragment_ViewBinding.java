/*
 * Binds the header view and the name input of UserInfoNameFragment by id. unbind clears both
 * fields and throws IllegalStateException if it is called a second time.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class UserInfoNameFragment_ViewBinding implements Unbinder {
  private UserInfoNameFragment target;

  public UserInfoNameFragment_ViewBinding(UserInfoNameFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    UserInfoNameFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.etName = null;
  }
}
