/*
 * Binds the activity's annotated view fields: the constructor looks up each view by resource id
 * under the given root and casts it to the field's type, and unbind clears those fields again. One
 * binding object holds the activity until unbind, which can run only once.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class ActivityZhinengOrder_ViewBinding implements Unbinder {
    /**
     * Bound activity; it is null after unbind, which is how a second unbind is detected.
     */
    private ActivityZhinengOrder target;

    public ActivityZhinengOrder_ViewBinding(ActivityZhinengOrder target) {
        // With no explicit root, views are searched in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityZhinengOrder_ViewBinding(ActivityZhinengOrder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.rlJia = Utils.findRequiredViewAsType(source, R.id.tv_jia, "field 'rlJia'", RelativeLayout.class);
        target.rlJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'rlJian'", RelativeLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
        target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
        target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvMoneyY = Utils.findRequiredViewAsType(source, R.id.tv_money_yue, "field 'tvMoneyY'", TextView.class);
        target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
        target.tvMoneyJ = Utils.findRequiredViewAsType(source, R.id.tv_money_ji, "field 'tvMoneyJ'", TextView.class);
        target.tvMoneyN = Utils.findRequiredViewAsType(source, R.id.tv_money_nian, "field 'tvMoneyN'", TextView.class);
        target.tvMoneyBuy = Utils.findRequiredViewAsType(source, R.id.tv_money_buy, "field 'tvMoneyBuy'", TextView.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", NormalButton.class);
    }

    @Override
    public void unbind() {
        ActivityZhinengOrder target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        // After this, any use of these fields in the activity throws NullPointerException.
        target.headerView = null;
        target.rlJia = null;
        target.rlJian = null;
        target.tvNum = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.ll4 = null;
        target.imgContent = null;
        target.tvMoney = null;
        target.tvMoneyY = null;
        target.tvMoneyTotal = null;
        target.tvMoneyJ = null;
        target.tvMoneyN = null;
        target.tvMoneyBuy = null;
        target.tvtitle = null;
        target.btnBuy = null;
    }
}
