/*
 * Connects MessageNewFragment's five view fields to views in the inflated layout and routes clicks
 * on both tab labels to onClickView, which tells them apart by view id. The two clickable views
 * are kept in their own fields so unbind can detach their listeners after the fragment's fields
 * are cleared.
 */
package com.ralnoren.khbnew.ui.message_all;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class MessageNewFragment_ViewBinding implements Unbinder {
  private MessageNewFragment target;

  private View viewTvMessage;

  private View viewTvNotify;

  public MessageNewFragment_ViewBinding(final MessageNewFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClickView'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    viewTvMessage = view;
    // The debouncing listener ignores clicks that arrive too soon after a handled one, so a fast
    // double tap does not swap the tab fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'tvnotify' and method 'onClickView'");
    target.tvnotify = Utils.castView(view, R.id.tv_notify, "field 'tvnotify'", TextView.class);
    viewTvNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'cardView1'", CardView.class);
  }

  @Override
  public void unbind() {
    MessageNewFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvMessage = null;
    target.cardView = null;
    target.tvnotify = null;
    target.cardView1 = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewTvNotify.setOnClickListener(null);
    viewTvNotify = null;
  }
}
