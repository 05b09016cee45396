package com.ralnoren.khbnew.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.webapi.MessageRoutes;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;


/** More of the messages jobs from the app's start, signed in: a message while the screen is locked, the owner notice. */
public class MessagesMoreTest extends MessagesTestBase {

    @After
    public void unlock() {
        APPUtil.setLockScreen(false);
    }

    @Test
    public void screenLocked_aMessageIsNotified_andWakesTheScreen() throws Exception {
        TIMManager alice = device("13900000061");
        MainActivity main = signedIn("13900000062");
        // the screen goes off: MainActivity's LockScreenReceiver hears it
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(APPUtil.isLockScreen());

        send(alice, "13900000062", text("are you awake?"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification((int) 13900000061L);
        assertEquals("are you awake?", shadowOf(n).getContentText().toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void conferenceAsksToNotifyItsOwner_theNoticeCopiesTheLinkAndOpensContacts() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        String cid = arrangedByOther("Weekly", "");
        MessageRoutes.of(server).askOwner(cid, "Plan expired", "Ask the owner to renew");
        MainActivity main = signedIn("13900000072");

        // the home tab's "join", the conference's number: its configuration answers the prompt
        click(main.findViewById(R.id.rb_home));
        layOut(main);
        click(row(main.getWindow().getDecorView(), "加入会议"));
        NextActivity join = open(NextActivity.class, shadowOf(main).getNextStartedActivity());
        ((EditText) join.findViewById(R.id.et_input_content)).setText(cid.substring(0, 3) + " " + cid.substring(3, 6) + " " + cid.substring(6));
        idle();
        click(join.findViewById(R.id.btn_join_conf));
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_title);
            return title != null && "Plan expired".equals(title.getText().toString());
        });
        Dialog prompt = ShadowDialog.getLatestDialog();
        layOut(prompt.getWindow().getDecorView());
        click(row(prompt.getWindow().getDecorView(), "通知管理员"));

        NextActivity notice = open(NextActivity.class, shadowOf(join).getNextStartedActivity());
        assertEquals("NotifyOwnerFragment", notice.getIntent().getStringExtra("tag"));
        click(notice.findViewById(R.id.ll_msg));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.notify_text_dialog), ((TextView) ask.findViewById(R.id.tv_contact)).getText().toString());
        click(ask.findViewById(R.id.tv_call));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.notify_owner) + url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        Intent contacts = shadowOf(notice).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), contacts.getComponent().getClassName());
        assertEquals("contact", contacts.getStringExtra("tagId"));
    }
}
