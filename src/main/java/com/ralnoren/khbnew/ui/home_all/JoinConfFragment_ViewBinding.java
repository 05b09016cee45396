/*
 * Wires a JoinConfFragment to its layout: looks up six views by id into the fragment's fields and
 * sends clicks on the join button and history icon to onViewClicked. The two clickable views are
 * also kept here so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.EditView.AutoDeleteEditText;
import com.ralnoren.khbnew.widget.EditView.SpaceEditText;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class JoinConfFragment_ViewBinding implements Unbinder {
  private JoinConfFragment target;

  private View btnJoinConfView;
  private View ivOldIdView;

  public JoinConfFragment_ViewBinding(JoinConfFragment target, View source) {
    this.target = target;

    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", SpaceEditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", AutoDeleteEditText.class);
    View view;
    // A required lookup throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_join_conf, "field 'btnJoinConf' and method 'onViewClicked'");
    target.btnJoinConf = Utils.castView(view, R.id.btn_join_conf, "field 'btnJoinConf'", NormalButton.class);
    btnJoinConfView = view;
    // The debouncing listener ignores clicks that come too soon after the previous one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The history icon goes to the same onViewClicked, which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_old_id, "field 'ivOldId' and method 'onViewClicked'");
    target.ivOldId = Utils.castView(view, R.id.iv_old_id, "field 'ivOldId'", ImageView.class);
    ivOldIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.openCamera = Utils.findRequiredViewAsType(source, R.id.open_camera, "field 'openCamera'", ChooseNormalItemView.class);
  }

  @Override
  public void unbind() {
    JoinConfFragment target = this.target;
    // Unbinding twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputContent = null;
    target.headerView = null;
    target.editName = null;
    target.btnJoinConf = null;
    target.ivOldId = null;
    target.openCamera = null;

    // Listeners are removed through the views held here, because the fragment's fields were
    // already set to null above.
    btnJoinConfView.setOnClickListener(null);
    btnJoinConfView = null;
    ivOldIdView.setOnClickListener(null);
    ivOldIdView = null;
  }
}
