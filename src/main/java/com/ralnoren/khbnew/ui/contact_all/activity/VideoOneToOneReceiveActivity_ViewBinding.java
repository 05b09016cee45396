/*
 * Connects the video receive screen's views to the activity. The constructor stores the header
 * image and header text into fields of the activity. It then gives four buttons (zoom, change,
 * cancel, receive) debounced click listeners, and each listener calls the activity's single
 * onViewClicked with the clicked view, so that handler has to tell the buttons apart by view. The
 * four button views are also kept in this object, because unbind needs them to detach their
 * listeners later.
 */
package com.ralnoren.khbnew.ui.contact_all.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class VideoOneToOneReceiveActivity_ViewBinding implements Unbinder {
  private VideoOneToOneReceiveActivity target;

  private View ivZoomView;
  private View ivChangeView;
  private View ivCancelView;
  private View ivReceiveView;

  public VideoOneToOneReceiveActivity_ViewBinding(VideoOneToOneReceiveActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public VideoOneToOneReceiveActivity_ViewBinding(final VideoOneToOneReceiveActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zoom, "method 'onViewClicked'");
    ivZoomView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'onViewClicked'");
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive, "method 'onViewClicked'");
    ivReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOneToOneReceiveActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of touching the already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvHeader = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity
    // through target.
    ivZoomView.setOnClickListener(null);
    ivZoomView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivReceiveView.setOnClickListener(null);
    ivReceiveView = null;
  }
}
