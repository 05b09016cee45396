/*
 * Runs a two-page form that either schedules a new conference or class, or edits an existing
 * conference, and sends the result to the server through a ConfPresenter. Arguments pick the path:
 * "flag" chooses create or edit, "isModes" switches the labels and the create call to the class
 * variant, and edit mode fills the form from a serialized conference detail bean. Sub-screens for
 * repeat option, introduction, mode and documents open as added fragments on tablets or through
 * NextActivity on phones, and return their picks as EventBus events that the subscriber methods
 * write into the fields. Tapping the header's right button turns the stored start time, duration,
 * repeat index, toggles and document ids into one presenter call, and the view callbacks then show
 * a toast and navigate.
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

/**
 * Serves as both the edit view and the create view, so one instance receives onEditConfSuccess,
 * onCreateConfSuccess and onError from whichever presenter made the request.
 */
public class EditNormalConfFragment extends BaseFragment implements EditConfView, CreateConfView {
    private static final String TAG = "EditNormalConfFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_conf_time)
    TextView tvConfTime;
    @BindView(R.id.tv_item_again)
    TextView tvItemAgain;
    @BindView(R.id.ni_conf_details)
    NormalItemView normalItemView;
    @BindView(R.id.et_main_password)
    EditText etMainPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    /**
     * Chosen in initView from the "flag" argument; the right header button reads it to pick
     * between the create calls and the edit call.
     */
    private int mFlag = 0; // 0 创建 1 修改
    @BindView(R.id.open_camera)
    ChooseNormalItemView open_camera;
    @BindView(R.id.open_main_camera)
    ChooseNormalItemView open_main_camera;
    @BindView(R.id.btn_next)
    NormalButton btnNext;
    /**
     * Labels for the repeat options, filled in onCreateView; indexes 0 to 4 line up with the
     * repeat codes n, d, w, s and m used when submitting and when loading a saved conference.
     */
    String[] mTimes = null;
    private OptionsPickerView pvTimeLongOptions;
    /**
     * Index into mTimes; it is set by ConfAgainEvent or by refreshView, and turned back into a
     * one-letter code on submit.
     */
    private int mTimesOption = 0; // 重复方式
    /**
     * Together with mConfMinute this is the duration added to the start time on submit; the
     * defaults give 1 hour 30 minutes when the user never opens the duration picker.
     */
    private int mConfHour = 1;
    private int mConfMinute = 30;
    /**
     * Holds the start time in the string form of TextUtils.getStringTime; submit parses it again,
     * so any value stored here must be in that form.
     */
    private String mCurrentConfStartTime = "";
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_mode_name)
    TextView tvModeName;
    @BindView(R.id.tv_time_name)
    TextView tvTimeName;
    @BindView(R.id.tv_psd_name)
    TextView tvPsdName;
    @BindView(R.id.option_right3)
    ImageView ivOptionRight3;
    @BindView(R.id.rl_confdoc)
    RelativeLayout rlConfdoc;
    @BindView(R.id.view_confdoc)
    View viewConfdoc;
    /**
     * Both presenters take this fragment as their view, so results from either one come back to
     * the callbacks at the end of the class.
     */
    private ConfPresenter editConfPresenter;
    private ConfPresenter createConfPresenter;
    /**
     * Only set in edit mode, from the detail bean, and sent with the edit call to name the
     * conference being changed.
     */
    private String mCurrentCid;
    /**
     * Read from the "flag" argument; "create" and "details" are the values the code acts on, and
     * it also decides header and back behaviour.
     */
    private String stepFromFlag;
    @BindView(R.id.tv_doc)
    TextView tvDoc;
    /**
     * Introduction text; edit mode loads it from the bean, ConfIntroduceEvent replaces it, and it
     * is passed to the introduce screen and sent unchanged on submit.
     */
    private String mDetailMsg = "";
    /**
     * The first of two pages of the form; the next button hides it and shows ll2, and
     * onBackPressed reverses that.
     */
    @BindView(R.id.ll_1)
    public View ll1;
    @BindView(R.id.ll_2)
    View ll2;
    @BindView(R.id.tv_conf_doc)
    TextView tvConfDoc;
    /**
     * Read from the "type" argument; 0 picks the schedule title and the details navigation after
     * creation, while any other value gives the video service title and a FinishEvent instead.
     */
    private int type;
    private ConfDetailBean.ConfdetailBean confdetailBean;
    /**
     * Document ids as strings, filled by refreshView or replaced wholesale by BackAddConfDocEvent;
     * submit serializes it to JSON with Gson, or sends an empty string when it is null or empty.
     */
    private ArrayList<String> confdoc = new ArrayList<>();
    /**
     * When true the form creates a class: labels switch to the class strings, the mode picker is
     * disabled, and createclass is called instead of create.
     */
    private boolean isModes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_set_conf_fragment_vymeetcontent, container, false);
        ButterKnife.bind(this, inflate);
        // Registration here must be matched by the unregister in onDestroyView, otherwise events
        // would reach a fragment whose views are gone.
        EventBus.getDefault().register(this);
        // getArguments() is used without a null check here and in later methods, so the fragment
        // must always be created with an arguments bundle.
        type = getArguments().getInt("type", 0);
        Log.i("sssssss", SpUtils.getSwitches(mContext).getDefaultConfMode());
        isModes = getArguments().getBoolean("isModes", false);
        // When no "mode" argument is given, the mode comes from the saved default conference mode
        // in the switches preferences.
        mode = getArguments().getString("mode", SpUtils.getSwitches(mContext).getDefaultConfMode());
        stepFromFlag = getArguments().getString("flag");
        // Built before initView, because refreshView indexes this array to label the repeat
        // option.
        mTimes = new String[]{getString(R.string.never_), getString(R.string.every_day),
                getString(R.string.every_week), getString(R.string.every_double_week), getString(R.string.every_month)};
        // Keeps the soft keyboard hidden when the form first appears, so the first EditText does
        // not open it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        editConfPresenter = new ConfPresenter(mContext, this);
        createConfPresenter = new ConfPresenter(mContext, this);
        // Caps the title field at 30 through MaxTextLengthFilter, which is given the context as
        // well as the limit.
        etInputContent.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext, 30)});
        // Runs last, since it depends on mode, stepFromFlag, isModes, type and mTimes, all set
        // above.
        initView();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; without it EventBus would keep a reference
        // to this fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * All four subscribers use ThreadMode.MAIN, so they may touch views directly however the event
     * was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confAgain(ConfAgainEvent confAgainEvent) {
        // The option is used as an index into mTimes, so the sender must post a value from 0 to 4.
        mTimesOption = confAgainEvent.getOption();
        tvItemAgain.setText(mTimes[mTimesOption]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddConfDoc(BackAddConfDocEvent onAddConfDocEvent) {
        // The incoming list replaces the current one, not merged into it; a null list is allowed
        // because submit checks for null.
        confdoc = onAddConfDocEvent.getList();
        tvDoc.setText(onAddConfDocEvent.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confMode(ConfModeEvent confModeEvent) {
        // Applying the mode resets both camera toggles to that mode's defaults, discarding earlier
        // manual changes.
        mode = confModeEvent.getConfMode();
        selectMode(mode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confIntroduce(ConfIntroduceEvent confIntroduceEvent) {
        mDetailMsg = confIntroduceEvent.getIntroduce();
    }

    private void initView() {
        // Any flag other than "create" or "details" leaves mFlag at 0 and sets up neither header
        // nor fields; a null flag would throw, since a switch on a String calls hashCode.
        switch (stepFromFlag) {
            case "create":
                mFlag = 0;
                // The title falls through two choices: class creation wins, then type 0 gives the
                // schedule title and any other type gives the video customer service title.
                initHeaderView(getString(isModes ? R.string.create_class_title : type == 0 ? R.string.schedule_ : R.string.video_customer_service), getString(R.string.complete_));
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
     * 修改页面
     */
    private void initEditView() {
        // Edit mode needs the "confdetailBean" argument; its cid and fields fill the whole form.
        confdetailBean = (ConfDetailBean.ConfdetailBean) getArguments().getSerializable("confdetailBean");
        mCurrentCid = confdetailBean.getCid();
        refreshView(confdetailBean);
    }

    /**
     * Prepares a blank form whose start time is now and whose labels depend on isModes.
     */
    private void initCreateView() {
        if (isModes) {
            ivOptionRight3.setVisibility(View.INVISIBLE);
        } else {
            ivOptionRight3.setVisibility(View.VISIBLE);
        }
        Calendar calendar = Calendar.getInstance();
        // The button only flips pages locally; nothing is sent until the header's right button is
        // tapped.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
            }
        });
        // The start time is stored as a string for submit and shown in the long format for the
        // user.
        mCurrentConfStartTime = TextUtils.getStringTime(calendar);
        tvTime.setText(TextUtils.getLongTime(calendar));
        // The hint is only a suggestion; in create mode an empty title is replaced at submit time
        // with the nickname plus conf_home_for, not with this hint text.
        etInputContent.setHint(SpUtils.getUserInfo(mContext).getNickname() + getString(isModes ? R.string.create_class_name : R.string.conf_home_for));
        tvModeName.setText(getString(isModes ? R.string.create_class_modename : R.string.conf_mode));
        tvConfDoc.setText(getString(isModes ? R.string.create_class_confname : R.string.conf_doc));
        tvTimeName.setText(getString(isModes ? R.string.create_class_timename : R.string.conf_time_long));
        tvPsdName.setText(getString(isModes ? R.string.create_class_psdname : R.string.conf_password));
        normalItemView.setTvName(getString(isModes ? R.string.create_class_introname : R.string.conf_detail));
        // A class has no mode picker: both cameras start on and enabled, and the label comes from
        // the "name" argument, not from selectMode.
        if (isModes) {
            open_camera.getmTbtn().setChecked(true);
            open_main_camera.getmTbtn().setChecked(true);
            open_camera.getmTbtn().setEnabled(true);
            open_main_camera.getmTbtn().setEnabled(true);
            tvMode.setText(getArguments().getString("name"));
        } else {
            selectMode(mode);
        }
    }

    /**
     * Returns true when the back press was used to go from page two back to page one, and false to
     * let the caller handle it normally.
     */
    public boolean onBackPressed() {
        //从第二页返回第一页
        if (ll1.getVisibility() == View.GONE) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * 初始化头部标题栏
     *
     * @param str
     */
    private void initHeaderView(String str, String saveStr) {
        // The back arrow shows in edit mode, on phones, or when the "hasLeft" argument is true; on
        // a tablet in create mode it is hidden otherwise.
        if ("details".equals(stepFromFlag) || !APPUtil.isTabletDevice(mContext)
                || getArguments().getBoolean("hasLeft", false)) {
            headerView.setLeftImage(true);
        }
        headerView.setHeader(str).setRightText(saveStr).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // Pops the back stack under the same conditions that show the arrow, so a hidden
                // arrow never pops.
                if ("details".equals(stepFromFlag) || !APPUtil.isTabletDevice(mContext)) {
                    FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                } else {
                    if (getArguments().getBoolean("hasLeft", false)) {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }
                }
            }

            @Override
            public void onRightClick() {
                String trim = etInputContent.getText().toString().trim();
                // The stop time is the start time plus the chosen duration; for example a start of
                // 10:00 with 1 hour and 30 minutes gives 11:30, and Calendar.add carries past
                // midnight into the next day.
                Calendar calendar = TextUtils.normalParseTime(mCurrentConfStartTime);
                String confStart = TextUtils.getStringTime(calendar);
                calendar.add(Calendar.HOUR_OF_DAY, mConfHour);
                calendar.add(Calendar.MINUTE, mConfMinute);
                String confStop = TextUtils.getStringTime(calendar);
                LogUtils.e(confStart + "" + "---" + confStop);
                String confPassword = etPassword.getText().toString().trim();
                // Maps the repeat index to its code: 0 n, 1 d, 2 w, 3 s, 4 m; an index outside 0
                // to 4 would send an empty code.
                String confIsRepeat = "";
                switch (mTimesOption) {
                    case 0:
                        confIsRepeat = "n";
                        break;
                    case 1:
                        confIsRepeat = "d";
                        break;
                    case 2:
                        confIsRepeat = "w";
                        break;
                    case 3:
                        confIsRepeat = "s";
                        break;
                    case 4:
                        confIsRepeat = "m";
                        break;
                }
                // Both create calls get the same arguments; the camera toggles become "1" or "0",
                // and the documents go as a Gson JSON array of ids or "".
                if (mFlag == 0) {
                    Log.i("svsvsdv", mode);

                    if (isModes) {
                        createConfPresenter.createclass(SpUtils.getToken(mContext),
                                TextUtils.isEmpty(trim) ? SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.conf_home_for) : (trim),
                                mDetailMsg, confStart, confStop, confPassword,
                                etMainPassword.getText().toString().trim(),
                                confIsRepeat, "0", open_main_camera.getmTbtn().isChecked() ? "1" : "0",
                                open_camera.getmTbtn().isChecked() ? "1" : "0",
                                "0", mode, (confdoc != null && confdoc.size() > 0) ? new Gson().toJson(confdoc) : "");
                    } else {
                        createConfPresenter.create(SpUtils.getToken(mContext),
                                TextUtils.isEmpty(trim) ? SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.conf_home_for) : (trim),
                                mDetailMsg, confStart, confStop, confPassword,
                                etMainPassword.getText().toString().trim(),
                                confIsRepeat, "0", open_main_camera.getmTbtn().isChecked() ? "1" : "0",
                                open_camera.getmTbtn().isChecked() ? "1" : "0",
                                "0", mode, (confdoc != null && confdoc.size() > 0) ? new Gson().toJson(confdoc) : "");
                    }
                } else {
                    // In edit mode the hint holds the saved conference name, so an untouched title
                    // field keeps that name; only when the hint is empty too does the nickname
                    // default apply.
                    if (TextUtils.isEmpty(trim)) {
                        trim = etInputContent.getHint().toString().trim();
                    }
                    // Same arguments as the create call, with mCurrentCid added after the repeat
                    // code so the server knows which conference to change.
                    editConfPresenter.edit(SpUtils.getToken(mContext),
                            TextUtils.isEmpty(trim) ? SpUtils.getUserInfo(mContext).getNickname() + getString(R.string.conf_home_for) : trim,
                            mDetailMsg, confStart, confStop, confPassword,
                            etMainPassword.getText().toString().trim(),
                            confIsRepeat, mCurrentCid, "0",
                            open_main_camera.getmTbtn().isChecked() ? "1" : "0",
                            open_camera.getmTbtn().isChecked() ? "1" : "0",
                            "0", mode, (confdoc != null && confdoc.size() > 0) ? new Gson().toJson(confdoc) : "");

                }
            }
        });
    }

    /**
     * Each row opens a picker screen: on tablets as a fragment added to the HomeAllFragment.id
     * container, on phones through NextActivity, whose "tag" extra names the fragment; the pick
     * comes back by EventBus.
     */
    @OnClick({R.id.rl_item_again, R.id.rl_start_time, R.id.ni_conf_details, R.id.ll_confMode, R.id.ll_time_long, R.id.rl_confdoc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_item_again:
                // The current repeat index goes along as "option", so the picker can start on it.
                if (APPUtil.isTabletDevice(mContext)) {
                    ConfAgainFragment confAgainFragment = new ConfAgainFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("option", mTimesOption);
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), confAgainFragment.getClass(), HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("option", mTimesOption);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ConfAgainFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ni_conf_details:
                Bundle bundle = new Bundle();
                bundle.putString("msg", mDetailMsg);
                bundle.putBoolean("isModes", isModes);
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
            case R.id.ll_confMode:
                // In class mode the mode row does nothing, which matches the hidden arrow set in
                // initCreateView.
                if (!isModes) {
                    if (APPUtil.isTabletDevice(mContext)) {
                        ConfModeFragment confModeFragment = new ConfModeFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("confMode", mode);
                        FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), confModeFragment.getClass(), HomeAllFragment.id, bundle2);
                    } else {
                        Intent intent = new Intent(mContext, NextActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("confMode", mode);
                        intent.putExtras(bundle2);
                        intent.putExtra("tag", "ConfModeFragment");
                        startActivity(intent);
                    }
                }

                break;

            case R.id.ll_time_long:
                popupTimeLong();
                break;
            case R.id.rl_confdoc:
                if (APPUtil.isTabletDevice(mContext)) {
                    AddConfDocFragment addConfDocFragment = new AddConfDocFragment();
                    Bundle bundle1 = new Bundle();
                    // The current document id list is passed so the document screen starts with
                    // the documents already chosen.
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

            case R.id.rl_start_time:
                textSelector();
                break;

        }
    }

    /**
     * 会议日期选择器
     */
    private void textSelector() {
        // The picker opens on now and only allows dates from now up to one year later; the end of
        // that range is moved forward by a year just below.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        //在当前时间基础上加一年
        endDate.add(Calendar.YEAR, 1);
        TimePickerView pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Range limits work at minute level, so a time in the current minute that has
                // already passed can still be picked; this check rejects it with a toast and keeps
                // the earlier start time.
                if (date.getTime() <= new Date().getTime()) {
                    ToastUtils.showShort(mContext, getString(R.string.choose_time_must_big_than_current));
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String confStart = TextUtils.getStringTime(calendar);
                // Stored in the getStringTime format and then parsed back for display, so the
                // label always shows the same value submit will send.
                mCurrentConfStartTime = confStart;
                tvTime.setText(TextUtils.getLongTime(TextUtils.normalParseTime(confStart)));
                LogUtils.e("" + confStart);

            }
        })//年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.certain_))
                .setContentSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))
                .setTitleSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))
                .setSubCalSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_small_size)))
                .setTitleText(getString(R.string.start_time))
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(getResources().getColor(R.color.largeTextColor))
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .setTitleBgColor(getResources().getColor(R.color.pickerview_bg_topbar))
                .setBgColor(getResources().getColor(R.color.backgroundColorNormal))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel(getString(R.string.year_), getString(R.string.month_), getString(R.string.day_), getString(R.string.hour_), getString(R.string.minutes_), "")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvCustomTime.show();
    }

    /**
     * 弹出会议时长选择器
     */
    private void popupTimeLong() {
        // The first column offers 0 to 23 hours, so one picked duration is under a day.
        List<String> options1Items = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            options1Items.add(i + "小时");
        }
        List<String> options2Items = new ArrayList<>();
        // The loop runs while i is below 61 in steps of 15, giving five items: 0, 15, 30, 45 and
        // 60 minutes.
        for (int i = 0; i < 15 * 4 + 1; i += 15) {
            options2Items.add(i + "分钟");
        }
        pvTimeLongOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mConfHour = options1;
                // The second column's index times 15 is the minute value; for example hour index 1
                // and minute index 2 give 1 hour 30 minutes, shown as 1小时30分钟.
                mConfMinute = option2 * 15;
                // Hour and minute are stored before this check, so picking 0 and 0 still keeps a
                // zero duration while only a toast is shown and the label stays as it was.
                if (options1 == 0 && option2 == 0) {
                    ToastUtils.showShort(mContext, getString(R.string.set_time_error));
                } else if (options1 == 0) {
                    tvConfTime.setText((option2 * 15) + "分钟");
                } else if (option2 == 0) {
                    tvConfTime.setText(options1 + "小时");
                } else {
                    tvConfTime.setText(options1 + "小时" + (option2 * 15) + "分钟");
                }

            }
        }).setTitleText(getString(isModes ? R.string.create_class_timename : R.string.conf_time_long))
                .setContentTextSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))
                .setTitleSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_large_size)))
                .setSubCalSize(CommonUtils.px2sp(mContext, getResources().getDimensionPixelSize(R.dimen.text_center_size)))
                .isDialog(false)
                .build();
        // Two columns are set without linking, so every hour can pair with every minute value; the
        // third list is null.
        pvTimeLongOptions.setNPicker(options1Items, options2Items, null);
        pvTimeLongOptions.show();
    }

    /**
     * 刷新视图
     *
     * @param confdetailBean
     */
    private void refreshView(ConfDetailBean.ConfdetailBean confdetailBean) {
        // The saved name becomes the hint, not the text, which is why the edit branch of submit
        // falls back to the hint.
        etInputContent.setHint(confdetailBean.getName());
        Calendar calendar = TextUtils.normalParseTime(confdetailBean.getStartTime());
        tvTime.setText(TextUtils.getLongTime(calendar));

        // The difference is treated as milliseconds below; a negative value counts as zero, so for
        // example 5400000 gives 1 hour and 90 % 60 = 30 minutes.
        long diff = TextUtils.compareTime(confdetailBean.getStartTime(), confdetailBean.getStopTime());

        tvConfTime.setText(TextUtils.getHM(diff));
        mConfHour = (int) (Math.max(0, diff) / 3600000);
        mConfMinute = (int) (Math.max(0, diff) / 60000 % 60);
        // An unknown repeat code leaves mTimesOption at its current value, which is 0 on a fresh
        // fragment.
        switch (confdetailBean.getRepeat()) {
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
        // These toggle states are set again after selectMode below, because applying the mode
        // would overwrite them.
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

        // Names are joined with commas for the label, for example "A,B" for two documents, while
        // each document id is added as a string to confdoc for later submit.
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
        // selectMode sets which toggles are enabled for the mode, and the two lines after it
        // restore the saved checked states, so the bean's video flags win over the mode's
        // defaults.
        mode = confdetailBean.getConfMode();
        selectMode(mode);
        open_camera.getmTbtn().setChecked(confdetailBean.getParticipantVideo() == 1);
        open_main_camera.getmTbtn().setChecked(confdetailBean.getMainVideo() == 1);
        // Keeps the saved start time in its server string form, so submitting without picking a
        // new time sends it back unchanged.
        mCurrentConfStartTime = confdetailBean.getStartTime();
    }

    /**
     * Declared here but set in onCreateView, ConfModeEvent and refreshView; it is sent as the mode
     * argument of every create or edit call.
     */
    private String mode;

    /**
     * Each of the four known modes sets both camera toggles and the mode label: freeCamera turns
     * both on, mainBroadcast and mainCamera turn only the main camera on, and intercom turns both
     * off and locks them; an unknown mode changes nothing, and a null mode would throw.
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
            case "mainBroadcast":
                open_camera.getmTbtn().setChecked(false);
                open_main_camera.getmTbtn().setChecked(true);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.mainBroadcast));
                break;
            case "mainCamera":
                open_camera.getmTbtn().setChecked(false);
                open_main_camera.getmTbtn().setChecked(true);
                open_camera.getmTbtn().setEnabled(false);
                open_main_camera.getmTbtn().setEnabled(true);
                tvMode.setText(getString(R.string.mainCamera));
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
     * 修改会议后返回
     *
     * @param str
     */
    @Override
    public void onEditConfSuccess(String str) {
        // Posting RefreshConfEvent lets subscribed conference lists reload before this screen is
        // popped.
        ToastUtils.showShort(mContext, getString(R.string.change_success));
        EventBus.getDefault().post(new RefreshConfEvent());
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);


    }

    /**
     * Shared by the create and edit requests, so a failure of either one only shows the error and
     * leaves the form open for another try.
     */
    @Override
    public void onError(String error) {
        ToastUtils.showErrorStatus(mContext, error);
    }

    /**
     * 创建会议后返回
     *
     * @param cidBean
     */
    @Override
    public void onCreateConfSuccess(CidBean cidBean) {
        ToastUtils.showShort(mContext, getString(R.string.create_conf_success));
        // Only type 0 in create mode opens the new conference's details; for other types the
        // FinishEvent is posted for its subscribers to act on.
        if (type == 0) {
            if ("create".equals(stepFromFlag)) {
                Bundle bundle = new Bundle();
                bundle.putString("cid", cidBean.getData().getCid());
                bundle.putBoolean("isModes", isModes);
                if (APPUtil.isTabletDevice(mContext)) {
                    ConfListDetailsFragment confListDetailsFragment = new ConfListDetailsFragment();
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), confListDetailsFragment.getClass(), HomeAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "ConfListDetailsFragment");
                    startActivity(intent);
                    // On phones the form's activity is finished after the details activity starts,
                    // so going back from the details does not return to the filled form.
                    AppManager.getAppManager().finishActivity();
                }
            }

        } else {
            EventBus.getDefault().post(new FinishEvent(1));
        }

    }
}
