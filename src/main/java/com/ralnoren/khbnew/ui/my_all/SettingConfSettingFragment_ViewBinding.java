/*
 * Sets SettingConfSettingFragment.headerView from the layout by id and nulls it on unbind; the
 * target is dropped there, so a second unbind throws IllegalStateException.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 描述: 设置-会议设置
 */
public class SettingConfSettingFragment_ViewBinding implements Unbinder {
    private SettingConfSettingFragment target;

    public SettingConfSettingFragment_ViewBinding(SettingConfSettingFragment target, View source) {
        this.target = target;

        // Fails if header_view is missing or is not a HeaderView.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    }

    @Override
    public void unbind() {
        SettingConfSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
    }
}
