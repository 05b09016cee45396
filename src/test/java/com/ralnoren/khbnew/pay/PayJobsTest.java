package com.ralnoren.khbnew.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.yingjian.ActivityZhinengList;
import com.ralnoren.khbnew.ui.yingjian.ActivityZhinengOrder;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.wxapi.WXPayEntryActivity;
import com.ralnoren.webapi.PayRoutes;
import com.ralnoren.webapi.WebApiServer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The billing jobs from the app's start, signed in: wallet and recharge, plans and services, terminals. WeChat can't
 * pay here, so every order stays unpaid unless the test itself marks it paid on the web API stand-in.
 */
public class PayJobsTest extends WebApiTestBase {

    private WebApiServer.Account account;
    private MainActivity main;

    /** Guide (terms agreed), sign-in, then the main screen's "my" tab. */
    private void signIn() throws Exception {
        account = server.addAccount("13800000000", "123456", "Demo");
        SpUtils.setYinsixieyi(app);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide, R.id.img_check);
        click(guide, R.id.btn_login);
        LoginActivity login = start(LoginActivity.class, shadowOf(guide).getNextStartedActivity());
        signInOn(login, "13800000000", "123456");
        main = start(MainActivity.class, shadowOf(login).getNextStartedActivity());
        click(main.findViewById(R.id.rb_my));
    }

    /** Taps an entry of a screen and opens the screen it starts. */
    private <T extends Activity> T open(Activity from, View entry, Class<T> expected) {
        click(entry);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private void awaitItems(Activity a, int id, int count) throws Exception {
        await(() -> items(a, id) == count);
    }

    /** The rows of a list's data (an empty list shows one "empty" row). */
    private static int items(Activity a, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter()).getData().size();
    }

    /** WeChat's answer to a payment, as WeChat delivers it to the app's WXPayEntryActivity. */
    private WXPayEntryActivity weChatAnswers(int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        return weChatDelivers(resp, WXPayEntryActivity.class);
    }

    private NextActivity wallet() {
        return open(main, main.findViewById(R.id.rl_wallet), NextActivity.class);
    }

    /** From the wallet: recharge screen, an amount tapped, submitted. Returns the order the web API made. */
    private PayRoutes.Order recharge(NextActivity wallet, int amountIndex) throws Exception {
        NextActivity recharge = open(wallet, wallet.findViewById(R.id.tv_recharge), NextActivity.class);
        awaitItems(recharge, R.id.recycler_view, 4);
        click(list(recharge, R.id.recycler_view).getChildAt(amountIndex));
        click(recharge, R.id.tv_submit);
        await(() -> !CommonData.out_recharge_no.isEmpty());
        List<PayRoutes.Order> orders = PayRoutes.orders(server, account.uid, "recharge");
        PayRoutes.Order order = orders.get(orders.size() - 1);
        assertEquals(CommonData.out_recharge_no, order.num);
        return order;
    }

    @Test
    public void wallet_balanceAmountsRecharge_endsUnpaid_andShowsInRecords() throws Exception {
        signIn();
        NextActivity wallet = wallet();
        await(() -> "0.00".equals(text(wallet, R.id.tv_money)));

        PayRoutes.Order order = recharge(wallet, 1);
        assertEquals(100.0, order.amount, 0);
        assertFalse(order.paid);

        // WeChat reports the payment done, but the web API has no payment for the order: recharge failed
        WXPayEntryActivity result = weChatAnswers(0, "recharge");
        await(() -> app.getString(R.string.recharged_fail).equals(text(result, R.id.tv_title)));
        assertEquals("", CommonData.out_recharge_no);

        // the balance is unchanged; the wallet's records list the recharge, not paid
        NextActivity again = wallet();
        await(() -> "0.00".equals(text(again, R.id.tv_money)));
        NextActivity records = open(again, again.findViewById(R.id.right_action), NextActivity.class);
        awaitItems(records, R.id.recycle_list, 1);
        assertEquals("Not paid", ((TextView) list(records, R.id.recycle_list).getChildAt(0).findViewById(R.id.tv_result)).getText().toString());
        assertFalse(order.paid);
    }

    @Test
    public void weChatCancelledOrFailed_noVerification() throws Exception {
        signIn();
        PayRoutes.Order order = recharge(wallet(), 0);
        WXPayEntryActivity cancelled = weChatAnswers(-2, "recharge");
        assertTrue(ShadowToast.showedToast(app.getString(R.string.recharged_cancle)));
        assertTrue(cancelled.isFinishing());
        assertEquals("", CommonData.out_recharge_no);

        CommonData.out_trade_no = order.num;
        WXPayEntryActivity failed = weChatAnswers(-1, "pay");
        assertEquals(app.getString(R.string.payment_failure), text(failed, R.id.tv_title));
        assertEquals("", CommonData.out_trade_no);
    }

    @Test
    public void plans_listDetailOrder_unpaid_timePlanRefusedWhileWalletUnpaid() throws Exception {
        signIn();
        NextActivity plans = open(main, main.findViewById(R.id.rl_plan), NextActivity.class);
        awaitItems(plans, R.id.recycler_view, 2);

        // a time plan is paid from the wallet: refused while nothing has been paid in
        click(list(plans, R.id.recycler_view).getChildAt(1).findViewById(R.id.tv_buy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call));
        awaitToast("Wallet balance is insufficient, please recharge");

        // the current plan: the free one, which can't be closed
        click(plans, R.id.ll_current_plan);
        await(() -> text(plans, R.id.tv_plan).equals(app.getString(R.string.plan_current_2, "Free")));

        // services: the list, and none of them current
        click(plans, R.id.ll_expanding_services);
        awaitItems(plans, R.id.recycler_view, 2);
        click(plans, R.id.ll_current_service);
        awaitItems(plans, R.id.recycler_view, 0);

        // a plan bought through its order overview, by the quarter: an order is made, WeChat can't pay it
        click(plans, R.id.ll_meeting_plan);
        awaitItems(plans, R.id.recycler_view, 2);
        NextActivity overview = open(plans, list(plans, R.id.recycler_view).getChildAt(0).findViewById(R.id.tv_buy), NextActivity.class);
        await(() -> "Standard".equals(text(overview, R.id.tv_name)));
        assertEquals("¥ 99", text(overview, R.id.tv_pay_money));
        RecyclerView periods = list(overview, R.id.recycle_list);
        assertEquals(3, periods.getChildCount());
        assertEquals(View.GONE, periods.getChildAt(0).findViewById(R.id.tv_money_youhui).getVisibility());
        assertEquals(app.getString(R.string.preferential) + " ¥18.00",
                ((TextView) periods.getChildAt(1).findViewById(R.id.tv_money_youhui)).getText().toString());
        click(periods.getChildAt(1));
        assertEquals("¥ 279", text(overview, R.id.tv_pay_money));
        click(overview, R.id.tv_pay);
        await(() -> PayRoutes.orders(server, account.uid, "plan").size() == 1);
        await(() -> PayRoutes.orders(server, account.uid, "plan").get(0).num.equals(CommonData.out_trade_no));
        assertFalse(PayRoutes.orders(server, account.uid, "plan").get(0).paid);
        assertEquals("q", PayRoutes.orders(server, account.uid, "plan").get(0).period);
        assertEquals(279.0, PayRoutes.orders(server, account.uid, "plan").get(0).amount, 0);

        WXPayEntryActivity result = weChatAnswers(0, "pay");
        await(() -> app.getString(R.string.payment_failure).equals(text(result, R.id.tv_title)));

        // the order history lists it, for a quarter, among the unpaid, not the paid
        NextActivity bills = open(main, main.findViewById(R.id.rl_record), NextActivity.class);
        awaitItems(bills, R.id.recycle_list, 1);
        assertEquals(app.getString(R.string.buy_time, "：1" + app.getString(R.string.quarter)),
                ((TextView) list(bills, R.id.recycle_list).getChildAt(0).findViewById(R.id.tv_time_sum)).getText().toString());
        click(bills, R.id.ll_success);
        assertEquals(0, items(bills, R.id.recycle_list));
        click(bills, R.id.ll_fail);
        assertEquals(1, items(bills, R.id.recycle_list));
    }

    @Test
    public void paymentMarkedPaid_showsPaidResult_andTheWalletPaysForATimePlan() throws Exception {
        signIn();
        PayRoutes.Order order = recharge(wallet(), 2);
        PayRoutes.markPaid(server, order.num);
        WXPayEntryActivity result = weChatAnswers(0, "recharge");
        await(() -> app.getString(R.string.recharged_success).equals(text(result, R.id.tv_title)));
        assertEquals("¥200.00元", text(result, R.id.tv_result));
        NextActivity wallet = wallet();
        await(() -> "200.00".equals(text(wallet, R.id.tv_money)));

        // now a time plan opens (the wallet follows), shows as current and closes
        NextActivity plans = open(main, main.findViewById(R.id.rl_plan), NextActivity.class);
        awaitItems(plans, R.id.recycler_view, 2);
        click(list(plans, R.id.recycler_view).getChildAt(1).findViewById(R.id.tv_buy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call));
        await(() -> shadowOf(plans).peekNextStartedActivity() != null);
        assertEquals("MyWalletFragment", shadowOf(plans).getNextStartedActivity().getStringExtra("tag"));
        click(plans, R.id.ll_current_plan);
        await(() -> app.getString(R.string.close_plan).equals(text(plans, R.id.tv_up_plan)));
        click(plans, R.id.tv_up_plan);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call));
        await(() -> text(plans, R.id.tv_plan).equals(app.getString(R.string.plan_current_2, "Free")));

        // a wallet service opens too: the current services list it, opened today, and close it
        click(plans, R.id.ll_expanding_services);
        awaitItems(plans, R.id.recycler_view, 2);
        click(list(plans, R.id.recycler_view).getChildAt(1).findViewById(R.id.tv_buy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call));
        await(() -> shadowOf(plans).peekNextStartedActivity() != null);
        assertEquals("MyWalletFragment", shadowOf(plans).getNextStartedActivity().getStringExtra("tag"));
        click(plans, R.id.ll_current_service);
        awaitItems(plans, R.id.recycler_view, 1);
        View service = list(plans, R.id.recycler_view).getChildAt(0);
        assertEquals("Live streaming", ((TextView) service.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(app.getString(R.string.open_date, "：" + new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date())),
                ((TextView) service.findViewById(R.id.tv_time)).getText().toString());
        click(service.findViewById(R.id.tv_sure));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call));
        awaitItems(plans, R.id.recycler_view, 0);
    }

    @Test
    public void terminals_listOrderUnpaid_history_paidWhenMarked() throws Exception {
        signIn();
        ActivityZhinengList terminals = open(main, main.findViewById(R.id.rl_zhongduan), ActivityZhinengList.class);
        awaitItems(terminals, R.id.recycler_view, 1);
        ActivityZhinengOrder order = open(terminals,
                list(terminals, R.id.recycler_view).getChildAt(0).findViewById(R.id.tv_buy), ActivityZhinengOrder.class);
        assertEquals("Smart terminal T1", text(order, R.id.tvtitle));
        click(order, R.id.ll_2);
        click(order, R.id.tv_jia);
        assertEquals("￥1098.0", text(order, R.id.tv_money_buy));
        ((EditText) order.findViewById(R.id.tv_num)).setText("3");
        assertEquals("￥1647.0", text(order, R.id.tv_money_buy));
        click(order, R.id.btn_buy);
        await(() -> PayRoutes.orders(server, account.uid, "terminal").size() == 1);
        PayRoutes.Order made = PayRoutes.orders(server, account.uid, "terminal").get(0);
        assertEquals(3, made.count);
        assertEquals(1647.0, made.amount, 0);
        await(() -> made.num.equals(CommonData.out_trade_no));

        WXPayEntryActivity unpaid = weChatAnswers(0, "pay");
        await(() -> app.getString(R.string.payment_failure).equals(text(unpaid, R.id.tv_title)));

        NextActivity history = open(main, main.findViewById(R.id.rl_record2), NextActivity.class);
        awaitItems(history, R.id.recycle_list, 1);
        click(history, R.id.ll_success);
        awaitItems(history, R.id.recycle_list, 0);

        // the billing service (the test) marks it paid: WeChat's answer now shows the paid result
        PayRoutes.markPaid(server, made.num);
        CommonData.out_trade_no = made.num;
        WXPayEntryActivity paid = weChatAnswers(0, "pay");
        await(() -> app.getString(R.string.paid_successfully).equals(text(paid, R.id.tv_title)));
        assertEquals("¥1647.00元", text(paid, R.id.tv_result));
        click(history, R.id.ll_all);
        click(history, R.id.ll_success);
        awaitItems(history, R.id.recycle_list, 1);
    }
}
