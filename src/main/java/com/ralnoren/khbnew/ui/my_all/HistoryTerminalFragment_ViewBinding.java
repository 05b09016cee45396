/*
 * Connects HistoryTerminalFragment to its inflated layout. The constructor looks up each required
 * view in source by id and stores it in the matching fragment field. It also attaches debouncing
 * click listeners to the four tab containers, and these forward to onClickView. unbind reverses
 * all of this and may run only once per binding; a second call throws IllegalStateException.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 终端购买历史
 */
public class HistoryTerminalFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is null once unbind has run, and unbind uses that to detect a
     * repeated call.
     */
    private HistoryTerminalFragment target;

    /**
     * The tab containers are kept here only so that unbind can remove their click listeners.
     */
    private View llAllView;
    private View llSuccessView;
    private View llFailView;
    private View llCancleView;

    @UiThread
    public HistoryTerminalFragment_ViewBinding(final HistoryTerminalFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type. The quoted text names the field in that error.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.viewSuccess = Utils.findRequiredView(source, R.id.view_success, "field 'viewSuccess'");
        target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
        target.viewFail = Utils.findRequiredView(source, R.id.view_fail, "field 'viewFail'");
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.viewCancle = Utils.findRequiredView(source, R.id.view_cancle, "field 'viewCancle'");

        View view;
        // The single local variable is reused for each of the four tab containers in turn.
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClickView'");
        llAllView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_success, "method 'onClickView'");
        llSuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_fail, "method 'onClickView'");
        llFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_cancle, "method 'onClickView'");
        llCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

    }

    @Override
    public void unbind() {
        HistoryTerminalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is cleared before anything else, so any later unbind fails the check above.
        this.target = null;

        target.headerView = null;
        target.recycleList = null;
        target.refreshLayout = null;
        target.tvAll = null;
        target.viewAll = null;
        target.tvSuccess = null;
        target.viewSuccess = null;
        target.tvFail = null;
        target.viewFail = null;
        target.tvCancle = null;
        target.viewCancle = null;

        // Removing the listeners stops the views from holding the fragment through their anonymous
        // listeners after unbind.
        llAllView.setOnClickListener(null);
        llAllView = null;
        llSuccessView.setOnClickListener(null);
        llSuccessView = null;
        llFailView.setOnClickListener(null);
        llFailView = null;
        llCancleView.setOnClickListener(null);
        llCancleView = null;
    }
}
