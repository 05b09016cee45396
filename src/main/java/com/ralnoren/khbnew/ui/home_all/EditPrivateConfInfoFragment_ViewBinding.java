/*
 * Binds the views of an inflated layout to the fields of an EditPrivateConfInfoFragment and sends
 * clicks on three of those views to its onViewClicked. The constructor looks up each required view
 * by id in source and casts it when the field is typed. It keeps the three clickable views in its
 * own fields. unbind may run once afterwards: it nulls the fragment's fields and removes the click
 * listeners.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;

public class EditPrivateConfInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null to mark the bindings as cleared, so a second unbind call throws.
   */
  private EditPrivateConfInfoFragment target;

  /**
   * These three fields hold the clickable views so that unbind can still reach them to remove
   * their listeners after the fragment's fields are nulled.
   */
  private View llConfNameUserInfoView;

  private View rlConfdocView;

  private View llConfModeView;

  @UiThread
  public EditPrivateConfInfoFragment_ViewBinding(final EditPrivateConfInfoFragment target,
      View source) {
    this.target = target;

    target.tvConfId = Utils.findRequiredViewAsType(source, R.id.tv_conf_id, "field 'tvConfId'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tvConfName = Utils.findRequiredViewAsType(source, R.id.tv_conf_name, "field 'tvConfName'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from source, and puts this description in the
    // error. castView then checks that the view is a LinearLayout.
    target.llConfNameUserInfo = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_conf_name_user_info, "field 'llConfNameUserInfo' and method 'onViewClicked'"), R.id.ll_conf_name_user_info, "field 'llConfNameUserInfo'", LinearLayout.class);
    llConfNameUserInfoView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same onViewClicked with the clicked view, so the fragment
        // has to tell them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etMainPassword = Utils.findRequiredViewAsType(source, R.id.et_main_password, "field 'etMainPassword'", EditText.class);
    target.tvLiveId = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'tvLiveId'", TextView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLivePsd = Utils.findRequiredViewAsType(source, R.id.tv_live_psd, "field 'tvLivePsd'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
    target.open_camera = Utils.findRequiredViewAsType(source, R.id.open_camera, "field 'open_camera'", ChooseNormalItemView.class);
    target.open_main_camera = Utils.findRequiredViewAsType(source, R.id.open_main_camera, "field 'open_main_camera'", ChooseNormalItemView.class);
    // This is the same find, cast and listen pattern as above, split into separate find and cast
    // steps.
    view = Utils.findRequiredView(source, R.id.rl_confdoc, "field 'rlConfdoc' and method 'onViewClicked'");
    target.rlConfdoc = Utils.castView(view, R.id.rl_confdoc, "field 'rlConfdoc'", RelativeLayout.class);
    rlConfdocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // viewConfdoc is bound as a plain View with no cast.
    target.viewConfdoc = Utils.findRequiredView(source, R.id.view_confdoc, "field 'viewConfdoc'");
    // ll_confMode is bound only for its click and has no field on the fragment, so llConfModeView
    // is the only reference to it.
    view = Utils.findRequiredView(source, R.id.ll_confMode, "method 'onViewClicked'");
    llConfModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPrivateConfInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails at the guard above before it can touch any
    // field.
    this.target = null;

    target.tvConfId = null;
    target.headerView = null;
    target.tvConfName = null;
    target.llConfNameUserInfo = null;
    target.etPassword = null;
    target.etMainPassword = null;
    target.tvLiveId = null;
    target.tvLiveName = null;
    target.tvLivePsd = null;
    target.tvMode = null;
    target.tvDoc = null;
    target.open_camera = null;
    target.open_main_camera = null;
    target.rlConfdoc = null;
    target.viewConfdoc = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    llConfNameUserInfoView.setOnClickListener(null);
    llConfNameUserInfoView = null;
    rlConfdocView.setOnClickListener(null);
    rlConfdocView = null;
    llConfModeView.setOnClickListener(null);
    llConfModeView = null;
  }
}
