/*
 * Binds the five view fields of MainActivity that carry @BindView, looking each one up by id in a
 * root view, and clears them again in unbind. A missing view or a view of the wrong type fails in
 * the lookup, with the field name in the message.
 */
package com.ralnoren.khbnew.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * With no source view given, the window's decor view is used, so the layout must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
    target.rbContact = Utils.findRequiredViewAsType(source, R.id.rb_contact, "field 'rbContact'", RadioButton.class);
    target.btnMessageNum = Utils.findRequiredViewAsType(source, R.id.btn_message_num, "field 'btnMessageNum'", Button.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btnContact'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rbMessage = null;
    target.rbContact = null;
    target.btnMessageNum = null;
    target.btnContact = null;
  }
}
