/*
 * Connects HomeWeiHaiFragment's fields and click handling to its inflated layout. The header and
 * the network text are bound by id. The three meeting tiles are assigned to fields and also get
 * click listeners, while the "more" tile only gets a listener. Every listener forwards to
 * onViewClicked, which tells the tiles apart by view id. The clicked views are kept here so that
 * unbind can remove their listeners again.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeWeiHaiFragment_ViewBinding implements Unbinder {
  private HomeWeiHaiFragment target;

  /**
   * These four references exist only for unbind; moreView is the only handle for clearing the
   * "more" tile's listener, since the fragment has no field for that view.
   */
  private View startMeetingView;
  private View joinMeetingView;
  private View applyMeetingView;
  private View moreView;

  @UiThread
  public HomeWeiHaiFragment_ViewBinding(final HomeWeiHaiFragment target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tvNet'", TextView.class);
    View view;
    // The view is found once as a plain View, so the same instance can be cast into the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_start_meeting, "field 'llStartMeeting' and method 'onViewClicked'");
    target.llStartMeeting = Utils.castView(view, R.id.ll_start_meeting, "field 'llStartMeeting'", LinearLayout.class);
    startMeetingView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has reset it after
    // the first one, which filters rapid double taps on a tile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_meeting, "field 'llJoinMeeting' and method 'onViewClicked'");
    target.llJoinMeeting = Utils.castView(view, R.id.ll_join_meeting, "field 'llJoinMeeting'", LinearLayout.class);
    joinMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_meeting, "field 'llApplyMeeting' and method 'onViewClicked'");
    target.llApplyMeeting = Utils.castView(view, R.id.ll_apply_meeting, "field 'llApplyMeeting'", LinearLayout.class);
    applyMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "more" tile appears in the fragment only through @OnClick, so no field is assigned here.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWeiHaiFragment target = this.target;
    // The first call clears target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.tvNet = null;
    target.llStartMeeting = null;
    target.llJoinMeeting = null;
    target.llApplyMeeting = null;

    // Removing the listeners stops the views from holding references back to the fragment through
    // the anonymous listener objects.
    startMeetingView.setOnClickListener(null);
    startMeetingView = null;
    joinMeetingView.setOnClickListener(null);
    joinMeetingView = null;
    applyMeetingView.setOnClickListener(null);
    applyMeetingView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
