package com.ralnoren.khbnew.variant;

import com.ralnoren.webapi.ConfRoutes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.khbuilib.ui.KHBActivity;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.web.WebActivity;
import com.ralnoren.webapi.WebRoutes;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Web pages the app opens, a conference page's link into the app, and the update the version check finds. */
@Config(shadows = WebAndUpdateTest.Downloads.class)
public class WebAndUpdateTest extends VariantTestBase {

    /** The system's download manager as a device has it: its rows answer sizes as ints too. */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            MatrixCursor rows = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES});
            try (Cursor c = super.query(query)) {
                while (c.moveToNext()) {
                    long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                    ShadowRequest r = Shadow.extract(getRequest(id));
                    rows.addRow(new Object[]{id, r.getStatus(), r.getBytesSoFar(), r.getTotalSize()});
                }
            }
            return rows;
        }
    }

    @After
    public void leaveConference() {
        KHBEngine.Companion.getInstance().setConfig(null);
        System.clearProperty("robolectric.bindRealServices");
    }

    private void grantConfPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void privacyPolicy_opensTheServersPage_backCloses() throws Exception {
        SpUtils.setYinsixieyi(app);
        GuideActivity guide = start(GuideActivity.class, new Intent());
        click(guide, R.id.tv_privacy_policy);
        Intent toPage = shadowOf(guide).getNextStartedActivity();
        assertEquals("CommonWebFragment", toPage.getStringExtra("tag"));
        NextActivity page = start(NextActivity.class, toPage);
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url + "admin/index/about?t=privacy&h=1&appname=", shadowOf(web).getLastLoadedUrl());
        assertNotNull(withText(page.findViewById(R.id.header_view), app.getString(R.string.privacy_policy)));
        click(page.findViewById(R.id.header_view).findViewById(R.id.fl_left_action));
        assertTrue(page.isFinishing());
    }

    @Test
    public void conferenceLink_opensWebActivity_whichJoinsAndCloses() throws Exception {
        addAccount();
        Map<String, Object> conf = new HashMap<>();
        conf.put("cid", "700001");
        conf.put("name", "Weekly");
        conf.put("normalPassword", "");
        ConfRoutes.signalling = "http://127.0.0.1:1";
        server.conferences.put("700001", conf);
        grantConfPermissions();
        signIn(new Intent(app, com.ralnoren.khbnew.ui.login.LoginActivity.class));
        // the stand-in's conference page links into the app
        String html = new String(new URL(url + "web/join?cid=700001").openStream().readAllBytes(), "UTF-8");
        String link = html.substring(html.indexOf("href=\"") + 6, html.indexOf("\">700001"));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(WebActivity.class.getName(), target.activityInfo.name);

        WebActivity web = start(WebActivity.class, view);
        await(() -> web.isFinishing());
        assertEquals("700001", KHBEngine.Companion.getInstance().getConfig().getRoomID());
        assertEquals("http://127.0.0.1:1", KHBEngine.Companion.getInstance().getConfig().getServer());
        assertEquals(KHBActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownConferenceLink_showsTheServersMessage_andStays() throws Exception {
        grantConfPermissions();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("khbnew://web?cid=42&weburl=" + url));
        WebActivity web = start(WebActivity.class, view);
        await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Conference does not exist") != null);
        assertFalse(web.isFinishing());
        assertNull(KHBEngine.Companion.getInstance().getConfig());
    }

    @Test
    public void versionCheckFindsAnUpdate_downloadShowsProgress_installerGetsTheFile() throws Exception {
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        WebRoutes.publishUpdate(server, 2, "khbnew-2.apk", apk);
        SpUtils.setYinsixieyi(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        System.setProperty("robolectric.bindRealServices", "true");

        GuideActivity guide = start(GuideActivity.class, new Intent());
        click(guide, R.id.img_check);
        await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "检测更新") != null);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress);
        assertNotNull(progress);

        // the system's download manager: the app's request is fetched from the stand-in, half, then all
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id;
        try (Cursor c = dm.query(new DownloadManager.Query())) {
            assertTrue(c.moveToFirst());
            id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        DownloadManager.Request request = ((ShadowDownloadManager) Shadow.extract(dm)).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadow = Shadow.extract(request);
        assertEquals(server.downloadUrl, shadow.getUri().toString());
        File file = new File(shadow.getDestination().getPath());
        byte[] body;
        try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
            body = in.readAllBytes();
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            out.write(body, 0, body.length / 2);
            shadow.setTotalSize(body.length);
            shadow.setBytesSoFar(body.length / 2);
            shadow.setStatus(DownloadManager.STATUS_RUNNING);
            app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
            await(() -> "正在下载 50%".contentEquals(progress.getText()));
            out.write(body, body.length / 2, body.length - body.length / 2);
        }
        shadow.setBytesSoFar(body.length);
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(app).getNextStartedActivity();   // the storage permission asked before binding
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ralnoren.khbnew.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/khbnew-2.apk"));
        assertArrayEquals(apk, Files.readAllBytes(new File(SpUtils.getApkUrl(app)).toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
