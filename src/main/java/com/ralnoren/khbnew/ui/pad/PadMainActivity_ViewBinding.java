package com.ralnoren.khbnew.ui.pad;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class PadMainActivity_ViewBinding implements Unbinder {
  private PadMainActivity target;
  private View llJoinMeetingView;
  private View llStartMeetingView;
  private View llApplyMeetingView;
  private View llMapLocationView;
  private View llMeetingDocView;
  private View llMoreView;
  private View llContactView;
  private View llFindView;
  private View llMessageView;
  private View llMyView;
  private View llMeetingView;

  public PadMainActivity_ViewBinding(PadMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PadMainActivity_ViewBinding(final PadMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_join_meeting, "field 'llJoinMeeting' and method 'onViewClicked'");
    target.llJoinMeeting = Utils.castView(view, R.id.ll_join_meeting, "field 'llJoinMeeting'", LinearLayout.class);
    llJoinMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_meeting, "field 'llStartMeeting' and method 'onViewClicked'");
    target.llStartMeeting = Utils.castView(view, R.id.ll_start_meeting, "field 'llStartMeeting'", LinearLayout.class);
    llStartMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_meeting, "field 'llApplyMeeting' and method 'onViewClicked'");
    target.llApplyMeeting = Utils.castView(view, R.id.ll_apply_meeting, "field 'llApplyMeeting'", LinearLayout.class);
    llApplyMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_location, "field 'llMapLocation' and method 'onViewClicked'");
    target.llMapLocation = Utils.castView(view, R.id.ll_map_location, "field 'llMapLocation'", LinearLayout.class);
    llMapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_doc, "field 'llMeetingDoc' and method 'onViewClicked'");
    target.llMeetingDoc = Utils.castView(view, R.id.ll_meeting_doc, "field 'llMeetingDoc'", LinearLayout.class);
    llMeetingDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find, "field 'llFind' and method 'onViewClicked'");
    target.llFind = Utils.castView(view, R.id.ll_find, "field 'llFind'", LinearLayout.class);
    llFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessaage' and method 'onViewClicked'");
    target.llMessaage = Utils.castView(view, R.id.ll_message, "field 'llMessaage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onViewClicked'");
    llMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting, "method 'onViewClicked'");
    llMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContact = null;
    target.llJoinMeeting = null;
    target.llStartMeeting = null;
    target.llApplyMeeting = null;
    target.llMapLocation = null;
    target.llMeetingDoc = null;
    target.llFind = null;
    target.llMessaage = null;

    llJoinMeetingView.setOnClickListener(null);
    llJoinMeetingView = null;
    llStartMeetingView.setOnClickListener(null);
    llStartMeetingView = null;
    llApplyMeetingView.setOnClickListener(null);
    llApplyMeetingView = null;
    llMapLocationView.setOnClickListener(null);
    llMapLocationView = null;
    llMeetingDocView.setOnClickListener(null);
    llMeetingDocView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    llFindView.setOnClickListener(null);
    llFindView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llMyView.setOnClickListener(null);
    llMyView = null;
    llMeetingView.setOnClickListener(null);
    llMeetingView = null;
  }
}
