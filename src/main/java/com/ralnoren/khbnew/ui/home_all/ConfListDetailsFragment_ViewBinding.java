/*
 * Wires a fragment's layout views to its fields and routes taps on ten views to one click handler.
 * The constructor looks each view up in the supplied root, stores it on the target fragment, and
 * attaches a debouncing click listener that forwards the tapped view to the fragment's single
 * onViewClicked method. The listened-to views are also kept in this object's own fields so that
 * unbind can later detach every listener and clear every reference. The constructor must run
 * before the fragment touches its bound fields, and unbind may be called once.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;

public class ConfListDetailsFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment being bound; unbind sets it to null, and that null is how a second unbind call
	 * is detected.
	 */
	private ConfListDetailsFragment target;

	/**
	 * Each of these holds a view that has a click listener attached, including views with no
	 * matching fragment field, so unbind can remove the listener later.
	 */
	private View view7f09006c;
	private View view7f090084;
	private View view7f090073;
	private View view7f090079;
	private View view7f090075;
	private View view7f0901c1;
	private View view7f0901bd;
	private View view7f0901bf;
	private View view7f0901bc;
	private View view7f0901be;

	/**
	 * Any required view that is absent from source makes the lookup throw, so the layout passed in
	 * must contain every id used below.
	 */
	public ConfListDetailsFragment_ViewBinding(final ConfListDetailsFragment target, View source) {
		this.target = target;

		View view;
		// The quoted description ends up in the exception message when the view is missing or is
		// not of the requested class, which tells the maintainer which field failed.
		target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
		target.niTime = Utils.findRequiredViewAsType(source, R.id.ni_time, "field 'niTime'", NormalItemView.class);
		target.niTitle = Utils.findRequiredViewAsType(source, R.id.ni_title, "field 'niTitle'", NormalItemView.class);
		target.niId = Utils.findRequiredViewAsType(source, R.id.ni_id, "field 'niId'", NormalItemView.class);
		target.niTimeLong = Utils.findRequiredViewAsType(source, R.id.ni_time_long, "field 'niTimeLong'", NormalItemView.class
		);
		target.niConfInfo = Utils.findRequiredViewAsType(source, R.id.ni_conf_info, "field 'niConfInfo'", NormalItemView.class
		);
		// The view is found first and cast afterwards because the same reference is needed both
		// for the fragment field and for the listener below.
		view = Utils.findRequiredView(source, R.id.btn_add_user, "field 'btnAddUser' and method 'onViewClicked'");
		target.btnAddUser = Utils.castView(view, R.id.btn_add_user, "field 'btnAddUser'", NormalButton.class);
		view7f09006c = view;
		// Taps arriving in quick succession are dropped by the debouncing listener. Every button
		// forwards to the same onViewClicked, so the fragment has to tell the sources apart by the
		// view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_start_conf, "field 'btnStartConf' and method 'onViewClicked'");
		target.btnStartConf = Utils.castView(view, R.id.btn_start_conf, "field 'btnStartConf'", NormalButton.class);
		view7f090084 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_delete_conf, "field 'btnDelConf' and method 'onViewClicked'");
		target.btnDelConf = Utils.castView(view, R.id.btn_delete_conf, "field 'btnDelConf'", NormalButton.class);
		view7f090073 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_live, "field 'btnLive' and method 'onViewClicked'");
		target.btnLive = Utils.castView(view, R.id.btn_live, "field 'btnLive'", NormalButton.class);
		view7f090079 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// From here on the views are only given a listener and are not stored on the fragment, so
		// the fragment cannot reach them as fields.
		view = Utils.findRequiredView(source, R.id.btn_erweima, "method 'onViewClicked'");
		view7f090075 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.itv_we_chat, "method 'onViewClicked'");
		view7f0901c1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.itv_email, "method 'onViewClicked'");
		view7f0901bd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.itv_short_msg, "method 'onViewClicked'");
		view7f0901bf = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.itv_copy, "method 'onViewClicked'");
		view7f0901bc = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.itv_erweima, "method 'onViewClicked'");
		view7f0901be = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ConfListDetailsFragment target = this.target;
		// A second call lands here because target was already cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.headerView = null;
		target.niTime = null;
		target.niTitle = null;
		target.niId = null;
		target.niTimeLong = null;
		target.niConfInfo = null;
		target.btnAddUser = null;
		target.btnStartConf = null;
		target.btnDelConf = null;
		target.btnLive = null;

		view7f09006c.setOnClickListener(null);
		view7f09006c = null;
		view7f090084.setOnClickListener(null);
		view7f090084 = null;
		view7f090073.setOnClickListener(null);
		view7f090073 = null;
		view7f090079.setOnClickListener(null);
		view7f090079 = null;
		view7f090075.setOnClickListener(null);
		view7f090075 = null;
		view7f0901c1.setOnClickListener(null);
		view7f0901c1 = null;
		view7f0901bd.setOnClickListener(null);
		view7f0901bd = null;
		view7f0901bf.setOnClickListener(null);
		view7f0901bf = null;
		view7f0901bc.setOnClickListener(null);
		view7f0901bc = null;
		view7f0901be.setOnClickListener(null);
		view7f0901be = null;
	}
}
