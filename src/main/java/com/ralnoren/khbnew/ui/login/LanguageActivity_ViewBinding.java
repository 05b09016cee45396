/*
 * Connects a LanguageActivity to its layout by storing six required views into the activity's
 * fields, then clears those fields in unbind. No listeners are attached here; the activity sets
 * its own. Binding must follow setContentView, since each lookup throws when an id is missing or
 * has another view type.
 */
package com.ralnoren.khbnew.ui.login;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Searches the whole window from its decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    // Kept so unbind knows which activity to clear and can detect a repeated call.
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.rgChooseLanguage = Utils.findRequiredViewAsType(source, R.id.rg_choose_language, "field 'rgChooseLanguage'", RadioGroup.class);
    target.rbFollowSystem = Utils.findRequiredViewAsType(source, R.id.rb_follow_system, "field 'rbFollowSystem'", RadioButton.class);
    target.rbChinese = Utils.findRequiredViewAsType(source, R.id.rb_chinese, "field 'rbChinese'", RadioButton.class);
    target.rbChineseTW = Utils.findRequiredViewAsType(source, R.id.rb_chinese_tw, "field 'rbChineseTW'", RadioButton.class);
    target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_english, "field 'rbEnglish'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.rgChooseLanguage = null;
    target.rbFollowSystem = null;
    target.rbChinese = null;
    target.rbChineseTW = null;
    target.rbEnglish = null;
  }
}
