/*
 * Connects a GuideActivity to its layout: the constructor looks up six views by resource id and
 * stores them in the activity's fields, and it attaches a click listener to eight views that
 * forwards each click to the activity's onViewClicked. Each clickable view is also kept in a
 * private field of this object so that unbind can later detach its listener. Construction must
 * happen after the activity's content view is set, because every lookup is required and
 * ButterKnife throws if an id is missing or has the wrong type. unbind clears everything and may
 * run only once per instance.
 */
package com.ralnoren.khbnew.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private GuideActivity target;

  /**
   * This field and the seven below hold the clickable views only so that unbind can remove their
   * listeners; each is assigned once in the constructor.
   */
  private View view1679;

  private View view1698;

  private View view15af;

  private View view16dd;

  private View view161a;

  private View view11c9;

  private View view1596;

  private View view1620;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches the whole window through its decor view, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a ViewPager, so a
    // layout change surfaces here rather than as a later null field.
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.llGuidePoint = Utils.findRequiredViewAsType(source, R.id.ll_guide_point, "field 'llGuidePoint'", LinearLayout.class);
    // One lookup serves both the field and the click listener; the string names both so a lookup
    // failure message points at each use.
    view = Utils.findRequiredView(source, R.id.btn_join_conf, "field 'btnJoinConf' and method 'onViewClicked'");
    target.btnJoinConf = Utils.castView(view, R.id.btn_join_conf, "field 'btnJoinConf'", NormalButton.class);
    view1679 = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so fast double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_, "field 'btnlogin_' and method 'onViewClicked'");
    target.btnlogin_ = Utils.castView(view, R.id.btn_login_, "field 'btnlogin_'", NormalButton.class);
    view1698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", RelativeLayout.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    // This view has no field on the activity; it is looked up only to receive the shared click
    // handler, and onViewClicked must tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view15af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_server, "method 'onViewClicked'");
    view16dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server, "method 'onViewClicked'");
    view161a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    view11c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    view1596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    view1620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the activity fields are nulled, so this binder no longer
    // holds the activity.
    this.target = null;

    target.vpGuide = null;
    target.llGuidePoint = null;
    target.btnJoinConf = null;
    target.btnlogin_ = null;
    target.imgCheck = null;
    target.llRegister = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by
    // views that may outlive it.
    view1679.setOnClickListener(null);
    view1679 = null;
    view1698.setOnClickListener(null);
    view1698 = null;
    view15af.setOnClickListener(null);
    view15af = null;
    view16dd.setOnClickListener(null);
    view16dd = null;
    view161a.setOnClickListener(null);
    view161a = null;
    view11c9.setOnClickListener(null);
    view11c9 = null;
    view1596.setOnClickListener(null);
    view1596 = null;
    view1620.setOnClickListener(null);
    view1620 = null;
  }
}
