/*
 * Binds LoginCodeFragment to its inflated layout. The constructor looks up each required view by
 * id and assigns it to the fragment's field. For the six clickable views, it also keeps the view
 * and installs a debouncing listener that forwards the click to onViewClicked. unbind reverses
 * this by nulling the fragment's fields and detaching and dropping each kept view's listener. It
 * works only once, because a second call finds target null and throws.
 */
package com.ralnoren.khbnew.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class LoginCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LoginCodeFragment target;

  /**
   * This field and the five below hold the views that got click listeners, so unbind can remove
   * those listeners.
   */
  private View view7f090501;

  private View view7f09007a;

  private View view7f0904af;

  private View view7f090258;

  private View view7f090191;

  private View view7f090192;

  public LoginCodeFragment_ViewBinding(final LoginCodeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the type does not match; the quoted text
    // names the field in that error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // A view that is both a field and a click source is looked up once, then cast, stored for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view7f090501 = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", NormalButton.class);
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    view7f0904af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The underline views are only assigned; they get no listener and are not kept for unbind.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pick, "field 'llPick' and method 'onViewClicked'");
    target.llPick = Utils.castView(view, R.id.ll_pick, "field 'llPick'", LinearLayout.class);
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del1, "field 'imgDel1' and method 'onViewClicked'");
    target.imgDel1 = Utils.castView(view, R.id.img_del1, "field 'imgDel1'", ImageView.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del2, "field 'imgDel2' and method 'onViewClicked'");
    target.imgDel2 = Utils.castView(view, R.id.img_del2, "field 'imgDel2'", ImageView.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeFragment target = this.target;
    // A second unbind fails here instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to the view tree.
    target.etAccount = null;
    target.etPassword = null;
    target.tvRegister = null;
    target.btnLogin = null;
    target.tvGetCode = null;
    target.view1 = null;
    target.view2 = null;
    target.tvCode = null;
    target.llPick = null;
    target.imgDel1 = null;
    target.imgDel2 = null;

    // Removing each listener stops these views from calling back into the fragment after
    // unbinding.
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}
