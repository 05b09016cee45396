/*
 * Connects NotifyOwnerFragment to its inflated layout. The constructor finds the header and the
 * four share rows in source, stores the rows and sends their clicks to onClickView. unbind later
 * clears the target's header field and detaches those listeners, and it may run only once.
 */
package com.ralnoren.khbnew.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class NotifyOwnerFragment_ViewBinding implements Unbinder {
  private NotifyOwnerFragment target;

  /**
   * Each row is kept so unbind can detach its listener; the names stay as they stand.
   */
  private View view7f090250;

  private View view7f090269;

  private View view7f090279;

  private View view7f090232;

  /**
   * Throws if any required id is missing from source, so the layout must contain the header and
   * all four rows.
   */
  public NotifyOwnerFragment_ViewBinding(final NotifyOwnerFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClickView'");
    view7f090250 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms, "method 'onClickView'");
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClickView'");
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickView'");
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyOwnerFragment target = this.target;
    // Clearing target first makes any second call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    // Detaching listeners drops their references to the fragment, so the views cannot keep it
    // alive.
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
  }
}
