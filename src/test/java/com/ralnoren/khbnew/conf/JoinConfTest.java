package com.ralnoren.khbnew.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.signalling.SignallingServer;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.JoinConfActivity;
import com.ralnoren.khbnew.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Joining a conference by its number: from the home tab signed in, and from the guide screen as a guest. */
public class JoinConfTest extends ConfTestBase {

    private SignallingServer signalling;

    @After
    public void stopSignalling() {
        if (signalling != null) signalling.stop();
    }

    private void enter(NextActivity screen, String number) {
        ((EditText) screen.findViewById(R.id.et_input_content)).setText(number);
        idle();
    }

    @Test
    public void homeTab_joinByNumber_opensTheConferenceOnTheSignallingServer() throws Exception {
        signalling = new SignallingServer();
        String address = signalling.start(0);
        setSignalling(address);
        MainActivity main = signedIn();
        String cid = arrangedByOther("Weekly", "");
        NextActivity join = homeButton(main, "加入会议");

        enter(join, "");
        assertFalse("an empty number is refused", join.findViewById(R.id.btn_join_conf).isEnabled());
        enter(join, cid.substring(0, 3) + " " + cid.substring(3, 6) + " " + cid.substring(6));
        assertTrue(join.findViewById(R.id.btn_join_conf).isEnabled());
        click(join.findViewById(R.id.btn_join_conf));

        KHBConfConfig config = awaitConference(join);
        assertEquals(cid, config.getRoomID());
        assertEquals(address, config.getServer());
        assertEquals("Demo", config.getNickname());
        assertEquals(me.uid, config.getUserId());
        assertTrue(config.getPeerId().startsWith(me.uid + "-"));
        await(() -> ((java.util.List<?>) ((java.util.Map<?, ?>) server.conferences.get(cid)).get("members")).contains(me.mobile));
    }

    @Test
    public void guide_joinAsGuest_passwordAskedAndWrongOneRefused_unknownNumberShowsServerMessage() throws Exception {
        String cid = arrangedByOther("Board", "4321");
        SpUtils.setYinsixieyi(app);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide.findViewById(R.id.img_check));
        click(guide.findViewById(R.id.btn_join_conf));
        Intent toJoin = shadowOf(guide).getNextStartedActivity();
        assertEquals(JoinConfActivity.class.getName(), toJoin.getComponent().getClassName());
        JoinConfActivity join = start(toJoin);
        ((EditText) join.findViewById(R.id.et_input_content)).setText("123456789");
        find(join.findViewById(R.id.edit_name), EditText.class).setText("Guest");
        idle();
        click(join.findViewById(R.id.btn_join_conf));
        assertEquals("Conference does not exist", awaitDialogMessage(null));

        Thread.sleep(1000); // the screen takes one tap a second
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) join.findViewById(R.id.et_input_content)).setText(cid);
        click(join.findViewById(R.id.btn_join_conf));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        find(ask.getWindow().getDecorView(), EditText.class).setText("1111");
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Conference password is incorrect", awaitDialogMessage(ask));

        Thread.sleep(1000);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        click(join.findViewById(R.id.btn_join_conf));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != refused);
        ask = ShadowAlertDialog.getLatestAlertDialog();
        find(ask.getWindow().getDecorView(), EditText.class).setText("4321");
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        KHBConfConfig config = awaitConference(join);
        assertEquals(cid, config.getRoomID());
        assertEquals("Guest", config.getNickname());
        assertEquals("0", config.getUserId());
    }
}
