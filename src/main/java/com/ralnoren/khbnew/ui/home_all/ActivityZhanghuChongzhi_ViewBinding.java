/*
 * Wires ActivityZhanghuChongzhi's header field and routes btn_chongzhi taps to onViewClicked.
 * unbind undoes both and may run only once.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityZhanghuChongzhi_ViewBinding implements Unbinder {
  private ActivityZhanghuChongzhi target;

  /**
   * Keeps the button so that unbind can detach its listener, which captures target.
   */
  private View view7f090071;

  @UiThread
  public ActivityZhanghuChongzhi_ViewBinding(ActivityZhanghuChongzhi target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityZhanghuChongzhi_ViewBinding(final ActivityZhanghuChongzhi target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_chongzhi, "method 'onViewClicked'");
    view7f090071 = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself after the current
    // tap, so a quick double tap opens ActivityChongZhi once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityZhanghuChongzhi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    // Clearing the listener drops the button's reference to target through the anonymous class, so
    // the view no longer reaches the finished activity.
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
  }
}
