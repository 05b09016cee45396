/*
 * Links AboutFragment's view fields to views in the inflated root by id and wires four rows to its
 * onViewClicked handler. Each clickable row gets a DebouncingOnClickListener that forwards the
 * clicked view, so onViewClicked can switch on its id while rapid repeat taps are dropped. The row
 * views are also kept here so unbind can remove their listeners after nulling the fragment's
 * fields.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Held only so unbind can detach the listeners; the check-version row has no field in the
   * fragment, so this is its only reference.
   */
  private View llSendCallBackView;
  private View llRecommendView;
  private View llSeeFromView;
  private View llCheckVersionView;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.viewSendCallBack = Utils.findRequiredView(source, R.id.view_send_call_back, "field 'viewSendCallBack'");
    View view;
    // The description names both the field and the method, and appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.ll_send_call_back, "field 'llSendCallBack' and method 'onViewClicked'");
    target.llSendCallBack = Utils.castView(view, R.id.ll_send_call_back, "field 'llSendCallBack'", LinearLayout.class);
    llSendCallBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRecommend = Utils.findRequiredView(source, R.id.view_recommend, "field 'viewRecommend'");
    view = Utils.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend' and method 'onViewClicked'");
    target.llRecommend = Utils.castView(view, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSeeFrom = Utils.findRequiredView(source, R.id.view_see_from, "field 'viewSeeFrom'");
    view = Utils.findRequiredView(source, R.id.ll_see_from, "field 'llSeeFrom' and method 'onViewClicked'");
    target.llSeeFrom = Utils.castView(view, R.id.ll_see_from, "field 'llSeeFrom'", LinearLayout.class);
    llSeeFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // Only a click target: no fragment field receives this view, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.ll_check_version, "method 'onViewClicked'");
    llCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // target is nulled next, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvVersion = null;
    target.viewSendCallBack = null;
    target.llSendCallBack = null;
    target.viewRecommend = null;
    target.llRecommend = null;
    target.viewSeeFrom = null;
    target.llSeeFrom = null;
    target.rlBottom = null;

    // The forwarding listeners capture the fragment, so they are removed to stop the views keeping
    // the old fragment reachable.
    llSendCallBackView.setOnClickListener(null);
    llSendCallBackView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    llSeeFromView.setOnClickListener(null);
    llSeeFromView = null;
    llCheckVersionView.setOnClickListener(null);
    llCheckVersionView = null;
  }
}
