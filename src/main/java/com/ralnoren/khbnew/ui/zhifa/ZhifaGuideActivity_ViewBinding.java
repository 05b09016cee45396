/*
 * Wires the four buttons of ZhifaGuideActivity to its onViewClicked method and removes those
 * listeners on unbind. Each view is looked up with findRequiredView, which throws naming
 * onViewClicked if the id is absent. Each is wrapped in a DebouncingOnClickListener, which drops a
 * rapid repeat click that arrives before the previous one has finished.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class ZhifaGuideActivity_ViewBinding implements Unbinder {
  private ZhifaGuideActivity target;

  /**
   * Each bound view is kept so unbind can clear its listener.
   */
  private View btnJoinConf;

  private View btnLogin;

  private View btnRoomOnLine;

  private View tvSetServer;

  public ZhifaGuideActivity_ViewBinding(ZhifaGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhifaGuideActivity_ViewBinding(final ZhifaGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_join_conf, "method 'onViewClicked'");
    btnJoinConf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_room_on_line, "method 'onViewClicked'");
    btnRoomOnLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_server, "method 'onViewClicked'");
    tvSetServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the views' references to the activity, so it is no longer held
    // by them after unbind.
    btnJoinConf.setOnClickListener(null);
    btnJoinConf = null;
    btnLogin.setOnClickListener(null);
    btnLogin = null;
    btnRoomOnLine.setOnClickListener(null);
    btnRoomOnLine = null;
    tvSetServer.setOnClickListener(null);
    tvSetServer = null;
  }
}
