package com.ralnoren.khbnew.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class MeetManageActivity_ViewBinding implements Unbinder {
  private MeetManageActivity target;

  @UiThread
  public MeetManageActivity_ViewBinding(MeetManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetManageActivity_ViewBinding(MeetManageActivity target, View source) {
    this.target = target;

    target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tvNet'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNet = null;
    target.mHeaderView = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
  }
}
