/*
 * Shows the outcome of a WeChat Pay payment or recharge in a narrowed, dialog-sized window. The
 * SDK hands each incoming intent to handleIntent, which calls back onReq or onResp, both when the
 * activity is created and when a new intent reaches it. A cancelled or failed response clears both
 * order numbers held in CommonData and reports the result. Any other response asks PayPresenter to
 * verify CommonData.out_trade_no or out_recharge_no, chosen by the response's extData. The
 * presenter's answer arrives through the NewPayBackView and RechargeBackView callbacks, which
 * clear the matching order number and fill in the title and amount.
 */
package com.ralnoren.khb.wxapi;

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

import com.ralnoren.khbhy.R;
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
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.view.pay.RechargeBackView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, NewPayBackView, RechargeBackView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.ll_pay_result)
    LinearLayout llPayResult;

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI api;
    private PayPresenter mPayPresenter;
    /**
     * Holds the extData of the last pay response; "pay" selects the payment strings and payVerify,
     * "recharge" selects the recharge path, and any other value in the verify branch sends no
     * request.
     */
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
        // The activity is passed as both context and view, so verification results come back to
        // the callbacks below.
        mPayPresenter = new PayPresenter(this, this);
        api = WXAPIFactory.createWXAPI(this, CommonData.WX_APPID);
        // Binding happens before this call so the text views that onResp writes to are already
        // set.
        api.handleIntent(getIntent(), this);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For a screen 1080 px wide this gives (int)(1080 * 0.7) = 756 px; the height is left as
        // it was.
        p.width = (int) (dm.widthPixels * 0.7); //宽度为屏幕的0.7
        getWindow().setAttributes(p);
        llPayResult.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_sure})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Flags are checked in this order, so ISZHIFA wins over ISPAD and ISSHUIWUJU, with
                // MainActivity as the fallback. This activity is not finished here.
                if (KHBApplication.ISZHIFA) {
                    startActivity(new Intent(this, ZhifaMainActivity.class));
                } else if (CommonDataUrl.ISPAD) {
                    startActivity(new Intent(this, PadMainActivity.class));
                } else if (CommonDataUrl.ISSHUIWUJU) {
                    startActivity(new Intent(this, ShuiWuJuActivity.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so a later getIntent returns it rather than the one that started
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("WXPayEntryActivity", "" + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("WXPayEntryActivity111", "" + resp.getType() + ",,," + resp.errCode);


        // Only pay responses are acted on; any other response type is only logged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            type = ((PayResp) resp).extData;
            // On a user cancel both order numbers are cleared whatever the type, a toast is shown
            // and the window closes without showing a result.
            if (resp.errCode == -2) {//拒绝支付
                CommonData.out_trade_no = "";
                CommonData.out_recharge_no = "";
                if ("pay".equals(type)) {//支付
                    ToastUtils.showShort(WXPayEntryActivity.this, getString(R.string.cancel_payment));
                } else {
                    ToastUtils.showShort(WXPayEntryActivity.this, getString(R.string.recharged_cancle));
                }
                finish();
            } else if (resp.errCode == -1) {//支付错误
                CommonData.out_trade_no = "";
                CommonData.out_recharge_no = "";
                if ("pay".equals(type)) {//支付
                    tvTitle.setText(getString(R.string.payment_failure));
                } else {
                    tvTitle.setText(getString(R.string.recharged_fail));
                }
                tvResult.setText(R.string.file_pay);
            } else {
                // Every errCode other than -2 and -1, including 0, reaches this server check.
                switch (type) {
                    case "pay"://支付
                        // Verifies the payment using the saved token and the order number
                        // currently in CommonData.out_trade_no.
                        mPayPresenter.payVerify(SpUtils.getToken(WXPayEntryActivity.this), CommonData.out_trade_no);
                        break;
                    case "recharge"://充值
                        mPayPresenter.getRechargeBackInfo(SpUtils.getToken(this), CommonData.out_recharge_no);
                        break;
                }

            }
        }

    }

    @Override
    public void onPayBackSuccess(PayBackInfoBean payBackInfoBean) {
        // Clearing it means a later pay response reaching the verify branch sends an empty order
        // number, not this one.
        CommonData.out_trade_no = "";
        tvTitle.setText(getString(R.string.paid_successfully));
        Log.v("Wxpayentry888", payBackInfoBean.getData().getMoney() + "");
        // The amount is wrapped in a currency sign and unit, so a money value of 12.5 is shown as
        // "¥12.5元".
        tvResult.setText("¥" + payBackInfoBean.getData().getMoney() + "元");
    }

    @Override
    public void onError(String msg) {
        // Only the payment order number is cleared here; out_recharge_no is left untouched.
        CommonData.out_trade_no = "";
        tvTitle.setText(getString(R.string.payment_failure));
        tvResult.setText(R.string.file_pay);
    }

    @Override
    public void onRechargeBackSuccess(PayBackInfoBean rechargeBackInfoBean) {
        Log.i("VerifyActivity", "success+WXPayEntryActivity");
        CommonData.out_recharge_no = "";
        tvTitle.setText(getString(R.string.recharged_success));
        Log.v("Wxpayentry888", rechargeBackInfoBean.getData().getMoney() + "");
        tvResult.setText("¥" + rechargeBackInfoBean.getData().getMoney() + "元");
    }

    @Override
    public void onRechargeBackError(String msg) {
        Log.i("VerifyActivity", "error+WXPayEntryActivity");
        CommonData.out_recharge_no = "";
        tvTitle.setText(getString(R.string.recharged_fail));
        tvResult.setText(R.string.file_pay);
        // Unlike the payment error path, a recharge failure also posts RegisterCallBackEvent(2) to
        // EventBus subscribers.
        EventBus.getDefault().post(new RegisterCallBackEvent(2));
    }
}
