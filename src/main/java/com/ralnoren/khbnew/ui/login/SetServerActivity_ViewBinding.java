/*
 * Binds SetServerActivity's annotated fields to views found by id in a source view, routes clicks
 * on btn_change to onViewClicked, and undoes both in unbind. The single-argument constructor uses
 * the activity's decor view as the source, so the content view must already be set.
 */
package com.ralnoren.khbnew.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class SetServerActivity_ViewBinding implements Unbinder {
  private SetServerActivity target;

  /**
   * Keeps the change button so that unbind can remove its click listener.
   */
  private View view2131296368;

  public SetServerActivity_ViewBinding(SetServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetServerActivity_ViewBinding(final SetServerActivity target, View source) {
    this.target = target;

    View view;
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.rbHttp = Utils.findRequiredViewAsType(source, R.id.rb_http, "field 'rbHttp'", RadioButton.class);
    target.rbHttps = Utils.findRequiredViewAsType(source, R.id.rb_https, "field 'rbHttps'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    view2131296368 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run change()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetServerActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUrl = null;
    target.etPort = null;
    target.headerView = null;
    target.rbHttp = null;
    target.rbHttps = null;

    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
