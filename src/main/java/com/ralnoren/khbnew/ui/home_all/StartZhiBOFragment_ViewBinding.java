/*
 * Connects StartZhiBOFragment's view fields and its click handler to views in the inflated layout,
 * and clears them on unbind. The constructor looks up each required view, casts it to the field's
 * type and attaches a DebouncingOnClickListener. That listener forwards the click to
 * target.onViewClicked, which uses the view id to pick the action. Each clicked view is also kept
 * in a field of its own so unbind can remove its listener. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Common.ImageTextView;

public class StartZhiBOFragment_ViewBinding implements Unbinder {
  private StartZhiBOFragment target;

  /**
   * These fields are kept only so unbind can detach listeners; three of them (itv_erweima,
   * itv_chenxun, tv_live) have no matching fragment field.
   */
  private View itvWechatClickView;
  private View itvEmailClickView;
  private View itvMessageClickView;
  private View itvCopyClickView;
  private View tvStartClickView;
  private View itvErweimaClickView;
  private View itvChenxunClickView;
  private View tvLiveClickView;

  public StartZhiBOFragment_ViewBinding(final StartZhiBOFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type;
    // the quoted text names the field in that error.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mTvConfId = Utils.findRequiredViewAsType(source, R.id.tv_conf_id, "field 'mTvConfId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itv_we_chat, "field 'itvWechat' and method 'onViewClicked'");
    target.itvWechat = Utils.castView(view, R.id.itv_we_chat, "field 'itvWechat'", ImageTextView.class);
    itvWechatClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_email, "field 'itvEmail' and method 'onViewClicked'");
    target.itvEmail = Utils.castView(view, R.id.itv_email, "field 'itvEmail'", ImageTextView.class);
    itvEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_short_msg, "field 'itvMessage' and method 'onViewClicked'");
    target.itvMessage = Utils.castView(view, R.id.itv_short_msg, "field 'itvMessage'", ImageTextView.class);
    itvMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_copy, "field 'itvCopy' and method 'onViewClicked'");
    target.itvCopy = Utils.castView(view, R.id.itv_copy, "field 'itvCopy'", ImageTextView.class);
    itvCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three ids are bound only for clicks, so only the listener is attached and no
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.itv_erweima, "method 'onViewClicked'");
    itvErweimaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_chenxun, "method 'onViewClicked'");
    itvChenxunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onViewClicked'");
    tvLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartZhiBOFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTvConfId = null;
    target.itvWechat = null;
    target.itvEmail = null;
    target.itvMessage = null;
    target.itvCopy = null;
    target.tvInvitation = null;
    target.tvStart = null;

    // Removing each listener drops the views' references to the listeners, which hold target.
    itvWechatClickView.setOnClickListener(null);
    itvWechatClickView = null;
    itvEmailClickView.setOnClickListener(null);
    itvEmailClickView = null;
    itvMessageClickView.setOnClickListener(null);
    itvMessageClickView = null;
    itvCopyClickView.setOnClickListener(null);
    itvCopyClickView = null;
    tvStartClickView.setOnClickListener(null);
    tvStartClickView = null;
    itvErweimaClickView.setOnClickListener(null);
    itvErweimaClickView = null;
    itvChenxunClickView.setOnClickListener(null);
    itvChenxunClickView = null;
    tvLiveClickView.setOnClickListener(null);
    tvLiveClickView = null;
  }
}
