/*
 * Attaches the cloud-space layout's views to a HomeCloudSpaceFragment and detaches them again. The
 * constructor finds a header, four card containers and four labels in the inflated source view and
 * assigns them to the fragment's fields. Each label's click goes through a debouncing listener
 * into the fragment's shared onClickView method. unbind clears the fields and listeners and throws
 * if it runs twice.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * The four View fields exist only so unbind can reach the clickable views after the fragment's own
 * references are nulled.
 */
public class HomeCloudSpaceFragment_ViewBinding implements Unbinder {
  private HomeCloudSpaceFragment target;

  private View tvTeamFileView;

  private View tvMyView;

  private View tvMyFileView;

  private View tvPhoneVideoView;

  /**
   * Any missing id or mismatched view type makes the Utils lookup throw with the quoted field
   * description, so binding stops at the first absent view.
   */
  public HomeCloudSpaceFragment_ViewBinding(HomeCloudSpaceFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_team_file, "field 'tvTeam' and method 'onClickView'");
    target.tvTeam = Utils.castView(view, R.id.tv_team_file, "field 'tvTeam'", TextView.class);
    tvTeamFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    // The view with id tv_my is stored as tvMeetingFile. Callers reading that field get the tv_my
    // label.
    view = Utils.findRequiredView(source, R.id.tv_my, "field 'tvMeetingFile' and method 'onClickView'");
    target.tvMeetingFile = Utils.castView(view, R.id.tv_my, "field 'tvMeetingFile'", TextView.class);
    tvMyView = view;
    // Repeated taps that come in before the current click has been processed are ignored by the
    // debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'cardView1'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_file, "field 'tvMyFile' and method 'onClickView'");
    target.tvMyFile = Utils.castView(view, R.id.tv_my_file, "field 'tvMyFile'", TextView.class);
    tvMyFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view2, "field 'cardView2'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_video, "field 'tvPhoneVideo' and method 'onClickView'");
    target.tvPhoneVideo = Utils.castView(view, R.id.tv_phone_video, "field 'tvPhoneVideo'", TextView.class);
    tvPhoneVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.card_view3, "field 'cardView3'", CardView.class);
  }

  @Override
  public void unbind() {
    HomeCloudSpaceFragment target = this.target;
    // Clearing this.target first makes any later unbind on the same object throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvTeam = null;
    target.cardView = null;
    target.tvMeetingFile = null;
    target.cardView1 = null;
    target.tvMyFile = null;
    target.cardView2 = null;
    target.tvPhoneVideo = null;
    target.cardView3 = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // fragment reachable.
    tvTeamFileView.setOnClickListener(null);
    tvTeamFileView = null;
    tvMyView.setOnClickListener(null);
    tvMyView = null;
    tvMyFileView.setOnClickListener(null);
    tvMyFileView = null;
    tvPhoneVideoView.setOnClickListener(null);
    tvPhoneVideoView = null;
  }
}
