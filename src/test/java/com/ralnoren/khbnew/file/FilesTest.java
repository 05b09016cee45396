package com.ralnoren.khbnew.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.khbuilib.ui.VideoPlayer;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.ShowActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.webapi.FileRoutes;
import com.ralnoren.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Files and the cloud space, from the signed-in app's main screen: lists, upload, opening documents and videos. */
public class FilesTest extends WebApiTestBase {

    private WebApiServer.Account me;
    private MainActivity main;

    /** Signed in (a token of the server saved, as after login), started from ShowActivity with the home page's buttons the server enables. */
    @Before
    public void signIn() throws Exception {
        me = server.addAccount("13800000000", "123456", "Demo");
        server.tokens.put("token-1", me);
        SpUtils.setToken(app, "token-1");
        SpUtils.setYinsixieyi(app);
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, next(show)).setup().get();
    }

    /** The screen the activity opened last, started. */
    private Activity next(Activity from, String tag) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        if (tag != null) assertEquals(tag, intent.getStringExtra("tag"));
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the rows the list shows (its first list when id is 0). */
    private List<String> rows(Activity a, int id) throws Exception {
        List<String> texts = new ArrayList<>();
        RecyclerView rv = id == 0 ? find(a.getWindow().getDecorView(), RecyclerView.class) : a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) texts.add(text(rv.getChildAt(i)));
        return texts;
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i))).append(' ');
        }
        return sb.toString().trim();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits until a row holding the text shows, then taps it. */
    private void tapRow(Activity a, int id, String text) throws Exception {
        await(() -> rows(a, id).stream().anyMatch(r -> r.contains(text)));
        RecyclerView rv = id == 0 ? find(a.getWindow().getDecorView(), RecyclerView.class) : a.findViewById(id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i)).contains(text)) {
                click(rv.getChildAt(i));
                return;
            }
        }
    }

    @Test
    public void cloudSpace_classesAndTheirLists_documentsOfTheMeetingFilesSpace() throws Exception {
        FileRoutes.store(server, me, "agenda.txt", "1. budget".getBytes(StandardCharsets.UTF_8));
        FileRoutes.SpaceClass hardware = FileRoutes.addSpaceClass(server, "hardware", "Terminals", "Room terminals");
        hardware.buttons.add(new String[]{"cloudspace", "Manuals"});
        hardware.spaces.add(Map.of("title", "Terminal T1 manual", "description", "setup", "image", "", "url", url + "space?id="));

        click(main.findViewById(R.id.rb_my));
        click(main.findViewById(R.id.rl_cloud_space));
        Activity space = next(main, "HomeDocFragment");
        tapRow(space, R.id.recycler_view, "会议资料");
        Activity docs = next(space, "ConfDocFragment");
        await(() -> rows(docs, R.id.recycler_view).stream().anyMatch(r -> r.contains("agenda.txt")));

        tapRow(space, R.id.recycler_view, "Terminals");
        Activity terminals = next(space, "HomeSpaceFragment");
        assertEquals("Room terminals", ((TextView) terminals.findViewById(R.id.tv)).getText().toString());
        tapRow(terminals, R.id.recycler_view, "Manuals");
        Activity list = next(terminals, "SpaceListFragment");
        tapRow(list, R.id.recycler_view, "Terminal T1 manual");
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals("CommonWebFragment", web.getStringExtra("tag"));
        assertEquals(url + "space?id=1", web.getStringExtra("url"));
    }

    @Test
    public void yunPan_tabsOfMyTeamAndConferenceFiles_conferenceFilesAndVideosFromHome() throws Exception {
        FileRoutes.store(server, me, "plan.pdf", new byte[]{1, 2});
        WebApiServer.Account colleague = server.addAccount("13900000000", "123456", "Li");
        colleague.company = me.company;
        FileRoutes.store(server, colleague, "team-notes.docx", new byte[]{3});
        FileRoutes.addConferenceFile(server, me, "Weekly", "800001", "2026-08-03 09:30", "weekly.mp4", new byte[]{4}, "00:30:00");

        tapRow(main, 0, "云盘");
        Activity yunPan = next(main, null);
        click(yunPan.findViewById(R.id.ll_1));
        Activity cloud = next(yunPan, "HomeCloudSpaceFragment");
        await(() -> rows(cloud, R.id.recycler_view).stream().anyMatch(r -> r.contains("plan.pdf")));
        click(cloud.findViewById(R.id.tv_team_file));
        await(() -> rows(cloud, R.id.recycler_view).toString().contains("team-notes.docx")
                && rows(cloud, R.id.recycler_view).toString().contains("plan.pdf"));
        click(cloud.findViewById(R.id.tv_my_file));
        await(() -> rows(cloud, R.id.recycler_view).toString().contains("plan.pdf")
                && !rows(cloud, R.id.recycler_view).toString().contains("team-notes.docx"));

        tapRow(main, 0, "会议文件");
        Activity confFiles = next(main, null);
        await(() -> rows(confFiles, R.id.recycler_view).stream().anyMatch(r -> r.contains("Weekly") && r.contains("09:30")));
        tapRow(main, 0, "录像");
        Activity videos = next(main, null);
        tapRow(videos, R.id.recycler_view, "weekly.mp4");
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, play).setup().get();
        assertEquals(play.getStringExtra("url"), ReflectionHelpers.getField(player.findViewById(com.fenronix.khbuilib.R.id.player), "url"));
    }

    @Test
    public void uploadADocument_itShowsInTheList_andOpens_andTheCloudDiskHasIt() throws Exception {
        Activity docs = openMyDocuments();
        File file = new File(app.getCacheDir(), "minutes 3.txt");
        Files.write(file.toPath(), "Minutes of the third meeting".getBytes(StandardCharsets.UTF_8));
        click(docs.findViewById(R.id.tv_add));
        ShadowActivity.IntentForResult pick = shadowOf(docs).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(docs).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        tapRow(docs, R.id.recycler_view, "minutes 3.txt");
        Intent web = shadowOf(docs).getNextStartedActivity();
        assertEquals("CommonWebFragment", web.getStringExtra("tag"));
        String docUrl = web.getStringExtra("url").replace("file:///android_asset/index.html?", "");
        try (InputStream in = new URL(docUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        Activity page = Robolectric.buildActivity(NextActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void uploadAfterTheSignInExpired_showsTheServersMessage_andKeepsNothing() throws Exception {
        Activity docs = openMyDocuments();
        File file = new File(app.getCacheDir(), "late.txt");
        Files.write(file.toPath(), new byte[]{1});
        server.tokens.clear();
        click(docs.findViewById(R.id.tv_add));
        shadowOf(docs).receiveResult(shadowOf(docs).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        await(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.documents.values().stream().noneMatch(d -> d instanceof FileRoutes.Doc));
    }

    @Test
    public void emptyLists_showTheEmptyView() throws Exception {
        FileRoutes.addSpaceClass(server, "software", "Apps", "").buttons.add(new String[]{"cloudspace", "Downloads"});
        Activity docs = openMyDocuments();
        String empty = app.getString(R.string.no_data);
        await(() -> rows(docs, R.id.recycler_view).equals(List.of(empty)));

        tapRow(docsSpace, R.id.recycler_view, "Apps");
        Activity apps = next(docsSpace, "HomeSpaceFragment");
        tapRow(apps, R.id.recycler_view, "Downloads");
        Activity list = next(apps, "SpaceListFragment");
        await(() -> rows(list, R.id.recycler_view).equals(List.of(empty)));
    }

    private Activity docsSpace;

    /** My tab, cloud space, the conference documents' space. */
    private Activity openMyDocuments() throws Exception {
        click(main.findViewById(R.id.rb_my));
        click(main.findViewById(R.id.rl_cloud_space));
        docsSpace = next(main, "HomeDocFragment");
        tapRow(docsSpace, R.id.recycler_view, "会议资料");
        return next(docsSpace, "ConfDocFragment");
    }
}
