/*
 * Verifies the order held in CommonData.out_trade_no and shows the outcome in a window 70% of the
 * screen width. The integer extra "ischongzhi" (default 1) picks which PayPresenter verify call
 * runs, and the presenter reports back through the NewPayBackView and RechargeBackView callbacks.
 * A failed check makes onError schedule handler message 10 one second later, which repeats the
 * same verify call until the countdown in count runs out. Success clears the stored order number,
 * and the sure button picks the next screen from global flags.
 */
package com.ralnoren.khbnew.ui.my_all.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.my_all.event.RegisterCallBackEvent;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.view.pay.RechargeBackView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.greenrobot.eventbus.EventBus;

public class VerifyPingActivity extends Activity implements NewPayBackView, RechargeBackView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_pay_result)
    LinearLayout llPayResult;
    /**
     * onError shows this value and then decrements it. Starting from 5, errors show 5, 4, 3, 2 and
     * 1 and schedule five retries, and the sixth error, at 0, shows failure: six verify calls in
     * all.
     */
    private int count = 5;
    private String type;
    private PayPresenter mPayPresenter;
    /**
     * Each delayed message repeats the verify dispatch. The message contents are never read.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // These branches must stay in step with the dispatch in onCreate, so that every retry
            // checks the order with the same presenter call as the first attempt.
            if (getIntent().getIntExtra("ischongzhi", 1) == 1) {
                mPayPresenter.payPingVerify(SpUtils.getToken(getApplication()), CommonData.out_trade_no);
            } else if (getIntent().getIntExtra("ischongzhi", 1) == 0) {
                mPayPresenter.payMoneyPingVerify(SpUtils.getToken(getApplication()), CommonData.out_trade_no);
            } else if (getIntent().getIntExtra("ischongzhi", 1) == 2) {
                mPayPresenter.payAppVerify(SpUtils.getToken(getApplication()), CommonData.out_trade_no);
            } else if (getIntent().getIntExtra("ischongzhi", 1) == 3) {
                mPayPresenter.payTeminalPingVerify(SpUtils.getToken(getApplication()), CommonData.out_trade_no);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
        mPayPresenter = new PayPresenter(this, this);
        type = getIntent().getStringExtra("type");
        //获取屏幕尺寸
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a screen 1080 pixels wide gives a window 756 pixels wide.
        lp.width = (int) (dm.widthPixels * 0.7); //宽度为屏幕宽度的0.7倍
        getWindow().setAttributes(lp);

        //查询支付结果
        if (getIntent().getIntExtra("ischongzhi", 1) == 1) {
            mPayPresenter.payPingVerify(SpUtils.getToken(this), CommonData.out_trade_no);
        } else if (getIntent().getIntExtra("ischongzhi", 1) == 0) {
            mPayPresenter.payMoneyPingVerify(SpUtils.getToken(this), CommonData.out_trade_no);
        } else if (getIntent().getIntExtra("ischongzhi", 1) == 2) {
            mPayPresenter.payAppVerify(SpUtils.getToken(this), CommonData.out_trade_no);
        } else if (getIntent().getIntExtra("ischongzhi", 1) == 3) {
            mPayPresenter.payTeminalPingVerify(SpUtils.getToken(this), CommonData.out_trade_no);
        }
    }

    @OnClick(R.id.tv_sure)
    public void onClickView(View view) {
        if (view.getId() == R.id.tv_sure) {
            // The order of the checks matters: the first true flag among ISZHIFA, ISPAD and
            // ISSHUIWUJU picks the screen. Only when none is set does "ischongzhi" decide: 0 or 2
            // just closes this screen, and any other value opens MainActivity with tagId "my".
            if (KHBApplication.ISZHIFA) {
                startActivity(new Intent(VerifyPingActivity.this, ZhifaMainActivity.class));
            } else if (CommonDataUrl.ISPAD) {
                startActivity(new Intent(VerifyPingActivity.this, PadMainActivity.class));
            } else if (CommonDataUrl.ISSHUIWUJU) {
                startActivity(new Intent(VerifyPingActivity.this, ShuiWuJuActivity.class));
            } else if (getIntent().getIntExtra("ischongzhi", 1) == 0 || getIntent().getIntExtra("ischongzhi", 1) == 2) {
                finish();
            } else {
                Log.v("verfiyping", "进入1");
                startActivity(new Intent(this, MainActivity.class).putExtra("tagId", "my"));

            }

        }

    }


    @Override
    public void onPayBackSuccess(PayBackInfoBean payBackInfoBean) {

        llPayResult.setVisibility(View.VISIBLE);
        // The shared order number is reset and any pending retry is removed. Otherwise a retry
        // still queued would read the emptied order number when it fires.
        CommonData.out_trade_no = "";
        tvTitle.setText(getString(R.string.paid_successfully));
        tvCount.setVisibility(View.GONE);
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);

        }
        // The amount is shown with yuan signs, so a money value of 9.9 reads "¥9.9元".
        tvResult.setText("¥" + payBackInfoBean.getData().getMoney() + "元");
    }

    @Override
    public void onError(String tag) {
        Log.v("onerror", tag);
        // Once count has reached 0, the countdown is hidden, any queued retry is dropped and the
        // failure text is shown.
        if (count <= 0) {
            tvCount.setVisibility(View.GONE);
            handler.removeMessages(10);
            llPayResult.setVisibility(View.VISIBLE);
            CommonData.out_trade_no = "";
            tvTitle.setText(getString(R.string.payment_failure));
            tvResult.setText(R.string.file_pay);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(count + "");
            count--;
            // Message code 10 is the retry token; onPayBackSuccess and onDestroy remove queued
            // retries by this code.
            handler.sendEmptyMessageDelayed(10, 1000);

        }
    }

    @Override
    public void onRechargeBackSuccess(PayBackInfoBean payBackInfoBean) {
        Log.i("VerifyActivity", "success+VerifyActivity");
        // The recharge callbacks clear out_recharge_no, not out_trade_no, and leave the retry
        // handler alone. When data is null the screen closes without showing any result.
        CommonData.out_recharge_no = "";

        if (payBackInfoBean.getData() != null) {
            llPayResult.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.recharged_success));
            tvResult.setText("¥" + payBackInfoBean.getData().getMoney() + "元");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued message 10 stops a retry from calling the presenter after this
        // activity has been destroyed.
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);

        }

    }

    @Override
    public void onRechargeBackError(String tag) {
        Log.i("VerifyActivity", "error+VerifyActivity");
        llPayResult.setVisibility(View.VISIBLE);
        CommonData.out_recharge_no = "";
        tvTitle.setText(getString(R.string.recharged_fail));
        tvResult.setText(R.string.file_pay);
        // Posts RegisterCallBackEvent(2) on the default EventBus, so subscribers to that event
        // hear of the failed recharge.
        EventBus.getDefault().post(new RegisterCallBackEvent(2));
    }
}
