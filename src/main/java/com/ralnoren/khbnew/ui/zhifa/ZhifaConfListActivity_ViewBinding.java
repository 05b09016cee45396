/*
 * Binds the header, refresh layout and conference list views of ZhifaConfListActivity to its
 * fields, and clears them again. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws an exception naming the field if an id is missing or has the wrong
 * type. unbind may be called once; a second call throws because target has already been set to
 * null.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ZhifaConfListActivity_ViewBinding implements Unbinder {
  private ZhifaConfListActivity target;

  public ZhifaConfListActivity_ViewBinding(ZhifaConfListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhifaConfListActivity_ViewBinding(ZhifaConfListActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.mListConf = Utils.findRequiredViewAsType(source, R.id.list_conf, "field 'mListConf'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZhifaConfListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mListConf = null;
    target.mRefreshLayout = null;
  }
}
