/*
 * Connects LoginNewActivity's annotated fields and its click handler to views in the activity's
 * layout. The one-argument constructor searches the window's decor view. Each required lookup
 * throws an exception naming the field or method if the id is missing or the view has the wrong
 * type. All three clickable views get a debouncing listener that forwards to onClickView, which
 * tells them apart by id. unbind clears the fields and listeners and may run only once.
 */
package com.ralnoren.khbnew.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View rlLoginCodeView;

  private View ivWxView;

  private View ivQqView;

  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(LoginNewActivity target, View source) {
    this.target = target;

    target.llThirdLoginView = Utils.findRequiredViewAsType(source, R.id.ll_thirdlogin_view, "field 'llThirdLoginView'", LinearLayout.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select_login, "field 'tvSelect'", TextView.class);
    target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_thirdlogin, "field 'llThirdLogin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_login_code, "method 'onClickView'");
    rlLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onClickView'");
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClickView'");
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llThirdLoginView = null;
    target.tvSwitch = null;
    target.tvSelect = null;
    target.llThirdLogin = null;

    rlLoginCodeView.setOnClickListener(null);
    rlLoginCodeView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
  }
}
