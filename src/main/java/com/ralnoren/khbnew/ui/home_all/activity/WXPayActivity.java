/*
 * Shows the payment result layout as a window narrowed to 70% of the screen width. Tapping its
 * confirm view sends the user to one of four home screens, chosen from global flags.
 * ButterKnife.bind wires that click in onCreate, so it must run after setContentView or the view
 * cannot be found.
 */
package com.ralnoren.khbnew.ui.home_all.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class WXPayActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_new_result);
        ButterKnife.bind(this);
        Display d = this.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        // The window's current layout parameters are edited and then written back below, so any
        // other values already set on the window are kept.
        android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值

        // The cast truncates, so a 1080-pixel-wide screen gives a 756-pixel window; only the width
        // is changed, and the height keeps its present value.
        p.width = (int) (dm.widthPixels * 0.7); //宽度设置为屏幕的0.7
        this.getWindow().setAttributes(p);     //设置生效
    }

    @OnClick({R.id.tv_sure})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // The flags are tested in a fixed order: ISZHIFA wins over ISPAD, which wins over
                // ISSHUIWUJU. MainActivity is used only when none of the three is set.
                if (KHBApplication.ISZHIFA) {
                    startActivity(new Intent(WXPayActivity.this, ZhifaMainActivity.class));
                } else {
                    if (CommonDataUrl.ISPAD) {
                        startActivity(new Intent(WXPayActivity.this, PadMainActivity.class));
                    } else {
                        if (com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl.ISSHUIWUJU){
                            startActivity(new Intent(WXPayActivity.this, ShuiWuJuActivity.class));
                        }else {
                            startActivity(new Intent(WXPayActivity.this, MainActivity.class));
                        }
                    }
                }
                break;
            default:
                break;

        }
    }
}
