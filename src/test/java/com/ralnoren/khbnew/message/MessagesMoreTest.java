package com.ralnoren.khbnew.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

/** More of the messages jobs from the app's start, signed in: a message while the screen is locked. */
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
}
