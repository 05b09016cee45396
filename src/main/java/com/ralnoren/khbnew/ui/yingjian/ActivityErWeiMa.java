/*
 * Shows a QR code built from the "url" intent extra next to the "money" amount, then checks once a
 * second whether the order in CommonData.out_trade_no has been paid. The "ismoney" extra chooses
 * between payPingVerify and payMoneyPingVerify, both in onCreate and on each handler tick. Results
 * arrive through the NewPayBackView and RechargeBackView callbacks. When a result message contains
 * the success text, the activity opens VerifyPingActivity and finishes. Polling reschedules itself
 * with what 10 until onDestroy removes the pending messages.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.view.pay.RechargeBackView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class ActivityErWeiMa extends AppCompatActivity implements NewPayBackView, RechargeBackView {


    @BindView(R.id.img_ewm)
    ImageView imgER;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private Context mContext;
    /**
     * Created in onCreate before the first verify call, and shared with the handler, which calls
     * it on every tick.
     */
    private PayPresenter mPayPresenter;

    @BindView(R.id.header_view)
    HeaderView headerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_code);
        ButterKnife.bind(this);
        mPayPresenter = new PayPresenter(this, this);
        mContext = this;
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

        });
        Log.v("activityerweima66", getIntent().getStringExtra("money"));
        // Both the half-width and full-width yen signs are checked so the sign is never doubled:
        // "12.50" is shown as "￥12.50", while "¥12.50" is left as it is.
        if (getIntent().getStringExtra("money").contains("¥") || getIntent().getStringExtra("money").contains("￥")) {
            tvMoney.setText(getIntent().getStringExtra("money"));
        } else {
            tvMoney.setText("￥" + getIntent().getStringExtra("money"));
        }
        // The QR bitmap is a fixed 400 by 400 pixels, whatever the size of the ImageView.
        Bitmap bitmap = CodeCreator.createQRCode(getIntent().getStringExtra("url"), 400, 400, null);
        imgER.setImageBitmap(bitmap);
        headerView.setHeader("扫码支付");
        // Verifies once right away; the handler repeats the same choice of call every second after
        // that.
        if (!getIntent().getBooleanExtra("ismoney", false))
            mPayPresenter.payPingVerify(SpUtils.getToken(this), CommonData.out_trade_no);
        else
            mPayPresenter.payMoneyPingVerify(SpUtils.getToken(this), CommonData.out_trade_no);
        // Starts the polling loop, which runs as long as each tick schedules the next one.
        handler.sendEmptyMessageDelayed(10, 1000);
    }

    /**
     * Each message verifies again and then posts another what 10 one second later. The loop keeps
     * running until a success callback finishes the activity or onDestroy clears the queue. The
     * token is read through getApplication rather than the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!getIntent().getBooleanExtra("ismoney", false))
                mPayPresenter.payPingVerify(SpUtils.getToken(getApplication()), CommonData.out_trade_no);
            else
                mPayPresenter.payMoneyPingVerify(SpUtils.getToken(getApplication()), CommonData.out_trade_no);
            handler.sendEmptyMessageDelayed(10, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the queued tick; without this, verify calls would keep firing after the activity
        // is gone.
        handler.removeMessages(10);
    }

    @Override
    public void onPayBackSuccess(PayBackInfoBean payBackBean) {
        Log.v("activityerweima", "进入1");
        // Any other message is ignored, and polling continues until a later tick reports success.
        if (payBackBean.getMsg().contains("支付成功")) {
            // The flags are inverted: when "ismoney" is false, "ischongzhi" is 1, and when it is
            // true, the flag is 0.
            if (!getIntent().getBooleanExtra("ismoney", false))
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 1));
            else
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 0));
            // Finishing leads to onDestroy, which stops the polling.
            finish();
        }
    }

    @Override
    public void onRechargeBackSuccess(PayBackInfoBean payBackBean) {
        Log.v("activityerweima", "进入2");
        if (payBackBean.getMsg().contains("支付成功")) {
            if (!getIntent().getBooleanExtra("ismoney", false))
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 1));
            else
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 0));
            finish();
        }
    }

    /**
     * Errors are dropped and polling continues, so a failed check is retried on the next tick.
     */
    @Override
    public void onRechargeBackError(String errorMsg) {
    }

    @Override
    public void onError(String errorMsg) {
        Log.v("activityerweima", "进入3");
    }
}
