/*
 * Assigns YueListActivity's three view fields by looking up their ids, and clears them again on
 * unbind. Each lookup requires the view to exist with the expected type.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class YueListActivity_ViewBinding implements Unbinder {
  private YueListActivity target;

  @UiThread
  public YueListActivity_ViewBinding(YueListActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YueListActivity_ViewBinding(YueListActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception thrown when the id is missing or the view has
    // another type.
    target.mListConf = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mListConf'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", HeaderView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YueListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListConf = null;
    target.headerView = null;
    target.mRefreshLayout = null;
  }
}
