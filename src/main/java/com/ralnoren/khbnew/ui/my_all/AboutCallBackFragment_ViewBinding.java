/*
 * Assigns AboutCallBackFragment's two view fields from the views with matching ids in the given
 * root, and clears them again in unbind. findRequiredViewAsType throws when an id is missing or
 * the view has another type, so the layout must contain both.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class AboutCallBackFragment_ViewBinding implements Unbinder {
  private AboutCallBackFragment target;

  public AboutCallBackFragment_ViewBinding(AboutCallBackFragment target, View source) {
    this.target = target;

    target.etSendMessage = Utils.findRequiredViewAsType(source, R.id.et_send_message, "field 'etSendMessage'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  public void unbind() {
    AboutCallBackFragment target = this.target;
    // target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSendMessage = null;
    target.headerView = null;
  }
}
