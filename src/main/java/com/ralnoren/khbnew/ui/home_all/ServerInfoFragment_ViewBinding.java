/*
 * Binds ServerInfoFragment's header, image, two text views and recycler view by id with
 * ButterKnife, and clears them again in unbind.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ServerInfoFragment_ViewBinding implements Unbinder {
  private ServerInfoFragment target;

  @UiThread
  public ServerInfoFragment_ViewBinding(ServerInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view is not of the expected class.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExpi = Utils.findRequiredViewAsType(source, R.id.tv_expi, "field 'tvExpi'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerInfoFragment target = this.target;
    // Unbinding twice throws; after the first call all five bound fields in the fragment are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.iv = null;
    target.tvName = null;
    target.tvExpi = null;
    target.recyclerView = null;
  }
}
