/*
 * Connects PlanCurrentFragment to its inflated layout. The constructor looks up both text views by
 * id, stores them in the fragment's fields, and routes clicks on the button view to onClickView
 * through a debouncing listener. unbind reverses this and can run only once.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class PlanCurrentFragment_ViewBinding implements Unbinder {
    private PlanCurrentFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View view7f090528;

    public PlanCurrentFragment_ViewBinding(final PlanCurrentFragment target, View source) {
        this.target = target;

        View view;
        target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
        // The lookup fails at once if the layout lacks tv_up_plan, naming both the field and the
        // method in the message.
        view = Utils.findRequiredView(source, R.id.tv_up_plan, "field 'tvUpPlan' and method 'onClickView'");
        target.tvUpPlan = Utils.castView(view, R.id.tv_up_plan, "field 'tvUpPlan'", TextView.class);
        view7f090528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PlanCurrentFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlan = null;
        target.tvUpPlan = null;

        view7f090528.setOnClickListener(null);
        view7f090528 = null;
    }
}
