package com.ralnoren.khbnew.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Item.NormalItemView;
import com.ralnoren.webapi.WebApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * Conferences the user starts and arranges: the personal, live and intercom rooms, a scheduled conference with its lists,
 * details, edit and delete; an edit of the name alone keeps the length.
 */
public class ScheduleConfTest extends ConfTestBase {

    private Map<?, ?> conf(String cid) {
        return (Map<?, ?>) server.conferences.get(cid);
    }

    @Test
    public void startConf_opensThePersonalRoom() throws Exception {
        NextActivity start = homeButton(signedIn(), "开始会议");
        await(() -> !((android.widget.TextView) start.findViewById(R.id.tv_conf_id)).getText().toString().isEmpty());
        String room = String.valueOf(900000 + Integer.parseInt(me.uid));
        // the room's edit, saved with no host password, leaves it without one
        click(start.findViewById(R.id.right_action));
        NextActivity edit = start(shadowOf(start).getNextStartedActivity());
        click(edit.findViewById(R.id.right_action));
        await(edit::isFinishing);
        assertEquals("", conf(room).get("mainPassword"));
        click(start.findViewById(R.id.tv_start));
        KHBConfConfig config = awaitConference(start);
        assertEquals(room, config.getRoomID());
        assertEquals("Demo", config.getNickname());
    }

    @Test
    public void startLive_opensTheLiveRoom() throws Exception {
        NextActivity live = homeButton(signedIn(), "发起直播");
        await(() -> !((android.widget.TextView) live.findViewById(R.id.tv_conf_id)).getText().toString().isEmpty());
        String liveRoom = String.valueOf(700000 + Integer.parseInt(me.uid));
        click(live.findViewById(R.id.itv_copy));
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("点击链接直接加入会议\n" + url + "room?cid=" + liveRoom + "&ref=android"));
        click(live.findViewById(R.id.tv_start));
        assertEquals(liveRoom, awaitConference(live).getRoomID());
    }

    @Test
    public void pttIntercom_opensTheIntercomRoom() throws Exception {
        NextActivity ptt = homeButton(signedIn(), "PTT对讲");
        await(() -> !((android.widget.TextView) ptt.findViewById(R.id.tv_conf_id)).getText().toString().isEmpty());
        click(ptt.findViewById(R.id.tv_start));
        assertEquals(String.valueOf(600000 + Integer.parseInt(me.uid)), awaitConference(ptt).getRoomID());
    }

    @Test
    public void schedule_listed_details_edit_delete() throws Exception {
        MainActivity main = signedIn();
        NextActivity create = homeButton(main, "安排会议");
        ((EditText) create.findViewById(R.id.et_input_content)).setText("Design review");
        ((EditText) create.findViewById(R.id.et_password)).setText("2468");
        // the repeat and mode screens answer the arranging screen through their events
        click(create.findViewById(R.id.rl_item_again));
        NextActivity again = start(shadowOf(create).getNextStartedActivity());
        click(again.findViewById(R.id.ll_time_3));
        click(again.findViewById(R.id.right_action));
        click(create.findViewById(R.id.ll_confMode));
        NextActivity mode = start(shadowOf(create).getNextStartedActivity());
        click(mode.findViewById(R.id.rl_mainBroadcast));
        click(mode.findViewById(R.id.right_action));
        click(create.findViewById(R.id.right_action));
        await(() -> server.conferences.size() == 1);
        String cid = (String) server.conferences.keySet().iterator().next();
        Map<?, ?> c = conf(cid);
        assertEquals("Design review", c.get("name"));
        assertEquals("2468", c.get("normalPassword"));
        assertEquals("w", c.get("repeat"));
        assertEquals("mainBroadcast", c.get("confMode"));
        assertEquals("", c.get("mainPassword"));

        // the new conference's details
        Intent toDetails = awaitStarted(create);
        assertEquals(cid, toDetails.getStringExtra("cid"));
        NextActivity details = start(toDetails);
        await(() -> "Design review".equals(((NormalItemView) details.findViewById(R.id.ni_title)).getTvSubName().getText().toString()));

        // in the meetings tab, among the periodic meetings; its details from there can be edited
        click(main.findViewById(R.id.rb_meeting));
        ViewGroup list = main.findViewById(R.id.list_conf);
        await(() -> withText(list, "Design review") != null);
        assertNotNull(withText(list, getString(R.string.periodic_meeting)));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), "Design review") != null) click(list.getChildAt(i));
        }
        NextActivity listed = start(shadowOf(main).getNextStartedActivity());
        await(() -> cid.equals(((NormalItemView) listed.findViewById(R.id.ni_id)).getTvSubName().getText().toString().replace(" ", "")));
        click(listed.findViewById(R.id.right_action));
        NextActivity edit = start(shadowOf(listed).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.et_input_content)).setText("Design review 2");
        click(edit.findViewById(R.id.right_action));
        await(() -> "Design review 2".equals(conf(cid).get("name")));
        assertEquals("2468", conf(cid).get("normalPassword"));
        assertEquals("", conf(cid).get("mainPassword"));
        await(() -> "Design review 2".equals(((NormalItemView) listed.findViewById(R.id.ni_title)).getTvSubName().getText().toString()));

        click(listed.findViewById(R.id.btn_delete_conf));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), getString(R.string.delete_conf)));
        await(() -> conf(cid) == null);
        assertFalse(server.conferences.containsKey(cid));
    }

    @Test
    public void editOnlyTheName_keepsTheLength() throws Exception {
        MainActivity main = signedIn();
        String cid = arrangedByMe("Planning", "2030-02-01 09:00:00", "2030-02-01 11:15:00");

        click(main.findViewById(R.id.rb_meeting));
        ViewGroup list = main.findViewById(R.id.list_conf);
        await(() -> withText(list, "Planning") != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), "Planning") != null) click(list.getChildAt(i));
        }
        NextActivity details = start(shadowOf(main).getNextStartedActivity());
        await(() -> "Planning".equals(((NormalItemView) details.findViewById(R.id.ni_title)).getTvSubName().getText().toString()));
        click(details.findViewById(R.id.right_action));
        NextActivity edit = start(shadowOf(details).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.et_input_content)).setText("Planning 2");
        click(edit.findViewById(R.id.right_action));
        await(() -> "Planning 2".equals(conf(cid).get("name")));
        assertEquals(List.of("2030-02-01 09:00:00", "2030-02-01 11:15:00"), List.of(conf(cid).get("startTime"), conf(cid).get("stopTime")));
    }

    private String getString(int id) {
        return app.getString(id);
    }

    private Intent awaitStarted(NextActivity from) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
