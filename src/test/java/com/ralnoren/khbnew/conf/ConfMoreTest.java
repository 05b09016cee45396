package com.ralnoren.khbnew.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.widget.Item.NormalItemView;
import com.ralnoren.webapi.CenterRoutes;
import com.ralnoren.webapi.ConfRoutes;
import com.ralnoren.webapi.PayRoutes;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * A past conference started again from its details; the home page's managed entry of a conference (one-tap join);
 * the service center's helper entering its conference room; the pad's advanced modes: a conference created in a mode
 * the user has, a mode ordered (the order stays unpaid).
 */
public class ConfMoreTest extends ConfTestBase {

    @After
    public void phoneEdition() {
        CommonDataUrl.ISPAD = false;
        ConfRoutes.homeItems.clear();
    }

    /** The pad edition's "more" screen: the conference modes. */
    private NextActivity padModes() throws Exception {
        CommonDataUrl.ISPAD = true;
        PadMainActivity pad = signedIn();
        click(pad.findViewById(R.id.ll_more));
        return next(pad, "HomeMoreFragment");
    }

    private void tapRowWith(View list, String text) throws Exception {
        await(() -> withText(list, text) != null);
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (withText(rows.getChildAt(i), text) != null) click(rows.getChildAt(i));
        }
    }

    private NextActivity next(android.app.Activity from, String tag) throws Exception {
        android.content.Intent[] i = new android.content.Intent[1];
        await(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(tag, i[0].getStringExtra("tag"));
        return start(i[0]);
    }

    @Test
    public void pastConference_listed_startedAgainFromItsDetails() throws Exception {
        MainActivity main = signedIn();
        String cid = arrangedByMe("Retro", "2025-03-01 10:00:00", "2025-03-01 11:00:00");

        click(main.findViewById(R.id.rb_meeting));
        tapRowWith(main.findViewById(R.id.list_conf), "Retro");
        NextActivity details = next(main, "ConfListDetailsFragment");
        await(() -> "Retro".equals(((NormalItemView) details.findViewById(R.id.ni_title)).getTvSubName().getText().toString()));
        click(details.findViewById(R.id.btn_start_conf));
        assertEquals(cid, awaitConference(details).getRoomID());
    }

    @Test
    public void homePageEntryOfAConference_joinsItInOneTap() throws Exception {
        String cid = arrangedByOther("Town hall", "");
        ConfRoutes.homeItems.add(Map.of("image", "", "jump_type", "conf", "jump_val", cid));
        MainActivity main = signedIn();
        click(main.findViewById(R.id.rb_home));
        ViewGroup entries = main.findViewById(R.id.recycler_view1);
        await(() -> entries.getChildCount() == 1);
        click(entries.getChildAt(0));
        assertEquals(cid, awaitConference(main).getRoomID());
    }

    @Test
    public void serviceCenter_helpersPageButton_entersItsConferenceRoom() throws Exception {
        MainActivity main = signedIn();
        click(main.findViewById(R.id.rb_my));
        click(main.findViewById(R.id.rl_server_center));
        NextActivity center = next(main, "HomeServerFragment");
        tapRowWith(center.findViewById(R.id.recycler_view), "远程协助");
        NextActivity helper = next(center, "ServerInfoFragment");
        await(() -> "客服在会议室里为您解答".equals(((TextView) helper.findViewById(R.id.tv_expi)).getText().toString()));
        ViewGroup buttons = helper.findViewById(R.id.recycler_view);
        click(buttons.getChildAt(0));
        NextActivity loading = next(helper, "OverFragment");
        assertEquals("正在进入远程协助", ((TextView) loading.findViewById(R.id.tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(CenterRoutes.ASSIST_ROOM, awaitConference(loading).getRoomID());
        helper.onBackPressed(); // the back key leaves the helper's page
        assertTrue(helper.isFinishing());
    }

    @Test
    public void padModes_aModeTheUserHas_createsAConferenceInIt() throws Exception {
        NextActivity modes = padModes();
        tapRowWith(modes.findViewById(R.id.recycler_view), "培训会议");
        NextActivity create = next(modes, "EditNormalConfFragment");
        ((android.widget.EditText) create.findViewById(R.id.et_input_content)).setText("Onboarding");
        click(create.findViewById(R.id.right_action));
        NextActivity details = next(create, "ConfListDetailsFragment");
        Map<?, ?> c = (Map<?, ?>) server.conferences.get(details.getIntent().getStringExtra("cid"));
        assertEquals("Onboarding", c.get("name"));
        assertEquals("31", c.get("confMode"));
    }

    @Test
    public void padModes_aModeNotBought_orderedAndLeftUnpaid() throws Exception {
        NextActivity modes = padModes();
        tapRowWith(modes.findViewById(R.id.recycler_view), "研讨会议");
        NextActivity overview = next(modes, "ModeOverviewFragment");
        await(() -> "研讨会议".equals(((TextView) overview.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("¥ 49", ((TextView) overview.findViewById(R.id.tv_pay_money)).getText().toString());
        click(overview.findViewById(R.id.tv_pay));
        await(() -> PayRoutes.orders(server, me.uid, "mode").size() == 1);
        PayRoutes.Order o = PayRoutes.orders(server, me.uid, "mode").get(0);
        assertEquals(List.of("32", "m", 49.0, false), List.of(o.goodsId, o.period, o.amount, o.paid));
    }
}
