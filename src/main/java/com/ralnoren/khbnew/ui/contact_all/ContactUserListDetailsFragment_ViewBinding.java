/*
 * Connects ContactUserListDetailsFragment's annotated fields to the views under a root view and
 * forwards clicks from the four action rows to its onClickView. The constructor looks up each view
 * by id and stores it on the fragment. unbind later clears those fields and detaches the
 * listeners. Each instance serves one bind and unbind cycle: unbind nulls target, so a second call
 * throws.
 */
package com.ralnoren.khbnew.ui.contact_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ContactUserListDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ContactUserListDetailsFragment target;

    /**
     * Raw row views, kept so that unbind can remove the click listeners set on them.
     */
    private View viewSpth;
    private View viewYyth;
    private View viewLt;

    private View viewPmgx;

    public ContactUserListDetailsFragment_ViewBinding(final ContactUserListDetailsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // from source or the view has another type, so the layout must contain every id used here.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_list_tellphone, "field 'tvPhone'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_header_company, "field 'tvCompany'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
        target.llPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Each row is fetched as a plain View first so that the same reference can be cast into
        // the field, stored for unbind and given a listener. The description names both the field
        // and the onClickView method it serves.
        view = Utils.findRequiredView(source, R.id.ll_spth, "field 'llSpth' and method 'onClickView'");
        target.llSpth = Utils.castView(view, R.id.ll_spth, "field 'llSpth'", LinearLayout.class);
        viewSpth = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one is
        // handled. Setting any click listener also makes the row clickable, which is why the
        // fragment's later setClickable(false) decides whether a row is disabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.ivSpth = Utils.findRequiredViewAsType(source, R.id.iv_spth, "field 'ivSpth'", ImageView.class);
        target.tvSpth = Utils.findRequiredViewAsType(source, R.id.tv_spth, "field 'tvSpth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_yyth, "field 'llYyth' and method 'onClickView'");
        target.llYyth = Utils.castView(view, R.id.ll_yyth, "field 'llYyth'", LinearLayout.class);
        viewYyth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.ivYyth = Utils.findRequiredViewAsType(source, R.id.iv_yyth, "field 'ivYyth'", ImageView.class);
        target.tvYyth = Utils.findRequiredViewAsType(source, R.id.tv_yyth, "field 'tvYyth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_lt, "field 'llLt' and method 'onClickView'");
        target.llLt = Utils.castView(view, R.id.ll_lt, "field 'llLt'", LinearLayout.class);
        viewLt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.ivLt = Utils.findRequiredViewAsType(source, R.id.iv_lt, "field 'ivLt'", ImageView.class);
        target.tvLt = Utils.findRequiredViewAsType(source, R.id.tv_lt, "field 'tvLt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pmgx, "field 'llPmgx' and method 'onClickView'");
        target.llPmgx = Utils.castView(view, R.id.ll_pmgx, "field 'llPmgx'", LinearLayout.class);
        viewPmgx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.ivPmgx = Utils.findRequiredViewAsType(source, R.id.iv_pmgx, "field 'ivPmgx'", ImageView.class);
        target.tvPmgx = Utils.findRequiredViewAsType(source, R.id.tv_pmgx, "field 'tvPmgx'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactUserListDetailsFragment target = this.target;
        // A second unbind finds target already null and stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment no longer holds views after its view hierarchy is
        // gone.
        target.headerView = null;
        target.ivHead = null;
        target.tvHead = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvCompany = null;
        target.tvPosition = null;
        target.llPhone = null;
        target.llCompany = null;
        target.llPosition = null;
        target.recyclerView = null;
        target.llSpth = null;
        target.ivSpth = null;
        target.tvSpth = null;
        target.llYyth = null;
        target.ivYyth = null;
        target.tvYyth = null;
        target.llLt = null;
        target.ivLt = null;
        target.tvLt = null;
        target.llPmgx = null;
        target.ivPmgx = null;
        target.tvPmgx = null;

        // Each anonymous listener captures target, so removing the listeners breaks the link from
        // the views back to the fragment.
        viewSpth.setOnClickListener(null);
        viewSpth = null;
        viewYyth.setOnClickListener(null);
        viewYyth = null;
        viewLt.setOnClickListener(null);
        viewLt = null;
        viewPmgx.setOnClickListener(null);
        viewPmgx = null;
    }
}
