/*
 * Fills SetMultiLanguageFragment's header, radio group and four language buttons from the given
 * view by id, and nulls the same six fields on unbind. The held target is cleared first, so a
 * second unbind throws IllegalStateException instead of clearing again.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 描述:我的-设置-更换语言一级页面
 */
public class SetMultiLanguageFragment_ViewBinding implements Unbinder {
    private SetMultiLanguageFragment target;

    public SetMultiLanguageFragment_ViewBinding(SetMultiLanguageFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view is of another type, so a missing view
        // stops binding at that field.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.rgChooseLanguage = Utils.findRequiredViewAsType(source, R.id.rg_choose_language, "field 'rgChooseLanguage'", RadioGroup.class);
        target.rbFollowSystem = Utils.findRequiredViewAsType(source, R.id.rb_follow_system, "field 'rbFollowSystem'", RadioButton.class);
        target.rbChinese = Utils.findRequiredViewAsType(source, R.id.rb_chinese, "field 'rbChinese'", RadioButton.class);
        target.rbChineseTW = Utils.findRequiredViewAsType(source, R.id.rb_chinese_tw, "field 'rbChineseTW'", RadioButton.class);
        target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_english, "field 'rbEnglish'", RadioButton.class);
    }

    @Override
    public void unbind() {
        SetMultiLanguageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target here marks the binding as used, which the null check above relies
        // on.
        this.target = null;

        target.headerView = null;
        target.rgChooseLanguage = null;
        target.rbFollowSystem = null;
        target.rbChinese = null;
        target.rbChineseTW = null;
        target.rbEnglish = null;
    }
}
