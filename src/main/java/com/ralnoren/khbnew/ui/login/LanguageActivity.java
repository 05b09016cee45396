/*
 * Lets the user pick the app language from four radio buttons: follow system, simplified Chinese,
 * traditional Chinese or English. initView checks the button matching the code saved in SpUtils,
 * then listens for changes; a change calls TextUtils.switchLanguage with the chosen code and
 * restarts this activity. Both the header's left button and the back key leave by starting
 * SettingActivity and finishing this one through AppManager.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/*
 *切换语言
 * */
public class LanguageActivity extends BaseActivity {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.rg_choose_language)
    RadioGroup rgChooseLanguage;
    @BindView(R.id.rb_follow_system)
    RadioButton rbFollowSystem;
    @BindView(R.id.rb_chinese)
    RadioButton rbChinese;
    @BindView(R.id.rb_chinese_tw)
    RadioButton rbChineseTW;
    @BindView(R.id.rb_english)
    RadioButton rbEnglish;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get a separate layout; both layouts must contain every bound id or
        // ButterKnife.bind fails.
        if (APPUtil.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_language_pad);
        } else {
            setContentView(R.layout.activity_language);
        }
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                startActivity(new Intent(mContext, SettingActivity.class));
                AppManager.getAppManager().finishActivity(LanguageActivity.this);
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader(getString(R.string.choose_language));

        // The saved code maps to one button: an empty code means follow system, "zh_CN", "zh_TW"
        // and "en" map to their buttons, and any other value leaves no button checked.
        switch (SpUtils.getLocalLanguage(mContext)) {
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
        }
        // The listener is attached only after the initial setChecked above, so showing the saved
        // choice does not itself switch the language and restart the screen.
        rgChooseLanguage.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.rb_follow_system:
                    TextUtils.switchLanguage(mContext, "", true);
                    break;
                case R.id.rb_chinese:
                    TextUtils.switchLanguage(mContext, "zh_CN", true);
                    break;
                case R.id.rb_chinese_tw:
                    TextUtils.switchLanguage(mContext, "zh_TW", true);
                    break;
                case R.id.rb_english:
                    TextUtils.switchLanguage(mContext, "en", true);
                    break;
            }
            // A fresh instance is started and this one finished, so the screen is rebuilt after
            // the switch with the newly selected button checked.
            startActivity(new Intent(LanguageActivity.this, LanguageActivity.class));
            AppManager.getAppManager().finishActivity(LanguageActivity.this);
        });
    }




    /**
     * Back behaves like the header's left button rather than just finishing.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(mContext, SettingActivity.class));
        AppManager.getAppManager().finishActivity(LanguageActivity.this);
    }
}
