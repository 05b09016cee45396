/*
 * Connects RegisterThirdActivity to its layout. The constructor finds the second password field,
 * the finish button, the visibility toggle row and its icon, and assigns them to the activity.
 * Clicks on the finish button and toggle row go to onViewClicked, which tells them apart by view
 * id. unbind clears those fields and listeners and may be called only once.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class RegisterThirdActivity_ViewBinding implements Unbinder {
    private RegisterThirdActivity target;
    private View view2131296374;
    private View view2131297042;

    public RegisterThirdActivity_ViewBinding(RegisterThirdActivity target) {
        // Searches from the decor view, so it only works once the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterThirdActivity_ViewBinding(final RegisterThirdActivity target, View source) {
        this.target = target;

        View view;
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
        // An id missing from the inflated layout makes findRequiredView throw, with the field
        // named in the message.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", NormalButton.class);
        view2131296374 = view;
        // The debouncing listener drops a click that follows another before the main loop has run
        // again, which keeps a very fast double tap from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.op_password, "field 'llOpt' and method 'onViewClicked'");
        target.llOpt = Utils.castView(view, R.id.op_password, "field 'llOpt'", LinearLayout.class);
        view2131297042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgOpt = Utils.findRequiredViewAsType(source, R.id.img_opt, "field 'imgOpt'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterThirdActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword2 = null;
        target.btnFinish = null;
        target.llOpt = null;
        target.imgOpt = null;

        // Clearing the listeners releases the anonymous classes that reference the activity.
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
        view2131297042.setOnClickListener(null);
        view2131297042 = null;
    }
}
