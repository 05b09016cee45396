package com.ralnoren.khbnew.conf;

import com.ralnoren.webapi.FileRoutes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.khbuilib.engine.bean.ShorthandContent;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.NotificationStartConfActivity;
import com.ralnoren.khbnew.widget.Item.NormalItemView;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** A conference's documents, its invitations (link, QR code, share sheet), its minutes; starting from a notification. */
public class ConfDetailsTest extends ConfTestBase {

    private void clickRowWith(View list, String text) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (withText(rows.getChildAt(i), text) != null) click(rows.getChildAt(i));
        }
    }

    private NextActivity nextScreen(android.app.Activity from) throws Exception {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(i[0]);
    }

    @Test
    public void documentsAdded_linkCopied_qrCodeAndShareSheet() throws Exception {
        NextActivity create = homeButton(signedIn(), "安排会议");
        FileRoutes.Doc plan = FileRoutes.store(server, me, "Plan.pdf", new byte[0]);
        ((EditText) create.findViewById(R.id.et_input_content)).setText("Kickoff");
        click(create.findViewById(R.id.rl_confdoc));
        NextActivity docs = nextScreen(create);
        View list = docs.findViewById(R.id.recycler_view);
        await(() -> withText(list, "Plan.pdf") != null);
        clickRowWith(list, "Plan.pdf");
        click(docs.findViewById(R.id.tv_add));
        assertEquals("Plan.pdf", ((android.widget.TextView) create.findViewById(R.id.tv_doc)).getText().toString());
        click(create.findViewById(R.id.right_action));

        NextActivity details = nextScreen(create);
        String cid = details.getIntent().getStringExtra("cid");
        assertEquals(List.of(plan.id), ((Map<?, ?>) server.conferences.get(cid)).get("confdoc"));
        await(() -> "Kickoff".equals(((NormalItemView) details.findViewById(R.id.ni_title)).getTvSubName().getText().toString()));

        String roomUrl = url + "room?cid=" + cid;
        click(details.findViewById(R.id.itv_copy));
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("会议号码：" + cid) && copied.contains(roomUrl + "&ref=android"));

        click(details.findViewById(R.id.btn_erweima));
        Intent qr = shadowOf(details).getNextStartedActivity();
        assertEquals("ErWeiMaFragment", qr.getStringExtra("tag"));
        assertEquals(roomUrl, qr.getStringExtra("conf_url"));

        click(details.findViewById(R.id.btn_live));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.share_we_chat)));
        assertEquals("Sharing to Wechat is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void minutesOfTheConference_listedWithTheirText() throws Exception {
        NextActivity start = homeButton(signedIn(), "开始会议");
        await(() -> !((android.widget.TextView) start.findViewById(R.id.tv_conf_id)).getText().toString().isEmpty());
        click(start.findViewById(R.id.tv_start));
        String cid = awaitConference(start).getRoomID();
        // what the conference screen hands on as speech is written down
        KHBEngine.Companion.getInstance().getConfActionListener().onShorthand(
                new ShorthandContent(cid, me.uid, "Demo", "hello all", "en", "大家好", "zh", System.currentTimeMillis()));
        await(() -> !((List<?>) ((Map<?, ?>) server.conferences.get(cid)).get("shorthand")).isEmpty());

        NextActivity minutes = start(new Intent(app, NextActivity.class).putExtra("tag", "ShorthandFragment"));
        View list = minutes.findViewById(R.id.recycler_view);
        await(() -> withText(list, "Demo") != null);
        clickRowWith(list, "Demo");
        NextActivity doc = nextScreen(minutes);
        View lines = doc.findViewById(R.id.recycler_view);
        await(() -> withText(lines, app.getString(R.string.src_text) + ":hello all") != null);
    }

    @Test
    public void notification_startsTheConferenceItNames() throws Exception {
        signedIn();
        String cid = arrangedByOther("Standup", "");
        NotificationStartConfActivity n = Robolectric.buildActivity(NotificationStartConfActivity.class,
                new Intent(app, NotificationStartConfActivity.class).putExtra("duijiang_roomId", cid)).create().start().resume().get();
        assertEquals(cid, awaitConference(n).getRoomID());
    }

    @Test
    public void notification_beforeSigningIn_startsTheConferenceAsGuest() throws Exception {
        TIMManager.getInstance().logout(null); // the IM sign-in of earlier tests outlives their app
        String cid = arrangedByOther("Standup", "");
        NotificationStartConfActivity n = Robolectric.buildActivity(NotificationStartConfActivity.class,
                new Intent(app, NotificationStartConfActivity.class).putExtra("duijiang_roomId", cid)).create().start().resume().get();
        KHBConfConfig config = awaitConference(n);
        assertEquals(cid, config.getRoomID());
        assertEquals("0", config.getUserId());
        assertEquals(app.getString(R.string.tourist), config.getNickname());
    }
}
