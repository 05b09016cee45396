/*
 * Drives a form that creates a new conference, or a class when the isModes argument is set, and
 * edits an existing one; the "flag" argument ("create" or "details") picks the path. Sub-screens
 * for mode, repeat rule, introduction and documents open as fragments on tablets or through
 * NextActivity on phones. They report back through EventBus events, and the subscriber methods
 * fold those into the form's fields. The header's right button gathers the form into a start time,
 * an end time computed from the chosen duration, a one-letter repeat code and the camera switch
 * states, then calls the matching ConfPresenter method. The presenter answers through the
 * EditConfView and CreateConfView callbacks, which show a toast and then navigate away or post
 * events for other screens.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.event.BackAddConfDocEvent;
import com.ralnoren.khbnew.ui.home_all.event.ConfAgainEvent;
import com.ralnoren.khbnew.ui.home_all.event.ConfIntroduceEvent;
import com.ralnoren.khbnew.ui.home_all.event.ConfModeEvent;
import com.ralnoren.khbnew.ui.home_all.event.FinishEvent;
import com.ralnoren.khbnew.ui.meeting_all.event.RefreshConfEvent;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.MaxTextLengthFilter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.CreateConfView;
import com.ralnoren.khbnew.view.conf.EditConfView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;
import com.ralnoren.khbnew.widget.TimeOrOptionSelector.OptionsPickerView;
import com.ralnoren.khbnew.widget.TimeOrOptionSelector.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditNonNormalConfFragment extends BaseFragment implements EditConfView, CreateConfView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_item_again)
    TextView tvItemAgain;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ni_conf_details)
    NormalItemView normalItemView;
    @BindView(R.id.open_camera)
    ChooseNormalItemView open_camera;
    @BindView(R.id.open_main_camera)
    ChooseNormalItemView open_main_camera;
    @BindView(R.id.tv_conf_time)
    TextView tvConfTime;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.btn_next)
    NormalButton btnNext;
    /**
     * Rebuilt by popupTimeLong on every tap of the duration row.
     */
    private OptionsPickerView pvTimeLongOptions;
    @BindView(R.id.option_right3)
    ImageView ivOptionRight3;

    private static final String TAG = "EditNormalConfFragment";
    /**
     * The two presenters are separate instances with this fragment as their view; edit calls go to
     * this one and create calls to createConfPresenter.
     */
    private ConfPresenter editConfPresenter;
    /**
     * Set in initView from the flag argument and read by the header's right button to choose
     * between the create and edit requests.
     */
    private int mFlag = 0;// 0:代表创建 1：修改
    /**
     * Id of the conference being edited, taken from the detail argument and passed to edit.
     */
    private String mCurrentCid;
    private ConfPresenter createConfPresenter;
    /**
     * The five repeat labels built in onCreateView, indexed by mTimesOption; their order must
     * match the n/d/w/s/m codes in onRightClick and refreshView.
     */
    String[] mTimes = null;// 时间：从不，每天，每周
    /**
     * Index 0 to 4 into mTimes, set by ConfAgainEvent or by refreshView from the stored repeat
     * code.
     */
    private int mTimesOption = 0;
    /**
     * Meeting duration, added to the start time to get the end time; with these defaults a save
     * without using the duration picker gives 1 h 30 min.
     */
    private int mConfHour = 1;
    private int mConfMinute = 30;
    /**
     * Start time in the string form made by TextUtils.getStringTime: the current time on create,
     * the stored start on edit, or the picker's choice; normalParseTime reads it back on save.
     */
    private String mCurrentConfStartTime = "";
    /**
     * Mode key: starts from the argument or the stored default, is replaced by ConfModeEvent or
     * the loaded detail, and is matched in selectMode.
     */
    private String mode;
    @BindView(R.id.ll_1)
    public View ll1;
    @BindView(R.id.ll_2)
    View ll2;
    @BindView(R.id.tv_conf_doc)
    TextView tvConfDoc;
    /**
     * Document IDs as strings, sent as a Gson JSON array when non-empty and as an empty string
     * otherwise; BackAddConfDocEvent replaces the whole list and refreshView appends to it.
     */
    private ArrayList<String> confdoc = new ArrayList<>();
    @BindView(R.id.tv_doc)
    TextView tvDoc;
    /**
     * Introduction text, set by ConfIntroduceEvent or the loaded detail and sent unchanged on
     * save.
     */
    private String mDetailMsg = "";
    @BindView(R.id.tv_psd_name)
    TextView tvPsdName;
    @BindView(R.id.tv_mode_name)
    TextView tvModeName;
    @BindView(R.id.tv_time_name)
    TextView tvTimeName;
    @BindView(R.id.et_main_password)
    EditText etMainPassword;
    /**
     * When true the form uses class wording, the mode picker ignores taps, and createclass is
     * called instead of create.
     */
    private boolean isModes;
    /**
     * The flag argument, "create" or "details"; it also decides whether the header shows a back
     * arrow.
     */
    private String stepFromFlag;
    /**
     * The type argument: 0 opens the detail screen after creation, and any other value posts
     * FinishEvent instead.
     */
    private int type;
    @BindView(R.id.rl_confdoc)
    RelativeLayout rlConfdoc;
    @BindView(R.id.view_confdoc)
    View viewConfdoc;
    /**
     * Header title, taken from the headName argument.
     */
    private String headName;


    /**
     * Reads every argument before initView, because initView and its helpers depend on the flag,
     * mode, isModes and type. The EventBus registration here is paired with the unregister in
     * onDestroyView, so sub-screen events reach this fragment only while its views exist.
     * Presenter callbacks arrive in the success and onError methods below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_set_conf_fragment_vymeetcontent, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        type = getArguments().getInt("type",0);
        Log.i("sssssss",SpUtils.getSwitches(mContext).getDefaultConfMode());
        isModes = getArguments().getBoolean("isModes",false);
        // Falls back to the stored default conference mode when no mode argument is given.
        mode = getArguments().getString("mode",SpUtils.getSwitches(mContext).getDefaultConfMode());
        stepFromFlag = getArguments().getString("flag");
        headName = getArguments().getString("headName");
        // Position i holds the label for the repeat code at the same position in the switch in
        // onRightClick.
        mTimes = new String[]{getString(R.string.never_), getString(R.string.every_day), getString(R.string.every_week), getString(R.string.every_double_week), getString(R.string.every_month)};
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        editConfPresenter = new ConfPresenter(mContext, this);
        createConfPresenter = new ConfPresenter(mContext, this);
        // Limits the conference name to 30 characters.
        etInputContent.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 30)});
        initView();

        return view;
    }

    /**
     * Removes the subscriber registered in onCreateView; a recreated view registers again there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Result of the repeat picker: stores the chosen index, which must lie in 0 to 4 to fit
     * mTimes, and shows its label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confAgain(ConfAgainEvent event) {
        mTimesOption = event.getOption();
        tvItemAgain.setText(mTimes[mTimesOption]);
    }

    /**
     * Replaces the document ID list with the one chosen on the document screen and shows the
     * display name that comes with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddConfDoc(BackAddConfDocEvent event) {
        confdoc = event.getList();
        tvDoc.setText(event.getName());
    }

    /**
     * Applies a mode chosen on the mode screen, which resets both camera switches to that mode's
     * defaults.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confMode(ConfModeEvent event) {
        mode = event.getConfMode();
        selectMode(mode);
    }

    /**
     * Keeps the introduction text for the next save; nothing on screen changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confIntroduce(ConfIntroduceEvent event) {
        mDetailMsg = event.getIntroduce();
    }

    /**
     * Hides the next button, then sets up either the create form (mFlag 0) or the edit form (mFlag
     * 1) from the flag; any other flag value skips both branches.
     */
    private void initView() {
        btnNext.setVisibility(View.GONE);
        switch (stepFromFlag) {
            case "create":
                mFlag = 0;
                // Title choice: the class title when isModes, otherwise the schedule title for
                // type 0 and the customer-service video title for any other type.
                initHeaderView(getString(isModes?R.string.create_class_title:type == 0 ? R.string.schedule_ : R.string.video_customer_service), getString(R.string.complete_));
                initCreateView();
                break;
            case "details":
                mFlag = 1;
                initHeaderView(getString(R.string.edit_conf), getString(R.string.save_));
                initEditView();
                break;
        }
    }

    /**
     * Loads the serialized conference detail from the arguments, keeps its cid for the edit call
     * and fills the form from it.
     */
    private void initEditView() {
        ConfDetailBean.ConfdetailBean detailBean = (ConfDetailBean.ConfdetailBean) getArguments().getSerializable("confdetailBean");
        mCurrentCid = detailBean.getCid();
        refreshView(detailBean);
    }

    /**
     * Seeds the create form. The start time is now, stored both as the parseable string and as
     * display text, and the name hint is the user's nickname plus a suffix. When isModes, the
     * labels switch to class wording, both camera switches are turned on and enabled, and the mode
     * text comes from the name argument; otherwise selectMode applies the current mode.
     */
    private void initCreateView() {
        if (isModes) {
            ivOptionRight3.setVisibility(View.INVISIBLE);
        } else {
            ivOptionRight3.setVisibility(View.VISIBLE);
        }
        Calendar calendar = Calendar.getInstance();
        // Next moves from the first section to the second, and onBackPressed reverses the move.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
            }
        });
        mCurrentConfStartTime = TextUtils.getStringTime(calendar);
        tvTime.setText(TextUtils.getLongTime(calendar));
        etInputContent.setHint(SpUtils.getUserInfo(mContext).getNickname() + getString(isModes?R.string.create_class_name:R.string.conf_home_for));
        tvModeName.setText(getString(isModes?R.string.create_class_modename:R.string.conf_mode));
        tvConfDoc.setText(getString(isModes?R.string.create_class_confname:R.string.conf_doc));
        tvTimeName.setText(getString(isModes?R.string.create_class_timename:R.string.conf_time_long));
        tvPsdName.setText(getString(isModes?R.string.create_class_psdname:R.string.conf_password));
        normalItemView.setTvName(getString(isModes?R.string.create_class_introname:R.string.conf_detail));
        if (isModes){
            open_camera.getmTbtn().setChecked(true);
            open_main_camera.getmTbtn().setChecked(true);
            open_camera.getmTbtn().setEnabled(true);
            open_main_camera.getmTbtn().setEnabled(true);
            tvMode.setText(getArguments().getString("name"));
        }else {
            selectMode(mode);
        }
    }
    /**
     * Returns true when the back press was used to return from the second section to the first;
     * false lets the caller handle it as usual.
     */
    public boolean onBackPressed(){
        if (ll1.getVisibility() == View.GONE){
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            return true;
        }else {
            return false;
        }
    }

    /**
     * The back arrow and its pop action share one condition: edit mode, a phone, or a true hasLeft
     * argument. On a tablet create screen without hasLeft there is no back action.
     */
    private void initHeaderView(String title, String rightContent) {
        if ("details".equals(stepFromFlag) || !APPUtil.isTabletDevice(mContext) || getArguments().getBoolean("hasLeft", false))
            headerView.setLeftImage(true);
        headerView.setHeader(headName)
                .setRightText(rightContent)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        if ("details".equals(stepFromFlag) || !APPUtil.isTabletDevice(mContext) || getArguments().getBoolean("hasLeft", false))
                            FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);

                    }

                    // Builds the save request. The end time is the start plus mConfHour hours and
                    // mConfMinute minutes, so a 14:00 start with 1 h 30 min ends at 15:30, and
                    // Calendar carries into the next day when needed. The start is reformatted
                    // through normalParseTime and getStringTime so both times share one format.
                    @Override
                    public void onRightClick() {
                        String confName = etInputContent.getText().toString().trim();
                        Calendar startCalendar = TextUtils.normalParseTime(mCurrentConfStartTime);
                        String startTime = TextUtils.getStringTime(startCalendar);
                        startCalendar.add(Calendar.HOUR_OF_DAY, mConfHour);
                        startCalendar.add(Calendar.MINUTE, mConfMinute);
                        String endTime = TextUtils.getStringTime(startCalendar);
                        LogUtils.e(startTime + "---" + endTime);
                        String defaultPsd = etPassword.getText().toString().trim();
                        String repeat = "";
                        // Maps the repeat index to its one-letter code, the inverse of the switch
                        // in refreshView; an index outside 0 to 4 leaves repeat empty.
                        switch (mTimesOption) {
                            case 0:
                                repeat = "n";
                                break;
                            case 1:
                                repeat = "d";
                                break;
                            case 2:
                                repeat = "w";
                                break;
                            case 3:
                                repeat = "s";
                                break;
                            case 4:
                                repeat = "m";
                                break;
                        }
                        // Create path: an empty name becomes the nickname plus the default suffix.
                        // Each switch state becomes "1" or "0", and the document list goes as a
                        // JSON array only when at least one document was chosen.
                        if (mFlag == 0) {

                            Log.i("svsvsdv", mode);
                            if (isModes){
                                createConfPresenter.createclass(SpUtils.getToken(mContext),
                                        TextUtils.isEmpty(confName) ? SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.conf_home_for) : confName,
                                        mDetailMsg, startTime, endTime, defaultPsd,  etMainPassword.getText().toString().trim(), repeat,
                                        "0", open_main_camera.getmTbtn().isChecked()?"1":"0", open_camera.getmTbtn().isChecked()?"1":"0", "0", mode, confdoc != null && confdoc.size() > 0 ? new Gson().toJson(confdoc) : ""
                                );
                            } else {
                                createConfPresenter.create(SpUtils.getToken(mContext),
                                        TextUtils.isEmpty(confName) ? SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.conf_home_for) : confName,
                                        mDetailMsg, startTime, endTime, defaultPsd,  etMainPassword.getText().toString().trim(), repeat,
                                        "0", open_main_camera.getmTbtn().isChecked()?"1":"0", open_camera.getmTbtn().isChecked()?"1":"0", "0", mode, confdoc != null && confdoc.size() > 0 ? new Gson().toJson(confdoc) : ""
                                );
                            }
                        } else {
                            // Edit path: the existing name is held in the hint, so an empty field
                            // keeps it; the nickname fallback applies only when the hint is also
                            // empty.
                            if (TextUtils.isEmpty(confName)) {
                                confName = etInputContent.getHint().toString().trim();
                            }
                            editConfPresenter.edit(SpUtils.getToken(mContext),
                                    TextUtils.isEmpty(confName) ? SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.conf_home_for) : confName,
                                    mDetailMsg, startTime, endTime, defaultPsd, etMainPassword.getText().toString().trim(), repeat, mCurrentCid, "0",
                                    open_main_camera.getmTbtn().isChecked()?"1":"0", open_camera.getmTbtn().isChecked()?"1":"0", "0",mode,confdoc != null && confdoc.size() > 0 ? new Gson().toJson(confdoc) : ""
                            );
                        }
                    }
                });
    }

    /**
     * Opens the sub-screens. On tablets each one is added as a fragment into the HomeAllFragment
     * container with a Bundle; on phones the same Bundle goes to NextActivity with a tag naming
     * the fragment to show. Each screen gets the current value so it can preselect it, and its
     * answer returns through the EventBus subscribers above.
     */
    @OnClick({R.id.ll_confMode, R.id.ll_time_long, R.id.ni_conf_details, R.id.rl_start_time, R.id.rl_item_again, R.id.rl_confdoc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_confMode:
                // For a class the mode cannot be changed, so the tap does nothing.
                if (!isModes) {
                    if (APPUtil.isTabletDevice(mContext)) {
                        ConfModeFragment confModeFragment = new ConfModeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("confMode", mode);
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), confModeFragment.getClass(), HomeAllFragment.id, bundle);

                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("confMode", mode);
                        intent.putExtras(bundle);
                        intent.putExtra("tag", "ConfModeFragment");
                        startActivity(intent);
                    }
                }

                break;
            case R.id.ll_time_long:
                popupTimeLong();
                break;
            case R.id.ni_conf_details:
                Bundle bundle = new Bundle();
                bundle.putString("msg", mDetailMsg);
                bundle.putBoolean("isModes",isModes);
                bundle.putString("flag", "conf");
                if (APPUtil.isTabletDevice(mContext)) {
                    ConfIntroduceFragment confIntroduceFragment = new ConfIntroduceFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), confIntroduceFragment.getClass(), HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ConfIntroduceFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_start_time:
                textSelector();
                break;
            case R.id.rl_item_again:
                if (APPUtil.isTabletDevice(mContext)) {
                    ConfAgainFragment confAgainFragment = new ConfAgainFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("option", mTimesOption);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), confAgainFragment.getClass(), HomeAllFragment.id, bundle1);

                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("option", mTimesOption);
                    intent.putExtras(bundle1);
                    intent.putExtra("tag", "ConfAgainFragment");
                    startActivity(intent);
                }
                break;
            case R.id.rl_confdoc:
                if (APPUtil.isTabletDevice(mContext)) {
                    AddConfDocFragment addConfDocFragment = new AddConfDocFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putStringArrayList("confdoc", confdoc);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), addConfDocFragment.getClass(), HomeAllFragment.id, bundle1);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putStringArrayList("confdoc", confdoc);
                    intent.putExtras(bundle1);
                    intent.putExtra("tag", "AddConfDocFragment");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows a year-to-minute picker limited to the span from now to one year ahead, with now
     * preselected. A valid choice is stored as a string and redisplayed after a parse round trip.
     */
    private void textSelector() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Date curDate = new Date();
        startDate.setTime(curDate);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(curDate);
        endDate.add(Calendar.YEAR, 1);
        TimePickerView pvTimeStart = new TimePickerView.Builder(mContext, (date, v) -> {
            // Checked against the moment of confirmation, so leaving the preselected time
            // unchanged is rejected with a toast and the start time stays as it was.
            if (date.getTime() <= new Date().getTime()) {
                ToastUtils.showShort(mContext, getString(R.string.choose_time_must_big_than_current));
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String timeStr = TextUtils.getStringTime(calendar);
            mCurrentConfStartTime = timeStr;
            tvTime.setText(TextUtils.getLongTime(TextUtils.normalParseTime(timeStr)));
            LogUtils.e(timeStr);
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.certain_))//确认按钮文字
                .setContentSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))//滚轮文字大小
                .setTitleSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))//标题文字大小
                .setSubCalSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_small_size)))
                .setTitleText(getString(R.string.start_time))//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.largeTextColor))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.mainColor))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.mainColor))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.pickerview_bg_topbar))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.backgroundColorNormal))//滚轮背景颜色
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(getString(R.string.year_), getString(R.string.month_), getString(R.string.day_), getString(R.string.hour_), getString(R.string.minutes_), "")//年月日时分的标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTimeStart.show();
    }

    /**
     * Two-wheel duration picker: whole hours 0 to 23 and minutes in 15-minute steps.
     */
    private void popupTimeLong() {
        //选项1
        List<String> hours = new ArrayList<>(); //时
        for (int i = 0; i < 24; i++) {
            hours.add(i + "小时");
        }

        //选项2
        List<String> minutes = new ArrayList<>(); //分
        // The bound 60 + 5 lets the loop run once more at i = 60, so the minute wheel holds 0, 15,
        // 30, 45 and 60.
        for (int i = 0; i < 60 + 5; i += 15) {
            minutes.add(i + "分钟");
        }

        pvTimeLongOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Wheel positions become the duration: the hour position is the hour count and the
                // minute position times 15 gives the minutes, so positions 1 and 2 give 1 h 30
                // min.
                mConfHour = options1;
                mConfMinute = options2 * 15;

                // Zero hours with zero minutes shows an error toast instead of a label; otherwise
                // a zero part is left out of the label, so positions 0 and 2 show only 30 minutes.
                if (options1 == 0 && options2 == 0) {
                    ToastUtils.showShort(mContext, getString(R.string.set_time_error));
                } else if (options1 == 0) {
                    tvConfTime.setText(mConfMinute + "分钟");
                } else if (options2 == 0) {
                    tvConfTime.setText(options1 + "小时");
                } else {
                    tvConfTime.setText(options1 + "小时" + mConfMinute + "分钟");
                }

            }
        })
                .setTitleText(getString(isModes?R.string.create_class_timename:R.string.conf_time_long))//标题文字
                .setContentTextSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))//滚轮文字大小
                .setTitleSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))//标题文字大小
                .setSubCalSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_center_size)))
                .isDialog(false)
                .build();

        pvTimeLongOptions.setNPicker(hours, minutes, null);
        pvTimeLongOptions.show();
    }

    /**
     * Fills the edit form from a loaded conference. The duration comes from stop minus start in
     * whole minutes: 10:00 to 11:45 gives 105, so mConfHour is 1 and mConfMinute is 45, and saving
     * without edits keeps the same end time. The stored start becomes mCurrentConfStartTime, so a
     * save without using the picker sends it again.
     */
    private void refreshView(ConfDetailBean.ConfdetailBean confdetailBean) {
        // The stored name goes into the hint rather than the text; onRightClick falls back to the
        // hint when the field is left empty.
        etInputContent.setHint(confdetailBean.getName());
        tvTime.setText(TextUtils.getLongTime(TextUtils.normalParseTime(confdetailBean.getStartTime())));
        long timeLong = TextUtils.compareTime(confdetailBean.getStartTime(), confdetailBean.getStopTime());
        tvConfTime.setText(TextUtils.getHM(timeLong));
        long confMinutes = (TextUtils.normalParseTime(confdetailBean.getStopTime()).getTimeInMillis() - TextUtils.normalParseTime(confdetailBean.getStartTime()).getTimeInMillis()) / 60000;
        mConfHour = (int) (confMinutes / 60);
        mConfMinute = (int) (confMinutes % 60);
        String repeat = confdetailBean.getRepeat();
        // Inverse of the mapping in onRightClick; an unknown code keeps mTimesOption at its
        // current value.
        switch (repeat) {
            case "n":
                mTimesOption = 0;
                break;
            case "d":
                mTimesOption = 1;
                break;
            case "w":
                mTimesOption = 2;
                break;
            case "s":
                mTimesOption = 3;
                break;
            case "m":
                mTimesOption = 4;
                break;

        }
        tvItemAgain.setText(mTimes[mTimesOption]);
        etMainPassword.setText(confdetailBean.getMainPassword());
        etPassword.setText(confdetailBean.getNormalPassword());
        mDetailMsg = confdetailBean.getDetail();
        mode = confdetailBean.getConfMode();
        // selectMode sets the switches' enabled state and default checks for the mode; the checks
        // just below then replace the checked state with the values saved on the conference.
        selectMode(mode);
        if (confdetailBean.getParticipantVideo() == 1){
            open_camera.getmTbtn().setChecked(true);
        }else{
            open_camera.getmTbtn().setChecked(false);
        }
        if (confdetailBean.getMainVideo() == 1){
            open_main_camera.getmTbtn().setChecked(true);
        }else {
            open_main_camera.getmTbtn().setChecked(false);
        }

        // Builds a comma-separated list of document names for display and adds each document ID to
        // confdoc; with no documents, both the display and the list are left as they were.
        List<ConfDetailBean.ConfdetailBean.ConfdocListBean> confdocList = confdetailBean.getConfdocList();
        if (confdocList != null && confdocList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < confdocList.size(); i++) {
                if (i == confdocList.size() - 1) {
                    stringBuffer.append(confdocList.get(i).getNameX());
                } else {
                    stringBuffer.append(confdocList.get(i).getNameX() + ",");
                }
                confdoc.add(confdocList.get(i).getDocId() + "");

            }
            tvDoc.setText(stringBuffer.toString());
        }

        mCurrentConfStartTime = confdetailBean.getStartTime();
    }



    /**
     * Sets the camera switches and mode label for one of four mode keys. freeCamera turns both
     * switches on and enabled; mainCamera and mainBroadcast turn the participant switch off and
     * lock it while the main switch stays on; intercom turns both off and locks them. Any other
     * key changes nothing.
     */
    private void selectMode(String mode) {
        switch (mode) {
            case "freeCamera":
                open_camera.getmTbtn().setChecked(true);
                open_main_camera.getmTbtn().setChecked(true);
                open_camera.getmTbtn().setEnabled(true);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.freeCamera));
                break;
            case "mainCamera":
                open_camera.getmTbtn().setChecked(false);
                open_main_camera.getmTbtn().setChecked(true);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.mainCamera));
                break;
            case "mainBroadcast":
                open_camera.getmTbtn().setChecked(false);
                open_main_camera.getmTbtn().setChecked(true);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.mainBroadcast));
                break;
            case "intercom":
                open_camera.getmTbtn().setChecked(false);
                open_main_camera.getmTbtn().setChecked(false);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(false);
                tvMode.setText(getString(R.string.intercom));
                break;
        }
    }

    /**
     * Edit succeeded: shows a toast, posts RefreshConfEvent so listening lists can reload, and
     * pops this fragment.
     */
    @Override
    public void onEditConfSuccess(String data) {
        ToastUtils.showShort(mContext, getString(R.string.change_success));
        EventBus.getDefault().post(new RefreshConfEvent());
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    /**
     * Shared failure callback for both presenters; it shows the message.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    /**
     * Create succeeded. For type 0 in the create flow, it opens the new conference's details with
     * its cid: as a fragment on tablets, or through NextActivity on phones, where the current
     * activity is then finished through AppManager. For any other type it posts FinishEvent(1) for
     * other screens to handle.
     */
    @Override
    public void onCreateConfSuccess(CidBean data) {
        ToastUtils.showShort(mContext, getString(R.string.create_conf_success));
        if (type == 0){
            if ("create".equals(stepFromFlag)) {
                Bundle bundle = new Bundle();
                bundle.putString("cid", data.getData().getCid());
                bundle.putBoolean("isModes",isModes);
                if (APPUtil.isTabletDevice(mContext)) {
                    ConfListDetailsFragment confListDetailsFragment = new ConfListDetailsFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), confListDetailsFragment.getClass(), HomeAllFragment.id, bundle);

                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ConfListDetailsFragment");
                    startActivity(intent);
                    AppManager.getAppManager().finishActivity();
                }


            }
        }else {
            EventBus.getDefault().post(new FinishEvent(1));

        }



    }
}
