/*
 * Wires the views of the user-info details layout into the fragment's fields and routes clicks on
 * six views to its single onViewClicked handler. The constructor looks up each required view by id
 * under the given source view and casts it to the expected type. It keeps its own reference to
 * every clickable view so unbind can detach the listeners later. unbind clears the target first,
 * so a second call throws IllegalStateException; it then nulls every bound field and removes each
 * click listener.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class UserInfoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private UserInfoDetailsFragment target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener set in the
   * constructor; they are never read for anything else.
   */
  private View view2131296510;

  private View view2131296689;

  private View view2131296691;

  private View view2131296693;

  private View view2131296502;

  private View view2131297302;

  public UserInfoDetailsFragment_ViewBinding(final UserInfoDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing from
    // the layout or the view has another type, so a layout change fails at bind time instead of
    // leaving a null field.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvConfId = Utils.findRequiredViewAsType(source, R.id.tv_conf_id, "field 'tvConfId'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.viewPassword = Utils.findRequiredView(source, R.id.view_password_user_info, "field 'viewPassword'");
    // One lookup feeds both the field and the click listener, so the view is found once and then
    // cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_password_user_info, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password_user_info, "field 'llPassword'", LinearLayout.class);
    view2131296510 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler with the clicked view, so the fragment must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header_user_info, "field 'llHeaderUserInfo' and method 'onViewClicked'");
    target.llHeaderUserInfo = Utils.castView(view, R.id.ll_header_user_info, "field 'llHeaderUserInfo'", LinearLayout.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'ivHeadicon'", ImageView.class);
    target.headerUserInfo = Utils.findRequiredView(source, R.id.header_user_info, "field 'headerUserInfo'");
    view = Utils.findRequiredView(source, R.id.ll_name_user_info, "field 'llNameUserInfo' and method 'onViewClicked'");
    target.llNameUserInfo = Utils.castView(view, R.id.ll_name_user_info, "field 'llNameUserInfo'", LinearLayout.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.viewNameUserInfo = Utils.findRequiredView(source, R.id.view_name_user_info, "field 'viewNameUserInfo'");
    view = Utils.findRequiredView(source, R.id.ll_company_name, "field 'llCompanyName' and method 'onViewClicked'");
    target.llCompanyName = Utils.castView(view, R.id.ll_company_name, "field 'llCompanyName'", LinearLayout.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCompanyName = Utils.findRequiredViewAsType(source, R.id.iv_company_name, "field 'ivCompanyName'", ImageView.class);
    // This view and the next are bound only for clicks; the fragment has no field for them, so
    // this class holds the only references.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuxiao, "method 'onViewClicked'");
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so fragment code running after
    // unbind must not touch them.
    target.ivHeader = null;
    target.tvName = null;
    target.tvCompanyName = null;
    target.tvConfId = null;
    target.headerView = null;
    target.viewPassword = null;
    target.llPassword = null;
    target.llHeaderUserInfo = null;
    target.ivHeadicon = null;
    target.headerUserInfo = null;
    target.llNameUserInfo = null;
    target.ivName = null;
    target.viewNameUserInfo = null;
    target.llCompanyName = null;
    target.ivCompanyName = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the fragment and would otherwise keep it reachable from the views.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
  }
}
