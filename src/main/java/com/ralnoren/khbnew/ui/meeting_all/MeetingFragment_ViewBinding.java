/*
 * Binds MeetingFragment's annotated fields to views in the inflated layout and wires both tab
 * labels to onClickView; unbind reverses this. The constructor runs once per view and unbind once
 * per binding, both on the UI thread.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class MeetingFragment_ViewBinding implements Unbinder {
  private MeetingFragment target;

  /**
   * These two fields keep the clickable tab labels so unbind can remove their listeners.
   */
  private View view7f0904d4;

  private View view7f0904e3;

  @UiThread
  public MeetingFragment_ViewBinding(final MeetingFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the view is absent from the layout, and the quoted text
    // names the field in that message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.tv_meeting, "field 'tvMeeting' and method 'onClickView'");
    target.tvMeeting = Utils.castView(view, R.id.tv_meeting, "field 'tvMeeting'", TextView.class);
    view7f0904d4 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap switches tabs once; both labels forward to the same
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_meeting, "field 'tvMoreMeeting' and method 'onClickView'");
    target.tvMoreMeeting = Utils.castView(view, R.id.tv_more_meeting, "field 'tvMoreMeeting'", TextView.class);
    view7f0904e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'cardView1'", CardView.class);
    target.llTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'llTable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingFragment target = this.target;
    // A second unbind finds target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvMeeting = null;
    target.cardView = null;
    target.tvMoreMeeting = null;
    target.cardView1 = null;
    target.llTable = null;

    // Removing the listeners cuts the reference from the views back to the fragment.
    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
  }
}
