/*
 * Binds the ivHead field of a LocalContactListAdapter.ItemViewHolder to its iv_head ImageView, and
 * clears it again on unbind.
 */
package com.ralnoren.khbnew.ui.contact_all.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class LocalContactListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LocalContactListAdapter.ItemViewHolder target;

  @UiThread
  public LocalContactListAdapter$ItemViewHolder_ViewBinding(LocalContactListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalContactListAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here because the first one already nulled target, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
  }
}
