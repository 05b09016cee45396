/*
 * Connects the activity's annotated view fields to the views with matching ids in its layout, and
 * clears them again. The one-argument constructor searches the window's decor view, while the
 * two-argument form searches any given root; ButterKnife.bind(this) in onCreate creates the
 * binding. Each lookup throws if an id is missing or its view is not the declared type, so all
 * bound views must exist in activity_pay. unbind nulls every field, and a second call fails
 * because target is already cleared.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Generated binder type that ButterKnife pairs with ActivityTerminalPayMethod by its class name.
 */
public class ActivityTerminalPayMethod_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ActivityTerminalPayMethod target;

  public ActivityTerminalPayMethod_ViewBinding(ActivityTerminalPayMethod target) {
    // The decor view is the top of the window, so every id in the content layout is within reach.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTerminalPayMethod_ViewBinding(ActivityTerminalPayMethod target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when a lookup fails.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.imgSelected1 = Utils.findRequiredViewAsType(source, R.id.img_select1, "field 'imgSelected1'", ImageView.class);
    target.imgSelected2 = Utils.findRequiredViewAsType(source, R.id.img_select2, "field 'imgSelected2'", ImageView.class);
    target.imgSelected3 = Utils.findRequiredViewAsType(source, R.id.img_select3, "field 'imgSelected3'", ImageView.class);
    target.imgSelected4 = Utils.findRequiredViewAsType(source, R.id.img_select4, "field 'imgSelected4'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    target.btyPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btyPay'", Button.class);
    target.rl6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.imgSelected6 = Utils.findRequiredViewAsType(source, R.id.img_select6, "field 'imgSelected6'", ImageView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityTerminalPayMethod target = this.target;
    // Guards against a double unbind, which would otherwise silently null fields on an activity no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released with the activity, and any later use of a
    // field here fails with a NullPointerException.
    target.headerView = null;
    target.tv1 = null;
    target.img1 = null;
    target.tv2 = null;
    target.img2 = null;
    target.tv3 = null;
    target.img3 = null;
    target.tv4 = null;
    target.img4 = null;
    target.tvMoney = null;
    target.imgSelected1 = null;
    target.imgSelected2 = null;
    target.imgSelected3 = null;
    target.imgSelected4 = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.btyPay = null;
    target.rl6 = null;
    target.img6 = null;
    target.imgSelected6 = null;
    target.tv6 = null;
  }
}
