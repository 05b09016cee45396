/*
 * Connects a MyRechargeFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the fragment. It also routes
 * clicks on the submit text to the fragment's onClickView through a debouncing listener. unbind
 * undoes this once.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class MyRechargeFragment_ViewBinding implements Unbinder {
  private MyRechargeFragment target;

  private View tvSubmitView;

  public MyRechargeFragment_ViewBinding(final MyRechargeFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickView'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The submit view is kept here as well as on the fragment, because unbind clears the
    // fragment's field before it removes the click listener.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv'", ImageView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_getmoney, "field 'tvGetMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRechargeFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
    target.tvSubmit = null;
    target.iv = null;
    target.tvGetMoney = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
