/*
 * Binds the views of a conference-editing form to fields of an EditNonNormalConfFragment and sends
 * taps on six areas to its onViewClicked. The constructor resolves each view by resource id in the
 * given root. For the clickable views it also keeps the View in a private field and attaches a
 * debouncing listener. unbind nulls the fragment's fields, then removes those six listeners, and
 * throws if the binding was already cleared.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;

public class EditNonNormalConfFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is cleared by unbind, so a null here means the binding is spent.
   */
  private EditNonNormalConfFragment target;

  /**
   * Views carrying click listeners, tracked so unbind can detach them. The last four have no
   * matching fragment field; they are bound for their clicks alone.
   */
  private View rlConfdocView;
  private View normalItemDetailsView;
  private View rlItemAgainView;
  private View rlStartTimeView;
  private View llTimeLongView;
  private View llConfModeView;

  public EditNonNormalConfFragment_ViewBinding(final EditNonNormalConfFragment target,
      View source) {
    this.target = target;

    // A missing id throws IllegalStateException that quotes the field description, and a view of
    // the wrong class also fails. Either way the error is raised at bind time.
    target.tvItemAgain = Utils.findRequiredViewAsType(source, R.id.tv_item_again, "field 'tvItemAgain'", TextView.class);
    target.tvConfTime = Utils.findRequiredViewAsType(source, R.id.tv_conf_time, "field 'tvConfTime'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etMainPassword = Utils.findRequiredViewAsType(source, R.id.et_main_password, "field 'etMainPassword'", EditText.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
    target.open_camera = Utils.findRequiredViewAsType(source, R.id.open_camera, "field 'open_camera'", ChooseNormalItemView.class);
    target.open_main_camera = Utils.findRequiredViewAsType(source, R.id.open_main_camera, "field 'open_main_camera'", ChooseNormalItemView.class);
    View view;
    // The view is fetched as a View and then cast, so the fragment field and the listener share
    // one instance. The cast throws if the layout declares another type.
    view = Utils.findRequiredView(source, R.id.rl_confdoc, "field 'rlConfdoc' and method 'onViewClicked'");
    target.rlConfdoc = Utils.castView(view, R.id.rl_confdoc, "field 'rlConfdoc'", RelativeLayout.class);
    rlConfdocView = view;
    // All six listeners call the same onViewClicked, which has to branch on the clicked view's id.
    // The debouncing base class drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewConfdoc = Utils.findRequiredView(source, R.id.view_confdoc, "field 'viewConfdoc'");
    target.ivOptionRight3 = Utils.findRequiredViewAsType(source, R.id.option_right3, "field 'ivOptionRight3'", ImageView.class);
    target.tvModeName = Utils.findRequiredViewAsType(source, R.id.tv_mode_name, "field 'tvModeName'", TextView.class);
    target.tvConfDoc = Utils.findRequiredViewAsType(source, R.id.tv_conf_doc, "field 'tvConfDoc'", TextView.class);
    target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
    target.tvPsdName = Utils.findRequiredViewAsType(source, R.id.tv_psd_name, "field 'tvPsdName'", TextView.class);
    // Names differ here: the id is ni_conf_details, the fragment field is normalItemView, and the
    // tracking field is normalItemDetailsView.
    view = Utils.findRequiredView(source, R.id.ni_conf_details, "field 'normalItemView' and method 'onViewClicked'");
    target.normalItemView = Utils.castView(view, R.id.ni_conf_details, "field 'normalItemView'", NormalItemView.class);
    normalItemDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", NormalButton.class);
    target.ll1 = Utils.findRequiredView(source, R.id.ll_1, "field 'll1'");
    target.ll2 = Utils.findRequiredView(source, R.id.ll_2, "field 'll2'");
    // Only a method is bound for this row, so the description passed to the lookup names no field.
    // A missing id still throws.
    view = Utils.findRequiredView(source, R.id.rl_item_again, "method 'onViewClicked'");
    rlItemAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_long, "method 'onViewClicked'");
    llTimeLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confMode, "method 'onViewClicked'");
    llConfModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditNonNormalConfFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views that belong to a discarded
    // layout.
    target.tvItemAgain = null;
    target.tvConfTime = null;
    target.headerView = null;
    target.etInputContent = null;
    target.tvTime = null;
    target.etPassword = null;
    target.etMainPassword = null;
    target.tvMode = null;
    target.tvDoc = null;
    target.open_camera = null;
    target.open_main_camera = null;
    target.rlConfdoc = null;
    target.viewConfdoc = null;
    target.ivOptionRight3 = null;
    target.tvModeName = null;
    target.tvConfDoc = null;
    target.tvTimeName = null;
    target.tvPsdName = null;
    target.normalItemView = null;
    target.btnNext = null;
    target.ll1 = null;
    target.ll2 = null;

    // Detaching the listeners frees the fragment captured inside each anonymous listener. The six
    // views here match the six that got listeners in the constructor.
    rlConfdocView.setOnClickListener(null);
    rlConfdocView = null;
    normalItemDetailsView.setOnClickListener(null);
    normalItemDetailsView = null;
    rlItemAgainView.setOnClickListener(null);
    rlItemAgainView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    llTimeLongView.setOnClickListener(null);
    llTimeLongView = null;
    llConfModeView.setOnClickListener(null);
    llConfModeView = null;
  }
}
