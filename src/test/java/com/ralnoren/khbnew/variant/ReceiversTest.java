package com.ralnoren.khbnew.variant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.enevt.NetMonitoring;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The broadcasts the signed-in main screen registers for: the network, the screen lock, the conference's invite. */
public class ReceiversTest extends VariantTestBase {

    @After
    public void unlock() {
        APPUtil.setLockScreen(false);
    }

    private ActivityController<MainActivity> signedInMain() throws Exception {
        addAccount();
        Intent toMain = signIn(new Intent(app, LoginActivity.class));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        await(() -> TIMManager.getInstance().getLoginUser() != null);
        return main;
    }

    private void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void networkLost_homeShowsIt_networkBack_userInfoAskedAgain() throws Exception {
        ActivityController<MainActivity> main = signedInMain();
        click(main.get().findViewById(R.id.rb_home));
        network(false);
        assertFalse(EventBus.getDefault().getStickyEvent(NetMonitoring.class).isNetStatus());
        main.pause().resume();
        idle();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tv_net).getVisibility());

        server.accounts.get("13800000000").nickname = "Renamed";
        network(true);
        await(() -> "Renamed".equals(SpUtils.getUserInfo(app).getNickname()));
        main.pause().resume();
        idle();
        assertEquals(View.GONE, main.get().findViewById(R.id.tv_net).getVisibility());
    }

    @Test
    public void screenOffAndOn_theAppKnowsWhetherTheScreenIsLocked() throws Exception {
        signedInMain();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(APPUtil.isLockScreen());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertFalse(APPUtil.isLockScreen());
    }

    @Test
    public void conferenceInvite_putsTheInvitationOnTheClipboard() throws Exception {
        signedInMain();
        app.sendBroadcast(new Intent("com.xiao.qaoqing").putExtra("server", "http://127.0.0.1:3000").putExtra("nickname", "Demo"));
        idle();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String invitation = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(invitation, invitation.startsWith("Demo ") && invitation.endsWith("http://127.0.0.1:3000"));
    }
}
