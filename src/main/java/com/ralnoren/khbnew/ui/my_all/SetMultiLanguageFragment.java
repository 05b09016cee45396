/*
 * Lets the user choose the app language: follow the system, simplified Chinese, traditional
 * Chinese or English. initData titles the header, wires its back arrow and checks the radio button
 * that matches the stored language. Only after that does onCreateView attach the group listener,
 * which passes the chosen locale string to TextUtils.switchLanguage. On phones a choice also opens
 * NextActivity and removes this fragment, while on tablets the page stays.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.Locale;

/**
 * 描述:我的-设置-更换语言一级页面
 */
public class SetMultiLanguageFragment extends BaseFragment {
    /**
     * Sent as the "tag" extra to NextActivity when a phone user picks a language.
     */
    private static final String TAG = "SetMultiLanguageFragment";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.rb_follow_system)
    RadioButton rbFollowSystem;
    @BindView(R.id.rb_chinese)
    RadioButton rbChinese;
    @BindView(R.id.rb_chinese_tw)
    RadioButton rbChineseTW;
    @BindView(R.id.rb_english)
    RadioButton rbEnglish;
    @BindView(R.id.rg_choose_language)
    RadioGroup rgChooseLanguage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定布局
        View view = inflater.inflate(R.layout.fragment_set_multi_language, container, false);
        ButterKnife.bind(this, view);

        // Runs before the listener is attached, so checking the stored choice neither switches the
        // language nor navigates away.
        initData();

        //rb点击监听
        rgChooseLanguage.setOnCheckedChangeListener((radioGroup, i) -> {
            // The strings passed are "" for the system and the locale strings "zh_CN", "zh_TW" and
            // "en", which are the same values initData matches when restoring the choice.
            switch (i) {
                case R.id.rb_follow_system://选择-跟随系统
                    TextUtils.switchLanguage(mContext, "", true);
                    break;
                case R.id.rb_chinese://选择-简体中文
                    TextUtils.switchLanguage(mContext, Locale.SIMPLIFIED_CHINESE.toString(), true);
                    break;
                case R.id.rb_chinese_tw://选择-繁体中文
                    TextUtils.switchLanguage(mContext, Locale.TAIWAN.toString(), true);
                    break;
                case R.id.rb_english://选择-English
                    TextUtils.switchLanguage(mContext, Locale.ENGLISH.toString(), true);
                    break;
                default:
                    break;
            }

            //若为手机将点击rb后跳转至二级页面
            if (!APPUtil.isTabletDevice(mContext)) {
                Intent intent_confsetting = new Intent(mContext, NextActivity.class);
                intent_confsetting.putExtra("tag", TAG);
                startActivity(intent_confsetting);
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }
        });

        return view;
    }

    //初始化数据
    private void initData() {
        headerView.setHeader(getString(R.string.multi_environment))
                .setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        //根据版本区分跳转页面
                        Intent intent;
                        // Back opens the main screen of the running edition, testing ISZHIFA, then
                        // ISPAD, then ISSHUIWUJU, and falling back to MainActivity.
                        if (KHBApplication.ISZHIFA) {//执法版
                            intent = new Intent(mContext, ZhifaMainActivity.class);
                        } else if (CommonDataUrl.ISPAD) {//PAD版
                            intent = new Intent(mContext, PadMainActivity.class);
                        } else if (CommonDataUrl.ISSHUIWUJU) {//税务局
                            intent = new Intent(mContext, ShuiWuJuActivity.class);
                        } else {//默认版本
                            intent = new Intent(mContext, MainActivity.class);
                        }
                        startActivity(intent);
                        // After the main screen is started, this fragment is popped from the
                        // activity's back stack.
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {

                    }
                });

        //初始化 选中的语言
        String localLanguage = SpUtils.getLocalLanguage(mContext);
        // Maps the stored value to a button; for example "zh_TW" checks traditional Chinese, and
        // any value not listed leaves no button checked.
        switch (localLanguage) {
            case "":
                rbFollowSystem.setChecked(true);
                break;
            case "zh_CN":
                rbChinese.setChecked(true);
                break;
            case "zh_TW":
                rbChineseTW.setChecked(true);
                break;
            case "en":
                rbEnglish.setChecked(true);
                break;
            default:
                break;
        }
    }
}
