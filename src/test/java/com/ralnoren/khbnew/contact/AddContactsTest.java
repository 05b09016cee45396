package com.ralnoren.khbnew.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.AddContactFragment;
import com.ralnoren.khbnew.ui.contact_all.AddInputFragment;
import com.ralnoren.khbnew.ui.contact_all.LocalContactListFragment;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.webapi.WebApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Adding friends by mobile number and from the phone book, uploading and listing the phone book, adding members. */
public class AddContactsTest extends ContactTestBase {

    /** The phone's contacts as the contacts provider answers MyFriendFragment (numbers as people type them). */
    public static class PhoneBook extends ContentProvider {
        static final String[][] PEOPLE = {{"Gina", "139 0000 0007"}, {"Bob", "138-0000-0002"}, {"Frank", "13900000006"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            if (path.size() == 1) {
                MatrixCursor ids = new MatrixCursor(new String[]{"_id"});
                for (int i = 0; i < PEOPLE.length; i++) ids.addRow(new Object[]{i});
                return ids;
            }
            String[] person = PEOPLE[Integer.parseInt(path.get(1))];
            MatrixCursor data = new MatrixCursor(new String[]{"mimetype", "data1", "data2"});
            data.addRow(new Object[]{"vnd.android.cursor.item/name", person[0], null});
            data.addRow(new Object[]{"vnd.android.cursor.item/phone_v2", person[1], "2"});
            return data;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private NextActivity friends(MainActivity main) {
        click(main.findViewById(R.id.rb_contact));
        click(main.findViewById(R.id.ll_good_friend));
        return next(main, NextActivity.class);
    }

    /** The add-friend menu of the friends screen, and the item chosen in it. */
    private void addFriendMenu(NextActivity friends, String item) {
        click(((HeaderView) friends.findViewById(R.id.header_view)).getRightAction());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        click(row(popup.getContentView().findViewById(R.id.recycler_view), item));
        assertFalse(popup.isShowing());
    }

    private EditText submit(String phone) {
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_main);
        input.setText(phone);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        return input;
    }

    @Test
    public void addFriendByMobile_emptyOrMalformedRefusedByTheScreen() throws Exception {
        MainActivity main = signIn(ALICE);
        NextActivity friends = friends(main);
        addFriendMenu(friends, app.getString(R.string.phone_add));
        String refused = app.getString(R.string.please_input_mobile_or_account);
        for (String bad : new String[]{"", "1380000", "138000000021"}) {
            ShadowToast.reset();
            submit(bad);
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        submit("13900000009");
        await(() -> "User does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        addFriendMenu(friends, app.getString(R.string.phone_add));
        submit(BOB);
        await(() -> app.getString(R.string.add_contract_success).equals(ShadowToast.getTextOfLatestToast()));
        NextActivity again = friends(main);
        RecyclerView list = again.findViewById(R.id.recycler_view);
        await(() -> { rows(list); return texts(list).contains("Bob"); });
    }

    @Test
    public void phoneBookUploadedListedSearchedLocally_friendAndMembersAddedFromIt() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        MainActivity main = signIn(ALICE);
        NextActivity friends = friends(main);
        addFriendMenu(friends, app.getString(R.string.contact_add));
        await(() -> shadowOf(friends).peekNextStartedActivity() != null);
        NextActivity book = next(friends, NextActivity.class);
        fragment(book, LocalContactListFragment.class);
        RecyclerView list = book.findViewById(R.id.recycle_list);
        await(() -> { rows(list); return texts(list).contains("Gina"); });
        // in pinyin order, with what each one can be offered: Bob uses the app, the others are invited
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.indexOf("Bob") < shown.indexOf("Frank") && shown.indexOf("Frank") < shown.indexOf("Gina"));
        assertEquals(app.getString(R.string.add_friends), ((TextView) row(list, "Bob").findViewById(R.id.tv_start)).getText().toString());
        assertEquals(app.getString(R.string.invite_), ((TextView) row(list, "Frank").findViewById(R.id.tv_start)).getText().toString());
        assertEquals("13800000002", ((TextView) row(list, "Bob").findViewById(R.id.tv_mobile)).getText().toString());

        click(row(list, "Bob").findViewById(R.id.tv_start));
        await(() -> app.getString(R.string.add_friend_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.added), ((TextView) row(list, "Bob").findViewById(R.id.tv_start)).getText().toString());

        // the phone book kept on the phone is searched there
        click(book.findViewById(R.id.ll_search));
        NextActivity search = next(book, NextActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("in");
        RecyclerView results = search.findViewById(R.id.rv_search_list);
        await(() -> { rows(results); return texts(results).contains("Gina"); });
        assertFalse(texts(results).contains("Frank"));

        // members of the company from the phone book: Frank and Gina chosen
        android.view.View contacts = (android.view.View) main.findViewById(R.id.refresh_layout).getParent();
        click(contacts.findViewById(R.id.fl_right_action));
        NextActivity addMember = next(main, NextActivity.class);
        click(addMember.findViewById(R.id.tv_add_contact));
        NextActivity choose = next(addMember, NextActivity.class);
        fragment(choose, AddContactFragment.class);
        RecyclerView people = choose.findViewById(R.id.recycle_list);
        await(() -> { rows(people); return texts(people).contains("Gina"); });
        click(row(people, "Frank"));
        click(row(people, "Gina"));
        assertEquals("2", ((TextView) choose.findViewById(R.id.tv_select_num)).getText().toString());
        click(choose.findViewById(R.id.tv_sure));
        await(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.accounts.get("13900000006").companies.contains(alice.company));
        assertTrue(server.accounts.get("13900000007").companies.contains(alice.company));
        assertEquals("Gina", server.accounts.get("13900000007").nickname);
        assertFalse(server.accounts.get(BOB).companies.contains(alice.company));
    }

    @Test
    public void memberAddedByTypingDetails_withTheRoleChosen() throws Exception {
        server.companies.get(alice.company).roles.add("Staff");
        MainActivity main = signIn(ALICE);
        click(main.findViewById(R.id.rb_contact));
        android.view.View contacts = (android.view.View) main.findViewById(R.id.refresh_layout).getParent();
        click(contacts.findViewById(R.id.fl_right_action));
        NextActivity addMember = next(main, NextActivity.class);
        click(addMember.findViewById(R.id.tv_add_input));
        NextActivity input = next(addMember, NextActivity.class);
        fragment(input, AddInputFragment.class);
        ((EditText) input.findViewById(R.id.et_name)).setText("Hank");
        ((EditText) input.findViewById(R.id.et_mobile)).setText("13900000008");
        ((EditText) input.findViewById(R.id.et_position)).setText("Engineer");
        HeaderView header = input.findViewById(R.id.header_view);
        click(header.getRightAction());
        click(withText(ShadowDialog.getLatestDialog(), app.getString(R.string.save_)));
        assertEquals(app.getString(R.string.select_role), ShadowToast.getTextOfLatestToast());

        click(input.findViewById(R.id.rl_role));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        assertEquals("Staff", ((TextView) input.findViewById(R.id.tv_role)).getText().toString());
        click(header.getRightAction());
        click(withText(ShadowDialog.getLatestDialog(), app.getString(R.string.save_)));
        await(() -> app.getString(R.string.add_success).equals(ShadowToast.getTextOfLatestToast()));
        WebApiServer.Account hank = server.accounts.get("13900000008");
        assertTrue(hank.companies.contains(alice.company));
        assertEquals("Hank", hank.nickname);
        assertEquals("Engineer", hank.position);
    }

    private static android.view.View withText(android.app.Dialog d, String text) {
        android.view.View v = withText(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text);
        return v;
    }
}
