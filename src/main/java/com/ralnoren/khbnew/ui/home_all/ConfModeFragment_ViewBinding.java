/*
 * Binds the views of the conference-mode layout to fields of a ConfModeFragment and routes taps on
 * four of its rows to the fragment's onClickView. The constructor looks up each view by resource
 * id in the given root and writes it into the fragment. For the free-camera, main-broadcast,
 * main-camera and intercom rows it also installs a debouncing click listener and keeps the row in
 * a private field. unbind reverses all of this: it nulls every fragment field it set, then
 * detaches the four listeners, and it may be called only once per binding.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ConfModeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ConfModeFragment target;

  /**
   * Clickable rows are kept here only so unbind can remove their listeners. Each listener captures
   * the fragment, so a listener left attached keeps the fragment reachable from the view.
   */
  private View rlFreeCameraView;
  private View rlMainBroadcastView;
  private View rlMainCameraView;
  private View rlIntercomView;

  public ConfModeFragment_ViewBinding(final ConfModeFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source. The typed form also fails when the view is not of the given class, so a
    // layout change surfaces here rather than as a later null dereference.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.ivFreeCamera = Utils.findRequiredViewAsType(source, R.id.iv_freeCamera, "field 'ivFreeCamera'", ImageView.class);
    target.ivMainBroadcast = Utils.findRequiredViewAsType(source, R.id.iv_mainBroadcast, "field 'ivMainBroadcast'", ImageView.class);
    target.ivMainCamera = Utils.findRequiredViewAsType(source, R.id.iv_mainCamera, "field 'ivMainCamera'", ImageView.class);
    target.ivIntercom = Utils.findRequiredViewAsType(source, R.id.iv_intercom, "field 'ivIntercom'", ImageView.class);
    View view;
    // The row is fetched once as a plain View and then cast for the field. The same View object
    // gets the listener, so the field and the listener always refer to one instance.
    view = Utils.findRequiredView(source, R.id.rl_freeCamera, "field 'rlFreeCamera' and method 'onClickView'");
    target.rlFreeCamera = Utils.castView(view, R.id.rl_freeCamera, "field 'rlFreeCamera'", RelativeLayout.class);
    rlFreeCameraView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still being posted, so a quick double tap reaches onClickView once. All four rows share that
    // handler, and the fragment tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.viewFreeCamera = Utils.findRequiredView(source, R.id.view_freeCamera, "field 'viewFreeCamera'");
    target.tvFreeCamera = Utils.findRequiredViewAsType(source, R.id.tv_freeCamera, "field 'tvFreeCamera'", TextView.class);
    target.viewFreeCamera1 = Utils.findRequiredView(source, R.id.view_freeCamera1, "field 'viewFreeCamera1'");
    view = Utils.findRequiredView(source, R.id.rl_mainBroadcast, "field 'rlMainBroadcast' and method 'onClickView'");
    target.rlMainBroadcast = Utils.castView(view, R.id.rl_mainBroadcast, "field 'rlMainBroadcast'", RelativeLayout.class);
    rlMainBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.viewMainBroadcast = Utils.findRequiredView(source, R.id.view_mainBroadcast, "field 'viewMainBroadcast'");
    target.tvMainBroadcast = Utils.findRequiredViewAsType(source, R.id.tv_mainBroadcast, "field 'tvMainBroadcast'", TextView.class);
    target.viewMainBroadcast1 = Utils.findRequiredView(source, R.id.view_mainBroadcast1, "field 'viewMainBroadcast1'");
    view = Utils.findRequiredView(source, R.id.rl_mainCamera, "field 'rlMainCamera' and method 'onClickView'");
    target.rlMainCamera = Utils.castView(view, R.id.rl_mainCamera, "field 'rlMainCamera'", RelativeLayout.class);
    rlMainCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.viewMainCamera = Utils.findRequiredView(source, R.id.view_mainCamera, "field 'viewMainCamera'");
    target.tvMainCamera = Utils.findRequiredViewAsType(source, R.id.tv_mainCamera, "field 'tvMainCamera'", TextView.class);
    target.viewMainCamera1 = Utils.findRequiredView(source, R.id.view_mainCamera1, "field 'viewMainCamera1'");
    view = Utils.findRequiredView(source, R.id.rl_intercom, "field 'rlIntercom' and method 'onClickView'");
    target.rlIntercom = Utils.castView(view, R.id.rl_intercom, "field 'rlIntercom'", RelativeLayout.class);
    rlIntercomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.viewIntercom = Utils.findRequiredView(source, R.id.view_intercom, "field 'viewIntercom'");
    target.tvIntercom = Utils.findRequiredViewAsType(source, R.id.tv_intercom, "field 'tvIntercom'", TextView.class);
    target.viewIntercom1 = Utils.findRequiredView(source, R.id.view_intercom1, "field 'viewIntercom1'");
    // The EHS, voice-conference-call and online-training rows are bound only as fields and get no
    // listener here. Taps on them do not reach onClickView through this binding.
    target.rlEhs = Utils.findRequiredViewAsType(source, R.id.rl_ehs, "field 'rlEhs'", RelativeLayout.class);
    target.viewEhs = Utils.findRequiredView(source, R.id.view_ehs, "field 'viewEhs'");
    target.tvEhs = Utils.findRequiredViewAsType(source, R.id.tv_ehs, "field 'tvEhs'", TextView.class);
    target.viewEhs1 = Utils.findRequiredView(source, R.id.view_ehs1, "field 'viewEhs1'");
    target.rlVoiceConfCall = Utils.findRequiredViewAsType(source, R.id.rl_voice_conf_call, "field 'rlVoiceConfCall'", RelativeLayout.class);
    target.viewVoiceConfCall = Utils.findRequiredView(source, R.id.view_voice_conf_call, "field 'viewVoiceConfCall'");
    target.tvVoiceConfCall = Utils.findRequiredViewAsType(source, R.id.tv_voice_conf_call, "field 'tvVoiceConfCall'", TextView.class);
    target.viewVoiceConfCall1 = Utils.findRequiredView(source, R.id.view_voice_conf_call1, "field 'viewVoiceConfCall1'");
    target.rlOnlineTrainingMeeting = Utils.findRequiredViewAsType(source, R.id.rl_online_training_meeting, "field 'rlOnlineTrainingMeeting'", RelativeLayout.class);
    target.viewOnlineTrainingMeeting = Utils.findRequiredView(source, R.id.view_online_training_meeting, "field 'viewOnlineTrainingMeeting'");
    target.tvOnlineTrainingMeeting = Utils.findRequiredViewAsType(source, R.id.tv_online_training_meeting, "field 'tvOnlineTrainingMeeting'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfModeFragment target = this.target;
    // Fails fast on a repeated call, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the bound views be collected while the fragment object itself
    // lives on, for example when its view is destroyed and later recreated.
    target.headerView = null;
    target.ivFreeCamera = null;
    target.ivMainBroadcast = null;
    target.ivMainCamera = null;
    target.ivIntercom = null;
    target.rlFreeCamera = null;
    target.viewFreeCamera = null;
    target.tvFreeCamera = null;
    target.viewFreeCamera1 = null;
    target.rlMainBroadcast = null;
    target.viewMainBroadcast = null;
    target.tvMainBroadcast = null;
    target.viewMainBroadcast1 = null;
    target.rlMainCamera = null;
    target.viewMainCamera = null;
    target.tvMainCamera = null;
    target.viewMainCamera1 = null;
    target.rlIntercom = null;
    target.viewIntercom = null;
    target.tvIntercom = null;
    target.viewIntercom1 = null;
    target.rlEhs = null;
    target.viewEhs = null;
    target.tvEhs = null;
    target.viewEhs1 = null;
    target.rlVoiceConfCall = null;
    target.viewVoiceConfCall = null;
    target.tvVoiceConfCall = null;
    target.viewVoiceConfCall1 = null;
    target.rlOnlineTrainingMeeting = null;
    target.viewOnlineTrainingMeeting = null;
    target.tvOnlineTrainingMeeting = null;

    // Removing the listeners releases the fragment captured by each anonymous listener. These four
    // rows are the only views that received one, so no other view needs this step.
    rlFreeCameraView.setOnClickListener(null);
    rlFreeCameraView = null;
    rlMainBroadcastView.setOnClickListener(null);
    rlMainBroadcastView = null;
    rlMainCameraView.setOnClickListener(null);
    rlMainCameraView = null;
    rlIntercomView.setOnClickListener(null);
    rlIntercomView = null;
  }
}
