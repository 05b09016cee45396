/*
 * Wires VideoOneToOneCallActivity's three header views and its two buttons. The constructor finds
 * each view by id under the root and assigns the fields. It gives iv_change and iv_cancel click
 * listeners that both call onViewClicked, which tells them apart by id. unbind clears the fields
 * and removes the listeners.
 */
package com.ralnoren.khbnew.ui.contact_all.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class VideoOneToOneCallActivity_ViewBinding implements Unbinder {
  private VideoOneToOneCallActivity target;

  /**
   * The two button views are kept so that unbind can detach their listeners.
   */
  private View view7f0901cf;

  private View view7f0901cd;

  /**
   * The one-argument form searches the window's decor view, so setContentView must already have
   * run.
   */
  public VideoOneToOneCallActivity_ViewBinding(VideoOneToOneCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoOneToOneCallActivity_ViewBinding(final VideoOneToOneCallActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'onViewClicked'");
    view7f0901cf = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoOneToOneCallActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvHead = null;
    target.tvHeader = null;

    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
  }
}
