/*
 * Connects SettingActivity's annotated fields and its onClickView handler to views found under a
 * given root view, and undoes that on unbind. The constructor looks up each required view, assigns
 * the fields, and gives the five clickable rows a listener that forwards to onClickView. It keeps
 * those rows in its own fields so unbind can detach their listeners; unbind may run only once.
 */
package com.ralnoren.khbnew.ui.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means unbind has already run.
   */
  private SettingActivity target;

  /**
   * Rows that carry click listeners, kept so unbind can detach them. Three of them are never
   * assigned to activity fields because only onClickView needs them.
   */
  private View rlLanguageView;
  private View rlMeetView;
  private View rlSetServerView;
  private View rlCountyView;
  private View rlYinsiView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.cnivCloudServer = Utils.findRequiredViewAsType(source, R.id.cniv_cloud_server, "field 'cnivCloudServer'", ChooseNormalItemView.class);
    target.viewLocalServer = Utils.findRequiredView(source, R.id.view_local_server, "field 'viewLocalServer'");
    target.viewCounty = Utils.findRequiredView(source, R.id.view_county, "field 'viewCounty'");
    target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tvCounty'", TextView.class);
    target.viewLanguage = Utils.findRequiredView(source, R.id.view_language, "field 'viewLanguage'");
    // findRequiredView throws when the id is missing, naming the field and method in the message.
    // castView then checks that the view really is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_laguage, "field 'rlLanguage' and method 'onClickView'");
    target.rlLanguage = Utils.castView(view, R.id.rl_laguage, "field 'rlLanguage'", RelativeLayout.class);
    rlLanguageView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meet, "field 'rlMeet' and method 'onClickView'");
    target.rlMeet = Utils.castView(view, R.id.rl_meet, "field 'rlMeet'", RelativeLayout.class);
    rlMeetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // This row is wanted only for its click handler, so the view is kept for unbinding but is
    // neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_set_server, "method 'onClickView'");
    rlSetServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_county, "method 'onClickView'");
    rlCountyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "method 'onClickView'");
    rlYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvLanguage = null;
    target.tvVersion = null;
    target.cnivCloudServer = null;
    target.viewLocalServer = null;
    target.viewCounty = null;
    target.tvCounty = null;
    target.viewLanguage = null;
    target.rlLanguage = null;
    target.rlMeet = null;

    // Removing the listeners drops the references through which the views would otherwise keep the
    // activity reachable.
    rlLanguageView.setOnClickListener(null);
    rlLanguageView = null;
    rlMeetView.setOnClickListener(null);
    rlMeetView = null;
    rlSetServerView.setOnClickListener(null);
    rlSetServerView = null;
    rlCountyView.setOnClickListener(null);
    rlCountyView = null;
    rlYinsiView.setOnClickListener(null);
    rlYinsiView = null;
  }
}
