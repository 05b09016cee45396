/*
 * Connects HomeFragment's view fields to views in an inflated layout, and later disconnects them.
 * The constructor looks up 21 views by resource id and stores each one in the matching field of
 * the target. unbind clears every one of those fields and drops the target reference. The binding
 * has to be built before the fragment touches any of these fields, and unbind works only once per
 * binding, because a second call throws.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private HomeFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws IllegalStateException when
   * the id is not found under source or the view is not of the requested class. The quoted field
   * name appears only in that error message, so the layout passed as source must contain all 21
   * ids.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tvNet'", TextView.class);
    target.tvb1 = Utils.findRequiredViewAsType(source, R.id.tv_b_1, "field 'tvb1'", TextView.class);
    target.tvb2 = Utils.findRequiredViewAsType(source, R.id.tv_b_2, "field 'tvb2'", TextView.class);
    target.tvb3 = Utils.findRequiredViewAsType(source, R.id.tv_b_3, "field 'tvb3'", TextView.class);
    target.tvb4 = Utils.findRequiredViewAsType(source, R.id.tv_b_4, "field 'tvb4'", TextView.class);
    target.tvb5 = Utils.findRequiredViewAsType(source, R.id.tv_b_5, "field 'tvb5'", TextView.class);
    target.imgb1 = Utils.findRequiredViewAsType(source, R.id.img_b_1, "field 'imgb1'", ImageView.class);
    target.imgb2 = Utils.findRequiredViewAsType(source, R.id.img_b_2, "field 'imgb2'", ImageView.class);
    target.imgb3 = Utils.findRequiredViewAsType(source, R.id.img_b_3, "field 'imgb3'", ImageView.class);
    target.imgb4 = Utils.findRequiredViewAsType(source, R.id.img_b_4, "field 'imgb4'", ImageView.class);
    target.imgb5 = Utils.findRequiredViewAsType(source, R.id.img_b_5, "field 'imgb5'", ImageView.class);
    target.llb = Utils.findRequiredViewAsType(source, R.id.ll_b, "field 'llb'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll_5, "field 'll5'", LinearLayout.class);
    // header_view must be the app's HeaderView widget class or a subclass of it, not a plain view,
    // or the lookup fails.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNet = null;
    target.tvb1 = null;
    target.tvb2 = null;
    target.tvb3 = null;
    target.tvb4 = null;
    target.tvb5 = null;
    target.imgb1 = null;
    target.imgb2 = null;
    target.imgb3 = null;
    target.imgb4 = null;
    target.imgb5 = null;
    target.llb = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ll5 = null;
    target.mHeaderView = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.mRefreshLayout = null;
  }
}
