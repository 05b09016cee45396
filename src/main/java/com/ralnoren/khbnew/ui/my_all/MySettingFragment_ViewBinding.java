/*
 * Binds six MySettingFragment fields to views found in the source layout. The three clickable rows
 * each get a debouncing listener, and all three call the same onViewClicked, which tells them
 * apart by view id. Each row view is also stored here so unbind can remove its listener after the
 * fragment's fields are cleared.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class MySettingFragment_ViewBinding implements Unbinder {
  private MySettingFragment target;

  private View rlMessageView;

  private View rlMeetingSettingView;

  private View rlLanguageView;

  public MySettingFragment_ViewBinding(final MySettingFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    // viewMessage and viewMeetingSetting are plain View fields, so no cast is needed.
    target.viewMessage = Utils.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
    // The description string only appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meeting_setting, "field 'rlMeetingSetting' and method 'onViewClicked'");
    target.rlMeetingSetting = Utils.castView(view, R.id.rl_meeting_setting, "field 'rlMeetingSetting'", RelativeLayout.class);
    // All three listeners call the same target method; adding a row means adding its id to the
    // fragment's switch too.
    rlMeetingSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewMeetingSetting = Utils.findRequiredView(source, R.id.view_meeting_setting, "field 'viewMeetingSetting'");
    view = Utils.findRequiredView(source, R.id.rl_language, "field 'rlLanguage' and method 'onViewClicked'");
    target.rlLanguage = Utils.castView(view, R.id.rl_language, "field 'rlLanguage'", RelativeLayout.class);
    rlLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingFragment target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.viewMessage = null;
    target.rlMessage = null;
    target.rlMeetingSetting = null;
    target.viewMeetingSetting = null;
    target.rlLanguage = null;

    // Listeners are removed through the saved references, since the fragment's row fields were
    // nulled just above.
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlMeetingSettingView.setOnClickListener(null);
    rlMeetingSettingView = null;
    rlLanguageView.setOnClickListener(null);
    rlLanguageView = null;
  }
}
