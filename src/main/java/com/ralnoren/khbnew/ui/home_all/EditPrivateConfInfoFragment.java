/*
 * Lets the user edit a personal conference, or a broadcast room when the "type" argument is
 * non-zero, starting from a ConfDetailBean passed in the arguments. onCreateView binds the views,
 * registers with EventBus, reads the arguments and fills the form through refreshView. The name,
 * mode and document rows open sub-screens: a fragment on tablets, or NextActivity on phones. The
 * EventBus handlers write posted name, mode and document changes into the form and into the shared
 * mode and confdoc fields. The Complete button sends all of this to ConfPresenter.edit, and
 * onEditConfSuccess posts a refresh event and leaves the screen.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.event.BackAddConfDocEvent;
import com.ralnoren.khbnew.ui.home_all.event.ConfModeEvent;
import com.ralnoren.khbnew.ui.home_all.event.PrivateConfNameEvent;
import com.ralnoren.khbnew.ui.home_all.event.RefreshPrivateConfInfo;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.MaxTextLengthFilter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.EditConfView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 编辑个人会议
 */
public class EditPrivateConfInfoFragment extends BaseFragment implements EditConfView {
    private static final String TAG = "EditPrivateConfInfoFragment";

    @BindView(R.id.header_view)
    HeaderView headerView;

    @BindView(R.id.open_camera)
    ChooseNormalItemView open_camera;

