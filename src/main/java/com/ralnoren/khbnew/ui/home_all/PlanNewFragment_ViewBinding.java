/*
 * Wires PlanNewFragment's views with ButterKnife. The constructor looks up a header, four text
 * views and four plain views inside the inflated source view and stores them in the fragment's
 * fields. It then attaches debouncing click listeners to four row containers, and all of them
 * forward to the fragment's single onClickView. The four containers are kept here only so unbind
 * can remove their listeners. unbind may run once, and afterwards the fragment's bound fields are
 * null.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class PlanNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PlanNewFragment target;

  /**
   * Container references held only so unbind can detach their listeners; the fragment itself gets
   * no field for them.
   */
  private View llMeetingPlanView;

  private View llExpandingServicesView;

  private View llCurrentPlanView;

  private View llCurrentServiceView;

  @UiThread
  public PlanNewFragment_ViewBinding(final PlanNewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent from source, using the quoted
    // description in the message; the AsType variant also fails when the view is not of the given
    // class.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tvMeetingPlan = Utils.findRequiredViewAsType(source, R.id.tv_meeting_plan, "field 'tvMeetingPlan'", TextView.class);
    target.viewMeetingPlan = Utils.findRequiredView(source, R.id.view_meeting_plan, "field 'viewMeetingPlan'");
    target.tvExpandingServices = Utils.findRequiredViewAsType(source, R.id.tv_expanding_services, "field 'tvExpandingServices'", TextView.class);
    target.viewExpandingServices = Utils.findRequiredView(source, R.id.view_expanding_services, "field 'viewExpandingServices'");
    target.tvCurrentPlan = Utils.findRequiredViewAsType(source, R.id.tv_current_plan, "field 'tvCurrentPlan'", TextView.class);
    target.viewCurrentPlan = Utils.findRequiredView(source, R.id.view_current_plan, "field 'viewCurrentPlan'");
    target.tvCurrentService = Utils.findRequiredViewAsType(source, R.id.tv_current_service, "field 'tvCurrentService'", TextView.class);
    target.viewCurrentService = Utils.findRequiredView(source, R.id.view_current_service, "field 'viewCurrentService'");
    // The same local is reused for each clickable container, and all four pass the tapped view to
    // onClickView, which has to tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.ll_meeting_plan, "method 'onClickView'");
    llMeetingPlanView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another debounced click
    // is still pending, so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expanding_services, "method 'onClickView'");
    llExpandingServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_plan, "method 'onClickView'");
    llCurrentPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_service, "method 'onClickView'");
    llCurrentServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanNewFragment target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvMeetingPlan = null;
    target.viewMeetingPlan = null;
    target.tvExpandingServices = null;
    target.viewExpandingServices = null;
    target.tvCurrentPlan = null;
    target.viewCurrentPlan = null;
    target.tvCurrentService = null;
    target.viewCurrentService = null;

    // Listeners are removed before the references are dropped, so the containers no longer call
    // into the fragment.
    llMeetingPlanView.setOnClickListener(null);
    llMeetingPlanView = null;
    llExpandingServicesView.setOnClickListener(null);
    llExpandingServicesView = null;
    llCurrentPlanView.setOnClickListener(null);
    llCurrentPlanView = null;
    llCurrentServiceView.setOnClickListener(null);
    llCurrentServiceView = null;
  }
}
