/*
 * Connects RegisterStep2Activity to its layout. The constructor finds the account and password
 * fields, the visibility toggle row, its icon and the login button, and assigns them to the
 * activity's fields. Clicks on the toggle row and the login button are routed to the activity's
 * onViewClicked. unbind undoes all of this and may be called only once.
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

public class RegisterStep2Activity_ViewBinding implements Unbinder {
    private RegisterStep2Activity target;
    private View view2131296378;
    private View view2131297042;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public RegisterStep2Activity_ViewBinding(RegisterStep2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterStep2Activity_ViewBinding(final RegisterStep2Activity target, View source) {
        this.target = target;

        View view;
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        // Looked up once as a plain View so that one instance can be cast into the field, kept for
        // unbind and given a listener.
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
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", NormalButton.class);
        view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterStep2Activity target = this.target;
        // A second unbind finds target already null and throws, which is how repeated calls are
        // caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.llOpt = null;
        target.imgOpt = null;
        target.etPassword = null;
        target.btnLogin = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view2131297042.setOnClickListener(null);
        view2131297042 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
    }
}