    @BindView(R.id.open_main_camera)
    ChooseNormalItemView open_main_camera;


    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_main_password)
    EditText etMainPassword;

    @BindView(R.id.tv_conf_name)
    TextView tvConfName;

    @BindView(R.id.ll_conf_name_user_info)
    LinearLayout llConfNameUserInfo;

    @BindView(R.id.tv_live_id)
    TextView tvLiveId;

    @BindView(R.id.tv_live_name)
    TextView tvLiveName;

    @BindView(R.id.tv_live_psd)
    TextView tvLivePsd;

    @BindView(R.id.tv_mode)
    TextView tvMode;

    @BindView(R.id.tv_conf_id)
    TextView tvConfId;

    @BindView(R.id.rl_confdoc)
    RelativeLayout rlConfdoc;

    @BindView(R.id.view_confdoc)
    View viewConfdoc;

    @BindView(R.id.tv_doc)
    TextView tvDoc;

    /**
     * Created in onCreateView with this fragment as its EditConfView, so edit results come back
     * through onEditConfSuccess or onError.
     */
    private ConfPresenter editConfPresenter;
    /**
     * Read from the "confdetailBean" argument and dereferenced in refreshView and on Complete
     * without a null check, so the caller must always supply it.
     */
    private ConfDetailBean.ConfdetailBean confdetailBean;
    /**
     * 0 selects conference wording and enables saving; any other value only switches labels to
     * broadcast-room wording.
     */
    private int mType;
    /**
     * Mode key sent on save and handed to ConfModeFragment; refreshView and confMode overwrite it
     * with the loaded or chosen mode.
     */
    private String mode = "freeCamera";
    /**
     * Document ids as strings; sent to AddConfDocFragment and serialized to JSON on save.
     */
    private ArrayList<String> confdoc = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_conf_info, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events only reach this fragment while
        // its view exists.
        EventBus.getDefault().register(this);
        mType = getArguments().getInt("type", 0);
        confdetailBean = (ConfDetailBean.ConfdetailBean) getArguments().getSerializable("confdetailBean");
        editConfPresenter = new ConfPresenter(mContext, this);
        // The document row and its companion view appear only when the stored switches enable
        // document sharing.
        if(SpUtils.getSwitches(mContext).isShareDocument()) {
            rlConfdoc.setVisibility(View.VISIBLE);
            viewConfdoc.setVisibility(View.VISIBLE);
        } else {
            rlConfdoc.setVisibility(View.GONE);
            viewConfdoc.setVisibility(View.GONE);
        }
        // Header and form are set up after the presenter and bean exist, because both read mType
        // and confdetailBean.
        initHeaderView();
        refreshView();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConfName(PrivateConfNameEvent event) {
        tvConfName.setText(event.getName());
    }


    /**
     * Replaces the whole id list with the posted one rather than merging, and shows the event's
     * name text in the document row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddConfDoc(BackAddConfDocEvent event) {
        confdoc = event.getList();
        tvDoc.setText(event.getName());
    }

    /**
     * Repeats the mode handling in refreshView. A mode string matching no case is still stored in
     * mode, but it leaves the toggles and label unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confMode(ConfModeEvent event) {
        mode = event.getConfMode();
        switch (event.getConfMode()) {
            case "freeCamera"://自由主讲
                open_camera.getmTbtn().setEnabled(true);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.freeCamera));
                break;
            case "mainBroadcast"://主播
                // Modes that forbid participant video uncheck and lock that toggle, so a save then
                // sends "0" for it.
                open_camera.getmTbtn().setChecked(false);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.mainBroadcast));
                break;
            case "mainCamera"://主摄像头
                open_camera.getmTbtn().setChecked(false);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.mainCamera));
                break;
            case "intercom"://对讲模式
                open_camera.getmTbtn().setChecked(false);
                open_main_camera.getmTbtn().setChecked(false);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(false);
                tvMode.setText(getString(R.string.intercom));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void refreshView() {
        // With mType 0 each label uses conference wording; with any other value it uses
        // broadcast-room wording.
        tvLiveId.setText(getString(mType == 0 ? R.string.self_conf_id : R.string.personal_broadcast_ID));
        tvLiveName.setText(getString(mType == 0 ? R.string.confHomeName : R.string.the_name_of_the_studio));
        tvLivePsd.setText(getString(mType == 0 ? R.string.conf_password : R.string.living_room_pwd));
        tvConfId.setText(TextUtils.addFlag(confdetailBean.getCid()));
        tvConfName.setText(confdetailBean.getName());
        etPassword.setText(confdetailBean.getNormalPassword());
        etMainPassword.setText(confdetailBean.getMainPassword());
        // Both password fields are capped at the length in R.integer.confpsd_length by the app's
        // MaxTextLengthFilter.
        etPassword.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, mContext.getResources().getInteger(R.integer.confpsd_length))});
        etMainPassword.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, mContext.getResources().getInteger(R.integer.confpsd_length))});
        // A flag value of 1 checks the toggle; any other value, 0 or otherwise, leaves it
        // unchecked.
        if (confdetailBean.getParticipantVideo() == 1) {
            open_camera.getmTbtn().setChecked(true);
        } else {
            open_camera.getmTbtn().setChecked(false);
        }
        if (confdetailBean.getMainVideo() == 1) {
            open_main_camera.getmTbtn().setChecked(true);
        } else {
            open_main_camera.getmTbtn().setChecked(false);
        }

        // Builds a comma-joined list of document names for display while collecting their ids. For
        // names "a" and "b" with ids 7 and 9, the row shows "a,b" and confdoc gains "7" and "9".
        List<ConfDetailBean.ConfdetailBean.ConfdocListBean> list = confdetailBean.getConfdocList();
        if(list != null && list.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for(int i=0; i < list.size(); i++) {
                // The last item gets no trailing comma, so a single document shows as just its
                // name.
                if(i == list.size() - 1) {
                    stringBuffer.append(list.get(i).getNameX());
                } else {
                    stringBuffer.append(list.get(i).getNameX() + ",");
                }

                // Appends to confdoc rather than replacing it, and converts each numeric id to a
                // string by concatenating it with an empty string.
                confdoc.add(list.get(i).getDocId() + "");
            }
            tvDoc.setText(stringBuffer.toString());
        }

        // Runs after the video toggles are set, so a restrictive mode can override the loaded
        // video flags.
        mode = confdetailBean.getConfMode();
        switch (confdetailBean.getConfMode()) {
            case "freeCamera"://自由主讲
                open_camera.getmTbtn().setEnabled(true);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.freeCamera));
                break;
            case "mainBroadcast"://主播
                open_camera.getmTbtn().setChecked(false);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.mainBroadcast));
                break;
            case "mainCamera"://主摄像头
                open_camera.getmTbtn().setChecked(false);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.mainCamera));
                break;
            case "intercom"://对讲模式
                open_camera.getmTbtn().setChecked(false);
                open_main_camera.getmTbtn().setChecked(false);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(false);
                tvMode.setText(getString(R.string.intercom));
                break;
        }
    }

    private void initHeaderView() {
        int titleType = getArguments().getInt("titleType", 0);
        // The Cancel text shows on phones, or on tablets when titleType is 0. A tablet with
        // titleType 1 gets no Cancel text.
        if (titleType == 0 || !APPUtil.isTabletDevice(mContext)) {
            headerView.setLeftText(getString(R.string.cancel_));
        }
        headerView.setHeader(getString(R.string.edit_)).setRightText(getString(R.string.complete_)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // Uses the same condition as the label, so the left button only closes the screen
                // when Cancel is shown.
                if (titleType == 0 || !APPUtil.isTabletDevice(mContext)) {
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                }
            }

            @Override
            public void onRightClick() {
                String confName = tvConfName.getText().toString();
                String password = etPassword.getText().toString().trim();
                String mainPassword = etMainPassword.getText().toString().trim();
                // Only a conference (mType 0) is saved; with any other type, Complete does nothing
                // here.
                if (mType == 0) {
                    // When the app's TextUtils reports the name empty, it falls back to the user's
                    // nickname plus the conf_home_for string. Times, detail, repeat and cid come
                    // unchanged from the loaded bean. The toggles become "1" or "0", main camera
                    // before participant camera. The ids become a JSON array such as ["7","9"], or
                    // an empty string when there are none.
                    editConfPresenter.edit(SpUtils.getToken(mContext), TextUtils.isEmpty(confName) ? SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.conf_home_for) : confName, confdetailBean.getDetail(), confdetailBean.getStartTime(), confdetailBean.getStopTime(), password, mainPassword, confdetailBean.getRepeat(), confdetailBean.getCid(), "0", open_main_camera.getmTbtn().isChecked() ? "1" : "0", open_camera.getmTbtn().isChecked() ? "1" : "0", "0", mode, confdoc != null && confdoc.size() > 0 ? new Gson().toJson(confdoc) : "");
                }
            }
        });
    }

    /**
     * Each row opens its sub-screen with the current value. Tablets add the fragment into the
     * HomeAllFragment.id container, while phones start NextActivity with a "tag" extra naming the
     * fragment to show.
     */
    @OnClick({R.id.ll_conf_name_user_info, R.id.ll_confMode, R.id.rl_confdoc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_confMode:
                if (APPUtil.isTabletDevice(mContext)) {
                    ConfModeFragment fragment = new ConfModeFragment();
                    Bundle bundle = new Bundle();
                    // Passes the current mode so the chooser can start from the mode now in
                    // effect.
                    bundle.putString("confMode", mode);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("confMode", mode);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ConfModeFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_conf_name_user_info:
                if (APPUtil.isTabletDevice(mContext)) {
                    EditPrivateConfInfoConfNameFragment fragment = new EditPrivateConfInfoConfNameFragment();
                    Bundle bundle = new Bundle();
                    // Sends the name as currently shown, which may already hold an edit not yet
                    // saved.
                    bundle.putString("name", tvConfName.getText().toString());
                    bundle.putInt("type", mType);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", tvConfName.getText().toString());
                    bundle.putInt("type", mType);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "EditPrivateConfInfoConfNameFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_confdoc:
                if (APPUtil.isTabletDevice(mContext)) {
                    AddConfDocFragment fragment = new AddConfDocFragment();
                    Bundle bundle = new Bundle();
                    // Passes the current id list so the document picker opens with the existing
                    // selection.
                    bundle.putStringArrayList("confdoc", confdoc);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("confdoc", confdoc);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "AddConfDocFragment");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Posts RefreshPrivateConfInfo before popping so that screens listening for it can reload the
     * edited conference.
     */
    @Override
    public void onEditConfSuccess(String id) {
        ToastUtils.showShort(mContext, getString(R.string.edit_success));
        EventBus.getDefault().post(new RefreshPrivateConfInfo());
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    /**
     * Only shows the error, keeping the form and its values so the user can retry.
     */
    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }
}
