/*
 * ButterKnife binding for VerifyPingActivity. The constructor finds four required views in the
 * source view, stores them in the activity's @BindView fields, and routes taps on tv_sure to
 * onClickView through a debouncing listener. unbind undoes this by clearing those fields and
 * detaching the listener, and it can succeed only once.
 */
package com.ralnoren.khbnew.ui.my_all.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class VerifyPingActivity_ViewBinding implements Unbinder {
    private VerifyPingActivity target;

    private View sureView;

    public VerifyPingActivity_ViewBinding(VerifyPingActivity target) {
        // The one-argument form binds against the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyPingActivity_ViewBinding(final VerifyPingActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llPayResult = Utils.findRequiredViewAsType(source, R.id.ll_pay_result, "field 'llPayResult'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickView'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyPingActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvResult = null;
        target.tvCount = null;
        target.llPayResult = null;

        // sureView is kept from binding so that its click listener can be detached here.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
