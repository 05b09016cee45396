package com.ralnoren.khbnew.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.ui.KHBActivity;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneCallActivity;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.webapi.ContactRoutes;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-to-one video call between friends: offered and answered through IM custom messages (the other side is a
 * second device of the IM stand-in), then both enter the caller's own room through KhbManager and KHBActivity.
 */
public class VideoCallTest extends ContactTestBase {
    private final List<String> deviceGot = new ArrayList<>();

    @Before
    public void friends() {
        ContactRoutes.befriend(server, alice, bob);
    }

    private String selfConf(com.ralnoren.webapi.WebApiServer.Account a) {
        return String.valueOf(900000 + Integer.parseInt(a.uid));
    }

    /** The other side: a second device of the IM stand-in, keeping the call signals it gets. */
    private TIMManager device(String user) {
        TIMManager m = new TIMManager();
        m.login(user, "sig", new TIMCallBack() {
            public void onError(int code, String desc) { throw new AssertionError(desc); }
            public void onSuccess() { }
        });
        m.addMessageListener(msgs -> {
            for (TIMMessage msg : msgs) deviceGot.add(new String(((TIMCustomElem) msg.getElement(0)).getData()));
            return false;
        });
        idle();
        return m;
    }

    private void signal(TIMManager device, String to, String json) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        device.getConversation(TIMConversationType.C2C, to).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) { throw new AssertionError(desc); }
            public void onSuccess(TIMMessage m) { }
        });
        idle();
    }

    /** Contacts tab, my friends, the friend's details, video call. */
    private VideoOneToOneCallActivity call(MainActivity main, String name) throws Exception {
        click(main.findViewById(R.id.rb_contact));
        click(main.findViewById(R.id.ll_good_friend));
        NextActivity friends = next(main, NextActivity.class);
        await(() -> rows(friends.findViewById(R.id.recycler_view)).stream().anyMatch(r -> texts(r).contains(name)));
        click(row(friends.findViewById(R.id.recycler_view), name));
        NextActivity details = next(friends, NextActivity.class);
        click(details.findViewById(R.id.ll_spth));
        return next(details, VideoOneToOneCallActivity.class);
    }

    /** The conference screen the activity started, and the room it is for. */
    private String room(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(KHBActivity.class.getName(), intent.getComponent().getClassName());
        return ((KHBConfConfig) intent.getParcelableExtra("KHB_CONF_CONFIG")).getRoomID();
    }

    @Test
    public void callerRingsTheColleague_answered_entersItsOwnRoom() throws Exception {
        TIMManager bobDevice = device(BOB);
        MainActivity main = signIn(ALICE);
        VideoOneToOneCallActivity calling = call(main, "Bob");
        assertEquals("Bob", ((TextView) calling.findViewById(R.id.tv_header)).getText().toString());
        assertEquals(1, deviceGot.size());
        assertEquals("{\"type\":\"mainCall\",\"confId\":\"" + selfConf(alice) + "\",\"nickname\":\"Alice\"}", deviceGot.get(0));

        signal(bobDevice, ALICE, "{\"type\":\"calledCall\"}");
        assertTrue(calling.isFinishing());
        assertEquals(selfConf(alice), room(calling));
    }

    @Test
    public void calleeGetsTheReceiveScreen_answers_entersTheCallersRoom() throws Exception {
        TIMManager aliceDevice = device(ALICE);
        MainActivity main = signIn(BOB);
        signal(aliceDevice, BOB, "{\"type\":\"mainCall\",\"confId\":\"" + selfConf(alice) + "\",\"nickname\":\"Alice\"}");
        VideoOneToOneReceiveActivity ringing = next(main, VideoOneToOneReceiveActivity.class);
        assertEquals("Alice", ((TextView) ringing.findViewById(R.id.tv_header)).getText().toString());

        click(ringing.findViewById(R.id.iv_receive));
        assertEquals(List.of("{\"type\":\"calledCall\"}"), deviceGot);
        assertEquals(selfConf(alice), room(ringing));
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void refusedOrCancelled_theCallEndsOnBothSides() throws Exception {
        TIMManager bobDevice = device(BOB);
        MainActivity main = signIn(ALICE);
        // the callee refuses: the caller's screen closes
        VideoOneToOneCallActivity calling = call(main, "Bob");
        signal(bobDevice, ALICE, "{\"type\":\"calledCancel\"}");
        assertTrue(calling.isFinishing());
        assertFalse(shadowOf(calling).peekNextStartedActivity() != null);

        // the caller cancels: the callee is told
        VideoOneToOneCallActivity again = call(main, "Bob");
        click(again.findViewById(R.id.iv_cancel));
        assertTrue(again.isFinishing());
        assertEquals("{\"type\":\"mainCancel\"}", deviceGot.get(deviceGot.size() - 1));
    }

    @Test
    public void calleeRefuses_orTheCallerCancels_theReceiveScreenCloses() throws Exception {
        TIMManager aliceDevice = device(ALICE);
        MainActivity main = signIn(BOB);
        String offer = "{\"type\":\"mainCall\",\"confId\":\"" + selfConf(alice) + "\",\"nickname\":\"Alice\"}";
        signal(aliceDevice, BOB, offer);
        VideoOneToOneReceiveActivity ringing = next(main, VideoOneToOneReceiveActivity.class);
        click(ringing.findViewById(R.id.iv_cancel));
        assertTrue(ringing.isFinishing());
        assertEquals(List.of("{\"type\":\"calledCancel\"}"), deviceGot);
        assertFalse(shadowOf(ringing).peekNextStartedActivity() != null);
        close(ringing);

        signal(aliceDevice, BOB, offer);
        VideoOneToOneReceiveActivity again = next(main, VideoOneToOneReceiveActivity.class);
        signal(aliceDevice, BOB, "{\"type\":\"mainCancel\"}");
        assertTrue(again.isFinishing());
    }
}
