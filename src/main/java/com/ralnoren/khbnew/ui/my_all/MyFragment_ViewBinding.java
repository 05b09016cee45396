package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

/** The views of MyFragment (its fields marked @BindView) and its click handler (@OnClick), as ButterKnife binds them. */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.iv_plan, "field 'ivPlan'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvXuNiAccount = Utils.findRequiredViewAsType(source, R.id.tv_xuni_acount, "field 'tvXuNiAccount'", TextView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.rlCloudSpace = Utils.findRequiredViewAsType(source, R.id.rl_cloud_space, "field 'rlCloudSpace'", RelativeLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.rlPlan = Utils.findRequiredViewAsType(source, R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    target.viewCloudSpace = Utils.findRequiredViewAsType(source, R.id.view_cloud_space, "field 'viewCloudSpace'", View.class);
    target.viewSetting = Utils.findRequiredViewAsType(source, R.id.view_setting, "field 'viewSetting'", View.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.viewFind = Utils.findRequiredViewAsType(source, R.id.view_find, "field 'viewFind'", View.class);
    target.rlFind = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.viewSjtxl = Utils.findRequiredViewAsType(source, R.id.view_sjtxl, "field 'viewSjtxl'", View.class);
    target.rlSjtxl = Utils.findRequiredViewAsType(source, R.id.rl_sjtxl, "field 'rlSjtxl'", RelativeLayout.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    Utils.findRequiredView(source, R.id.rl_zhongduan, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_feiyongjiankong, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_server_center, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_password_set, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.ll_header, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_my_appointment, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_live_hall, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_follow, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_my_activity, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_plan, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_record, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_record2, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_wallet, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_find, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_huiyuanfuli, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_cloud_space, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_sjtxl, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.iv_plan, "method 'onViewClicked'").setOnClickListener(click);
    Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'").setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.headerView = null;
    target.ivPlan = null;
    target.ivHeader = null;
    target.tvName = null;
    target.llHeader = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvComment = null;
    target.llOther = null;
    target.tvPlan = null;
    target.tvXuNiAccount = null;
    target.tvMain = null;
    target.rlCloudSpace = null;
    target.view = null;
    target.rlPlan = null;
    target.viewCloudSpace = null;
    target.viewSetting = null;
    target.rlSetting = null;
    target.viewFind = null;
    target.rlFind = null;
    target.llPlan = null;
    target.cardView = null;
    target.viewSjtxl = null;
    target.rlSjtxl = null;
    target = null;
  }
}
