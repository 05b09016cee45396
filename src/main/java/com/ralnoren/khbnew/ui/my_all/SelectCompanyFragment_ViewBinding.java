/*
 * Fills SelectCompanyFragment's header and list fields with views found by id, and unbind nulls
 * them again; a second unbind throws because the target is already cleared.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 描述: 选择公司
 */
public class SelectCompanyFragment_ViewBinding implements Unbinder {
    private SelectCompanyFragment target;

    public SelectCompanyFragment_ViewBinding(SelectCompanyFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type, and the message
        // names the field.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectCompanyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.recyclerView = null;
    }
}
