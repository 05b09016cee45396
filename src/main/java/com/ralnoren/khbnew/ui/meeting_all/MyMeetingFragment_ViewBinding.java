/*
 * Binds MyMeetingFragment's list and refresh-layout fields to views in the inflated layout,
 * throwing if either is missing, and clears both on unbind.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class MyMeetingFragment_ViewBinding implements Unbinder {
  private MyMeetingFragment target;

  @UiThread
  public MyMeetingFragment_ViewBinding(MyMeetingFragment target, View source) {
    this.target = target;

    // No click listeners are set here, so unbind only has to null the two fields.
    target.mListConf = Utils.findRequiredViewAsType(source, R.id.list_conf, "field 'mListConf'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMeetingFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListConf = null;
    target.mRefreshLayout = null;
  }
}
