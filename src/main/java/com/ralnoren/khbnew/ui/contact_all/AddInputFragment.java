/*
 * Form for adding a single member, with name, mobile, position text, a role chosen from a list
 * fetched on demand, and departments picked on another screen that answers with a
 * CallDevelopEvent. Save opens an action sheet: one choice saves and closes, the other saves and
 * clears the form for the next entry. Both call addMember, which checks the input and sends it
 * through the presenter. onAddMemberSuccess then reads isContinueSave to decide between leaving
 * and resetting.
 */
package com.ralnoren.khbnew.ui.contact_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputPublicBean;
import com.ralnoren.khbnew.ui.contact_all.event.CallDevelopEvent;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.AddInputView;
import com.ralnoren.khbnew.view.contact.AddMemeberView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.TimeOrOptionSelector.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddInputFragment extends BaseFragment implements AddInputView, AddMemeberView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_name)
    EditText etName;
    private List<AddInputPublicBean> dpList = new ArrayList<>();
    /**
     * Parallel to roleListString: picker index i maps to roleList.get(i).
     */
    private List<AddInputPublicBean> roleList = new ArrayList<>();
    private List<String> roleListString = new ArrayList<>();
    private OptionsPickerView pvTextSizeOptions;
    /**
     * Set by the role picker; addMember refuses to send while it is empty.
     */
    private String roleId;
    /**
     * An ArrayList because it is passed through putStringArrayList; each CallDevelopEvent replaces
     * its whole content.
     */
    private ArrayList<String> departmentId = new ArrayList<>();
    private ContactPresenter addInputRole;
    private ContactPresenter mAddMemberPresenter;
    /**
     * Set just before addMember and read in onAddMemberSuccess to choose between closing and
     * clearing the form.
     */
    private boolean isContinueSave = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_input, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so callDevelop only runs while the view
        // exists.
        EventBus.getDefault().register(this);
        addInputRole = new ContactPresenter(mContext, this);
        mAddMemberPresenter = new ContactPresenter(mContext, this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the stored ids with the event's ids and shows the event's names joined by commas,
     * for example X and Y as "X,Y".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callDevelop(CallDevelopEvent event) {
        StringBuffer stringBuffer = new StringBuffer();
        List<String> departmentName = event.getDepartmentName();
        departmentId.clear();
        departmentId.addAll(event.getDepartmentId());
        for (int i = 0; i < departmentName.size(); i++) {
            stringBuffer.append(departmentName.get(i));
            if (i != departmentName.size() - 1) {
                stringBuffer.append(",");
            }
        }
        tvDepartment.setText(stringBuffer.toString());
    }

    private void initView() {
        headerView.setHeader(getString(R.string.add_memeber)).setLeftText(getString(R.string.cancel_)).setRightText(getString(R.string.save_)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                // Position 0 is plain save and position 1 is save-and-add; cancel sends nothing.
                new AlertView.Builder()
                        .setContext(mContext)
                        .setStyle(AlertView.Style.ActionSheet)
                        .setMessage(null)
                        .setCancelText(getString(R.string.cancel_))
                        .setDestructive(getString(R.string.save_), getString(R.string.save_add))
                        .setOnItemClickListener((o, position) -> {
                            switch (position) {
                                case 0: {
                                    isContinueSave = false;
                                    addMember();
                                }
                                break;
                                case 1: {
                                    isContinueSave = true;
                                    addMember();
                                }
                                break;
                            }
                        })
                        .build()
                        .setCancelable(true)
                        .show();
            }
        });
    }

    /**
     * Checks name, then phone, then role, and stops at the first missing one with a toast. The
     * local named department holds the position field's text and is passed as the sixth argument.
     */
    public void addMember() {
        String phone = etMobile.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String department = etPosition.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(mContext, getString(R.string.name_not_null));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(mContext, getString(R.string.phone_not_empty));
            return;
        }

        if (TextUtils.isEmpty(roleId)) {
            ToastUtils.showShort(mContext, getString(R.string.select_role));
            return;
        }
        // Joins the ids with commas, so ["3","7"] becomes "3,7"; with no departments an empty
        // string is sent.
        StringBuffer did = new StringBuffer();
        if (departmentId.size() > 0) {
            for (int i = 0; i < departmentId.size(); i++) {
                did.append(departmentId.get(i));
                if (i != departmentId.size() - 1) {
                    did.append(",");
                }
            }
        } else {
            did.append("");
        }
        mAddMemberPresenter.add(SpUtils.getToken(mContext), name, phone, roleId, did.toString(), department, "2");

    }

    @OnClick({R.id.rl_department, R.id.rl_role})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_department: {
                if (APPUtil.isTabletDevice(mContext)) {
                    SelDevelopFragment selDevelopFragment = new SelDevelopFragment();
                    Bundle bundle = new Bundle();
                    // Hands the current selection to the department picker screen.
                    bundle.putStringArrayList("departmentId", departmentId);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), selDevelopFragment.getClass(), ContactAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("departmentId", departmentId);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "SelDevelopFragment");
                    startActivity(intent);
                }
            }
            break;
            case R.id.rl_role: {
                // Every tap fetches the role list again; the reply reaches
                // onSuccess(AddInputBean), which opens the picker.
                addInputRole.publicinfo(SpUtils.getToken(mContext), "2", "");
            }
            break;

        }
    }


    private void popupRole(List<String> list) {
        // options1 is the chosen index, which lines up with roleList because both lists are built
        // in the same loop.
        pvTextSizeOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, v) -> {
            AddInputPublicBean addInputPublicBean = roleList.get(options1);
            tvRole.setText(addInputPublicBean.getName());
            roleId = addInputPublicBean.getId();
        }).setLayoutRes(R.layout.widget_layout_pickerview_options, v -> {
            Button btnCancel = v.findViewById(R.id.btnCancel);
            TextView tvTitle = v.findViewById(R.id.tvTitle);
            tvTitle.setText("");
            Button btnSubmit = v.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(v1 -> {
                // Submit reports the current choice through returnData and then closes; cancel
                // only closes.
                pvTextSizeOptions.returnData();
                pvTextSizeOptions.dismiss();
            });
            btnCancel.setOnClickListener(v1 -> {
                pvTextSizeOptions.dismiss();
            });
        }).isDialog(false).build();
        pvTextSizeOptions.setPicker(list);
        pvTextSizeOptions.show();
    }

    @Override
    public void onSuccess(AddInputBean mAddInputBean) {
        // The lists are rebuilt and the picker shown only when roles came back, so an empty reply
        // changes nothing.
        List<AddInputBean.DataBean.RoleListBean> role_list = mAddInputBean.getData().getRole_list();
        if (role_list.size() > 0) {
            roleList.clear();
            roleListString.clear();
            for (int i = 0; i < role_list.size(); i++) {
                // The numeric rid is turned into a String by concatenation.
                AddInputPublicBean addInputPublicBean = new AddInputPublicBean(role_list.get(i).getName(), role_list.get(i).getRid() + "");
                roleList.add(addInputPublicBean);
                roleListString.add(role_list.get(i).getName());
            }
            popupRole(roleListString);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    @Override
    public void onAddMemberSuccess(BaseBean mBaseBean) {
        // Both branches show the same toast. The continue branch clears the inputs, the role and
        // the departments, and also the cached role lists, so the next role tap starts from a
        // fresh fetch.
        if (!isContinueSave) {
            ToastUtils.showShort(mContext, getString(R.string.add_success));
            FragmentManagerUtil.popBackStack(getFragmentManager(), mContext);
        } else {
            ToastUtils.showShort(mContext, getString(R.string.add_success));
            etPosition.setText("");
            etMobile.setText("");
            etName.setText("");
            roleId = "";
            tvRole.setText("");
            departmentId.clear();
            tvDepartment.setText("");
            dpList.clear();
            roleList.clear();
            roleListString.clear();
        }
    }
}
