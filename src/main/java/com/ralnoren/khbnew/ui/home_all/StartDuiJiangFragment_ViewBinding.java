/*
 * Connects StartDuiJiangFragment to its inflated layout. The constructor finds each required view
 * in source and fills the fragment's view fields. It also gives eight clickable views a debouncing
 * listener that forwards to target.onViewClicked, where the view id picks the action. The start
 * button is both stored as tvStart and given a listener, because the fragment relabels it right
 * after binding. Each listened view is kept in a view field for unbind, which may run only once
 * and leaves the fragment's bound fields and these references null.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Common.ImageTextView;

public class StartDuiJiangFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private StartDuiJiangFragment target;

    /**
     * Each of these holds one clickable view so that unbind can remove its listener.
     */
    private View view2131296705;
    private View view2131296701;
    private View view2131296703;
    private View view2131296700;
    private View view2131297555;
    private View view2131296702;
    private View view2131296699;
    private View view2131297478;

    public StartDuiJiangFragment_ViewBinding(final StartDuiJiangFragment target, View source) {
        this.target = target;

        View view;
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
        target.mTvConfId = Utils.findRequiredViewAsType(source, R.id.tv_conf_id, "field 'mTvConfId'", TextView.class);
        // A missing id makes findRequiredView throw with the given description, and castView
        // throws if the view is not the declared type, so a layout that does not match fails
        // during binding.
        view = Utils.findRequiredView(source, R.id.itv_we_chat, "field 'itvWechat' and method 'onViewClicked'");
        target.itvWechat = Utils.castView(view, R.id.itv_we_chat, "field 'itvWechat'", ImageTextView.class);
        view2131296705 = view;
        // Taps that arrive while a click is still being handled are dropped by the debouncing
        // listener, so onViewClicked runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_email, "field 'itvEmail' and method 'onViewClicked'");
        target.itvEmail = Utils.castView(view, R.id.itv_email, "field 'itvEmail'", ImageTextView.class);
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_short_msg, "field 'itvMessage' and method 'onViewClicked'");
        target.itvMessage = Utils.castView(view, R.id.itv_short_msg, "field 'itvMessage'", ImageTextView.class);
        view2131296703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_copy, "field 'itvCopy' and method 'onViewClicked'");
        target.itvCopy = Utils.castView(view, R.id.itv_copy, "field 'itvCopy'", ImageTextView.class);
        view2131296700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
        // The start button is stored as well as listened to; onCreateView sets its text
        // immediately after binding, so the field must be filled here.
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        view2131297555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views only forward clicks; no fragment field refers to them.
        view = Utils.findRequiredView(source, R.id.itv_erweima, "method 'onViewClicked'");
        view2131296702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_chenxun, "method 'onViewClicked'");
        view2131296699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live, "method 'onViewClicked'");
        view2131297478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StartDuiJiangFragment target = this.target;
        // Thrown on a second call, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mTvConfId = null;
        target.itvWechat = null;
        target.itvEmail = null;
        target.itvMessage = null;
        target.itvCopy = null;
        target.tvInvitation = null;
        target.tvStart = null;

        // Detaching each listener drops the reference that its anonymous listener holds from the
        // view back to the fragment.
        view2131296705.setOnClickListener(null);
        view2131296705 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296703.setOnClickListener(null);
        view2131296703 = null;
        view2131296700.setOnClickListener(null);
        view2131296700 = null;
        view2131297555.setOnClickListener(null);
        view2131297555 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
        view2131296699.setOnClickListener(null);
        view2131296699 = null;
        view2131297478.setOnClickListener(null);
        view2131297478 = null;
    }
}
