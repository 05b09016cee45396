/*
 * Connects OrderOverviewPlanFragment's annotated fields and its pay-button handler to views in the
 * inflated layout, and detaches them again. The constructor looks up each id in source and casts
 * it to the field's type; a missing or wrongly typed view fails immediately with a message naming
 * the field. unbind sets every field to null and removes the click listener, and may be called
 * only once.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class OrderOverviewPlanFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value here marks the bindings as already released.
   */
  private OrderOverviewPlanFragment target;

  /**
   * Kept so that unbind can remove the listener it set on the pay button.
   */
  private View viewPay;

  public OrderOverviewPlanFragment_ViewBinding(final OrderOverviewPlanFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the layout lacks the id or the view
    // has another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameAgain = Utils.findRequiredViewAsType(source, R.id.tv_name_again, "field 'tvNameAgain'", TextView.class);
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.tvParticipant = Utils.findRequiredViewAsType(source, R.id.tv_participant, "field 'tvParticipant'", TextView.class);
    target.tvConferenceRoom = Utils.findRequiredViewAsType(source, R.id.tv_conferenceRoom, "field 'tvConferenceRoom'", TextView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFinalMoney = Utils.findRequiredViewAsType(source, R.id.tv_final_money, "field 'tvFinalMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Uses the plain lookup without a cast because viewSelect is declared as View.
    target.viewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'viewSelect'");
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvCanyuren = Utils.findRequiredViewAsType(source, R.id.tv_canyuren, "field 'tvCanyuren'", TextView.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The description names the handler method so that a missing tv_pay fails with a clear
    // message.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClickView'");
    viewPay = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its next posted
    // task, which is a separate, shorter guard than the fragment's isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, so onClickView's switch on its id selects the pay branch.
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderOverviewPlanFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later unbind hits the check
    // above.
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.tvName = null;
    target.tvNameAgain = null;
    target.llPlan = null;
    target.llService = null;
    target.tvParticipant = null;
    target.tvConferenceRoom = null;
    target.tvMain = null;
    target.tvTime = null;
    target.tvFinalMoney = null;
    target.tvPayMoney = null;
    target.tvDetail = null;
    target.tvNum = null;
    target.viewSelect = null;
    target.llSelect = null;
    target.llMain = null;
    target.tvUnit = null;
    target.tvCanyuren = null;
    target.ivXiala = null;
    target.iv = null;

    // Removes the listener so the button no longer holds a reference to the fragment through the
    // anonymous class.
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
