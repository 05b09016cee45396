/*
 * Connects a VideoServiceFragment's header, join button and camera item fields to views in its
 * layout, and routes clicks from the join button and four share items to the fragment. The
 * constructor looks up each view by id under the source root and attaches a debouncing listener to
 * the five clickable views. Every listener forwards the clicked view to the same onViewClicked, so
 * that method must tell them apart by the view it receives. unbind clears all of this and can run
 * only once; a second call throws IllegalStateException.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class VideoServiceFragment_ViewBinding implements Unbinder {
  private VideoServiceFragment target;

  /**
   * Kept only so unbind can detach the listener; the four share views below are held the same way,
   * since the fragment has no field for them.
   */
  private View btnJoinConfView;

  private View itvWeChatView;

  private View itvEmailView;

  private View itvShortMsgView;

  private View itvCopyView;

  public VideoServiceFragment_ViewBinding(VideoServiceFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    // findRequiredView throws if the id is missing from the layout, and uses the description
    // string to name the field and method in the error.
    View view = Utils.findRequiredView(source, R.id.btn_join_conf, "field 'btnJoinConf' and method 'onViewClicked'");
    target.btnJoinConf = Utils.castView(view, R.id.btn_join_conf, "field 'btnJoinConf'", NormalButton.class);
    btnJoinConfView = view;
    // Further clicks are ignored until the listener's re-enable post runs on the main thread, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no click listener is attached to it here.
    target.openCamera = Utils.findRequiredViewAsType(source, R.id.open_camera, "field 'openCamera'", ChooseNormalItemView.class);
    // From here the view variable is reused for each share item, each stored in its own field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.itv_we_chat, "method 'onViewClicked'");
    itvWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_email, "method 'onViewClicked'");
    itvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_short_msg, "method 'onViewClicked'");
    itvShortMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_copy, "method 'onViewClicked'");
    itvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so a repeated unbind fails on the check
    // above rather than acting on a released fragment.
    this.target = null;

    target.headerView = null;
    target.btnJoinConf = null;
    target.openCamera = null;

    // Removing the listeners drops their captured references to the fragment along with the view
    // references.
    btnJoinConfView.setOnClickListener(null);
    btnJoinConfView = null;
    itvWeChatView.setOnClickListener(null);
    itvWeChatView = null;
    itvEmailView.setOnClickListener(null);
    itvEmailView = null;
    itvShortMsgView.setOnClickListener(null);
    itvShortMsgView = null;
    itvCopyView.setOnClickListener(null);
    itvCopyView = null;
  }
}
