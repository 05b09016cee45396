package com.ralnoren.khbnew.variant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.HomeWeiHaiFragment;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.ShowActivity;
import com.ralnoren.khbnew.ui.meeting_all.MeetingFragment;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ConversationActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaConfListActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayoutZhifa;

import org.junit.Test;

/** Each edition's start: its guide, sign-in into its main screen, and what that screen opens. */
public class VariantStartTest extends VariantTestBase {

    private Intent clickNext(android.app.Activity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void zhifa_guideSignsInToItsMain_whoseTilesOpen() throws Exception {
        KHBApplication.ISZHIFA = true;
        addAccount();
        Intent toGuide = next(start(ShowActivity.class, new Intent()));
        assertEquals(ZhifaGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        ZhifaGuideActivity guide = start(ZhifaGuideActivity.class, toGuide);
        Intent toLogin = clickNext(guide, R.id.btn_login);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        Intent toMain = signIn(toLogin);
        assertEquals(ZhifaMainActivity.class.getName(), toMain.getComponent().getClassName());
        ZhifaMainActivity main = start(ZhifaMainActivity.class, toMain);
        await(() -> "10000".equals(SpUtils.getUserInfo(app).getUid()));

        assertEquals(ZhifaConfListActivity.class.getName(), clickNext(main, R.id.ll_zhifa).getComponent().getClassName());
        ZhifaConfListActivity list = start(ZhifaConfListActivity.class, new Intent());
        assertNotNull(list.findViewById(R.id.list_conf));

        Intent toConversations = clickNext(main, R.id.ll_xiaofang);
        assertEquals(ConversationActivity.class.getName(), toConversations.getComponent().getClassName());
        ConversationActivity conversations = start(ConversationActivity.class, toConversations);
        assertTrue(conversations.findViewById(R.id.conversation_layout) instanceof ConversationLayoutZhifa);

        Intent toSet = clickNext(main, R.id.ll_set);
        assertEquals("UserInfoDetailsFragment", toSet.getStringExtra("tag"));
        start(NextActivity.class, toSet);
    }

    @Test
    public void pad_signsInToThePadMain_whoseTilesOpenTheirScreens() throws Exception {
        CommonDataUrl.ISPAD = true;
        addAccount();
        Intent toMain = signIn(new Intent(app, LoginActivity.class));
        assertEquals(PadMainActivity.class.getName(), toMain.getComponent().getClassName());
        PadMainActivity main = start(PadMainActivity.class, toMain);

        int[] tiles = {R.id.ll_meeting, R.id.ll_message, R.id.ll_my};
        String[] fragments = {"MeetingFragment", "ConversationFragment", "MyFragment"};
        for (int i = 0; i < tiles.length; i++) {
            Intent opened = clickNext(main, tiles[i]);
            assertEquals(fragments[i], opened.getStringExtra("tag"));
            NextActivity next = start(NextActivity.class, opened);
            assertEquals(fragments[i], next.getSupportFragmentManager().findFragmentById(R.id.frame_next).getClass().getSimpleName());
        }
    }

    @Test
    public void shuiwuju_signsInToItsMain_theConferences() throws Exception {
        CommonDataUrl.ISSHUIWUJU = true;
        addAccount();
        Intent toMain = signIn(new Intent(app, LoginActivity.class));
        assertEquals(ShuiWuJuActivity.class.getName(), toMain.getComponent().getClassName());
        ShuiWuJuActivity main = start(ShuiWuJuActivity.class, toMain);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_next) instanceof MeetingFragment);
    }

    @Test
    public void weihai_homeTabIsWeiHaisHome_whoseButtonsOpen() throws Exception {
        KHBApplication.ISWEIHAI = true;
        addAccount();
        Intent toMain = signIn(new Intent(app, LoginActivity.class));
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, toMain);
        click(main.findViewById(R.id.rb_home));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main).getChildFragmentManager()
                .findFragmentById(R.id.fragment_home_weihai_all_root) instanceof HomeWeiHaiFragment);
        HeaderView header = main.findViewById(R.id.header_view);
        assertNotNull(withText(header, app.getString(R.string.home_page)));
        View join = main.findViewById(R.id.ll_join_meeting);
        assertEquals(View.VISIBLE, join.getVisibility());
        click(join);
        assertEquals("JoinConfFragment", shadowOf(main).getNextStartedActivity().getStringExtra("tag"));
    }
}
