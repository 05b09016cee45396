/*
 * ButterKnife view binding for ZhifaMainActivity. The constructor looks up the header and the four
 * clickable tiles in the given root view and routes every tile click to onViewClicked through a
 * debouncing listener. unbind reverses this: it drops the target and detaches every listener, and
 * it may be called only once.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ZhifaMainActivity_ViewBinding implements Unbinder {
  private ZhifaMainActivity target;

  /**
   * The tile views are kept so unbind can remove their click listeners later.
   */
  private View llZhifaView;
  private View llMapView;
  private View llSetView;
  private View llXiaofangView;

  /**
   * Binds against the window's decor view, so every id must exist somewhere in the activity's
   * content.
   */
  public ZhifaMainActivity_ViewBinding(ZhifaMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhifaMainActivity_ViewBinding(final ZhifaMainActivity target, View source) {
    this.target = target;

    // A required lookup: if the id is missing or of the wrong type, ButterKnife throws with the
    // quoted field description instead of leaving the field null.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_zhifa, "method 'onViewClicked'");
    llZhifaView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map, "method 'onViewClicked'");
    llMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaofang, "method 'onViewClicked'");
    llXiaofangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhifaMainActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    llZhifaView.setOnClickListener(null);
    llZhifaView = null;
    llMapView.setOnClickListener(null);
    llMapView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llXiaofangView.setOnClickListener(null);
    llXiaofangView = null;
  }
}
