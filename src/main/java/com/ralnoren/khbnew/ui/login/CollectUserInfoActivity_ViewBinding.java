/*
 * Binds CollectUserInfoActivity's header and three input fields from a root view. It routes the
 * save button, which has no field in the activity, to onViewClicked through a debounced click
 * listener. The one-argument constructor searches the window's decor view. Lookups throw if an id
 * is missing or the type does not match. unbind nulls the fields and detaches the listener;
 * calling it a second time throws IllegalStateException.
 */
package com.ralnoren.khbnew.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class CollectUserInfoActivity_ViewBinding implements Unbinder {
  private CollectUserInfoActivity target;

  /**
   * Held only so unbind can detach the click listener, because the activity keeps no reference to
   * the save button.
   */
  private View btnSaveView;

  public CollectUserInfoActivity_ViewBinding(CollectUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectUserInfoActivity_ViewBinding(final CollectUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CollectUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.etName = null;
    target.etCompanyName = null;
    target.etPosition = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
