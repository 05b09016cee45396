/*
 * Binds ConfAgainFragment's header and five check images, and routes clicks on five rows to
 * onViewClicked. It keeps each row view so that unbind can detach the listeners and release the
 * references. All six fields and all five rows are required views.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ConfAgainFragment_ViewBinding implements Unbinder {
  private ConfAgainFragment target;

  /**
   * Row views are held only so unbind can remove their click listeners.
   */
  private View llTime1View;

  private View llTime2View;

  private View llTime3View;

  private View llTime4View;

  private View llTime5View;

  public ConfAgainFragment_ViewBinding(final ConfAgainFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view isn't an ImageView, so the layout must
    // define all five flags.
    target.flag1 = Utils.findRequiredViewAsType(source, R.id.flag_1, "field 'flag1'", ImageView.class);
    target.flag2 = Utils.findRequiredViewAsType(source, R.id.flag_2, "field 'flag2'", ImageView.class);
    target.flag3 = Utils.findRequiredViewAsType(source, R.id.flag_3, "field 'flag3'", ImageView.class);
    target.flag4 = Utils.findRequiredViewAsType(source, R.id.flag_4, "field 'flag4'", ImageView.class);
    target.flag5 = Utils.findRequiredViewAsType(source, R.id.flag_5, "field 'flag5'", ImageView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_time_1, "method 'onViewClicked'");
    llTime1View = view;
    // Debounced so a double tap runs onViewClicked once; all five rows share this one handler
    // method and are told apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_2, "method 'onViewClicked'");
    llTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_3, "method 'onViewClicked'");
    llTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_4, "method 'onViewClicked'");
    llTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_5, "method 'onViewClicked'");
    llTime5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfAgainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast through the check above.
    this.target = null;

    target.flag1 = null;
    target.flag2 = null;
    target.flag3 = null;
    target.flag4 = null;
    target.flag5 = null;
    target.headerView = null;

    // Listeners are removed before references are dropped so the row views no longer call into the
    // released fragment.
    llTime1View.setOnClickListener(null);
    llTime1View = null;
    llTime2View.setOnClickListener(null);
    llTime2View = null;
    llTime3View.setOnClickListener(null);
    llTime3View = null;
    llTime4View.setOnClickListener(null);
    llTime4View = null;
    llTime5View.setOnClickListener(null);
    llTime5View = null;
  }
}
