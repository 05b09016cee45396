/*
 * Binds ActivityErWeiMa's three view fields by looking up required ids in a source view and nulls
 * them again on unbind. Unbinding may happen only once.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityErWeiMa_ViewBinding implements Unbinder {
    private ActivityErWeiMa target;

    public ActivityErWeiMa_ViewBinding(ActivityErWeiMa target) {
        // Without an explicit source, views are looked up from the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityErWeiMa_ViewBinding(ActivityErWeiMa target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, naming the field in the message.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.imgER = Utils.findRequiredViewAsType(source, R.id.img_ewm, "field 'imgER'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityErWeiMa target = this.target;
        // A second unbind throws, because the target reference is cleared on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerView = null;
        target.tvMoney = null;
        target.imgER = null;
    }
}
