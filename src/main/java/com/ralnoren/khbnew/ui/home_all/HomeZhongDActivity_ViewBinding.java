/*
 * Looks up the header, pager and buy button in a HomeZhongDActivity's view tree and stores them in
 * its fields, then clears those fields again in unbind.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class HomeZhongDActivity_ViewBinding implements Unbinder {
  private HomeZhongDActivity target;

  public HomeZhongDActivity_ViewBinding(HomeZhongDActivity target) {
    // An activity gets no root view passed in, so its window's decor view is the root that the
    // three lookups search.
    this(target, target.getWindow().getDecorView());
  }

  public HomeZhongDActivity_ViewBinding(HomeZhongDActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'tvBuy'", NormalButton.class);
  }

  @Override
  public void unbind() {
    HomeZhongDActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.vpGuide = null;
    target.tvBuy = null;
  }
}
