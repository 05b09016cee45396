/*
 * Shows the outcome of a payment or a recharge in a window seventy percent of the screen wide.
 * onCreate reads the "type" extra and asks PayPresenter to check either the stored trade number or
 * the stored recharge number. The presenter answers through the NewPayBackView and
 * RechargeBackView callbacks, which set the title and amount, reveal the result panel and reset
 * the stored number. The confirm button then opens the main screen chosen by the mode flags.
 */
package com.ralnoren.khbnew.ui.my_all.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class VerifyActivity extends Activity implements NewPayBackView, RechargeBackView {
  @BindView(R.id.tv_result)
  TextView tvResult;
  @BindView(R.id.ll_pay_result)
  LinearLayout llPayResult;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  private PayPresenter mPayPresenter;

  /**
   * Only "pay" and "recharge" start a check; any other value, or a missing extra, leaves the
   * window without a request.
   */
  private  String type;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pay_result);
    ButterKnife.bind(this);
    mPayPresenter = new PayPresenter(this, this);
    type = getIntent().getStringExtra("type"); //pay recharge
    Display d = getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    d.getMetrics(metrics);
    WindowManager.LayoutParams params = getWindow().getAttributes();
    // For example, a display 1080 pixels wide gives a window width of (int)(1080 * 0.7) = 756; the
    // height is left as it is.
    params.width =  (int) (metrics.widthPixels*0.7);
    getWindow().setAttributes(params);
    // Calling equals on the literal keeps a null type from throwing.
    if ("pay".equals(type)){
      mPayPresenter.payVerify(SpUtils.getToken(this), CommonData.out_trade_no);
    }else if ("recharge".equals(type)){
      mPayPresenter.getRechargeBackInfo(SpUtils.getToken(this), CommonData.out_recharge_no);

    }
  }

  @OnClick(R.id.tv_sure)
  public void onClickView(View v) {
    switch (v.getId()) {
      case R.id.tv_sure:
        // The first true flag wins, so ISZHIFA takes precedence over ISPAD and ISSHUIWUJU, and
        // MainActivity opens only when all three are false; this activity is not finished here.
        if (KHBApplication.ISZHIFA) {
          startActivity(new Intent(VerifyActivity.this, ZhifaMainActivity.class));
        } else if(CommonDataUrl.ISPAD){
          startActivity(new Intent(VerifyActivity.this, PadMainActivity.class));
        }else if(CommonDataUrl.ISSHUIWUJU){
          startActivity(new Intent(VerifyActivity.this, ShuiWuJuActivity.class));
        } else {
          startActivity(new Intent(VerifyActivity.this, MainActivity.class));
        }
        break;
    }
  }

  @Override
  public void onPayBackSuccess(PayBackInfoBean payBackInfoBean) {
    llPayResult.setVisibility(View.VISIBLE);
    // Both the success and error callbacks reset the trade number to an empty string once an
    // answer arrives.
    CommonData.out_trade_no = "";
    tvTitle.setText(getString(R.string.paid_successfully));
    tvResult.setText("¥" + payBackInfoBean.getData().getMoney() + "元");

  }

  @Override
  public void onError(String error) {
    // Failure reuses the same result panel with a failure title and message; only the trade number
    // is reset here.
    Log.v("onerror",error);
    llPayResult.setVisibility(View.VISIBLE);
    CommonData.out_trade_no = "";
    tvTitle.setText(getString(R.string.payment_failure));
    tvResult.setText(R.string.file_pay);

  }

  @Override
  public void onRechargeBackSuccess(PayBackInfoBean payBackInfoBean) {
    Log.i("VerifyActivity", "success"+"VerifyActivity");
    // The recharge number is reset before the data check, so it is cleared even when the activity
    // just closes.
    CommonData.out_recharge_no="";
    if(payBackInfoBean.getData()!=null){
      llPayResult.setVisibility(View.VISIBLE);
      tvTitle.setText(getString(R.string.recharged_success));
      tvResult.setText("¥" + payBackInfoBean.getData().getMoney() + "元");
    }else {
      // With no data the activity closes without showing a result.
      finish();
    }

  }

  @Override
  public void onRechargeBackError(String error) {
    Log.i("VerifyActivity", "error"+"VerifyActivity");
    llPayResult.setVisibility(View.VISIBLE);
    CommonData.out_recharge_no = "";
    tvTitle.setText(getString(R.string.recharged_fail));
    tvResult.setText(R.string.file_pay);
    // Only a recharge failure posts a RegisterCallBackEvent, with 2, on the default EventBus for
    // subscribers elsewhere.
    EventBus.getDefault().post(new RegisterCallBackEvent(2));
  }
}
