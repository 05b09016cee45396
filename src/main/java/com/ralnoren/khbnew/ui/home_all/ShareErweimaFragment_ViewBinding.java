/*
 * Connects ShareErweimaFragment's headerView field and routes clicks on the five share rows to its
 * onClickView. The row views are kept in fields so that unbind can detach their listeners and drop
 * the references.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ShareErweimaFragment_ViewBinding implements Unbinder {
  private ShareErweimaFragment target;

  /**
   * Each row view is kept so that unbind can detach its listener later.
   */
  private View llWechatView;
  private View llEmailView;
  private View llSmsView;
  private View llLinkView;
  private View llSaveView;

  @UiThread
  public ShareErweimaFragment_ViewBinding(final ShareErweimaFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClickView'");
    llWechatView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives in the same burst as one
    // just handled, so a double tap starts a single share; every row forwards the tapped view to
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickView'");
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms, "method 'onClickView'");
    llSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "method 'onClickView'");
    llLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClickView'");
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareErweimaFragment target = this.target;
    // After the first unbind the target is null and a second call throws instead of clearing the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
    llSmsView.setOnClickListener(null);
    llSmsView = null;
    llLinkView.setOnClickListener(null);
    llLinkView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
  }
}
