/*
 * Connects a HeaderView to the eight child views of its inflated layout. The constructor looks up
 * each id in source, checks its type and stores it in the matching field, and unbind later sets
 * every field back to null.
 */
package com.ralnoren.khbnew.widget.Common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  public HeaderView_ViewBinding(HeaderView target) {
    // With one argument the header itself is searched, which finds the ids only once the layout
    // has been added to it.
    this(target, target);
  }

  public HeaderView_ViewBinding(HeaderView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.leftAction = Utils.findRequiredViewAsType(source, R.id.left_action, "field 'leftAction'", TextView.class);
    target.ivLeftAction = Utils.findRequiredViewAsType(source, R.id.iv_left_action, "field 'ivLeftAction'", ImageView.class);
    target.headerContent = Utils.findRequiredViewAsType(source, R.id.header_content, "field 'headerContent'", TextView.class);
    target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'rightAction'", TextView.class);
    target.flLeftAction = Utils.findRequiredViewAsType(source, R.id.fl_left_action, "field 'flLeftAction'", FrameLayout.class);
    target.ivRightAction = Utils.findRequiredViewAsType(source, R.id.iv_right_action, "field 'ivRightAction'", ImageView.class);
    target.flRightAction = Utils.findRequiredViewAsType(source, R.id.fl_right_action, "field 'flRightAction'", FrameLayout.class);
    target.rtRoot = Utils.findRequiredViewAsType(source, R.id.rt_root, "field 'rtRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HeaderView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftAction = null;
    target.ivLeftAction = null;
    target.headerContent = null;
    target.rightAction = null;
    target.flLeftAction = null;
    target.ivRightAction = null;
    target.flRightAction = null;
    target.rtRoot = null;
  }
}
