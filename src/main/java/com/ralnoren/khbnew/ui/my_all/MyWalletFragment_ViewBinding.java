/*
 * Binds MyWalletFragment's four view fields, and makes the recharge and get-hongbao views
 * clickable. Both clicks go to onClickView through debouncing listeners. Those two views have no
 * field on the fragment, so the references stored here are the only way unbind can remove their
 * listeners.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  private View tvRechargeView;

  private View tvGetHongbaoView;

  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only the click method is bound for this id, so nothing is cast or assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClickView'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_hongbao, "method 'onClickView'");
    tvGetHongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvMoney = null;
    target.recyclerView = null;
    target.tvTitle = null;

    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvGetHongbaoView.setOnClickListener(null);
    tvGetHongbaoView = null;
  }
}
