package com.ralnoren.khbnew.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.ContactUserListDetailsFragment;
import com.ralnoren.khbnew.ui.contact_all.MyFriendFragment;
import com.ralnoren.khbnew.ui.contact_all.OrganizationFragment;
import com.ralnoren.khbnew.ui.contact_all.SearchBarFragment;
import com.ralnoren.webapi.ContactRoutes;
import com.ralnoren.webapi.WebApiServer;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The contacts tab: the company's members, friends, the organization tree, a member's details, search by name. */
public class ContactsTabTest extends ContactTestBase {

    @Before
    public void organization() {
        // Alice's company: Sales (Dave) and under it East (Erin); Alice herself in no department; Carol a friend
        String sales = ContactRoutes.addDepartment(server, alice.company, "Sales", "0");
        String east = ContactRoutes.addDepartment(server, alice.company, "East", sales);
        WebApiServer.Account dave = server.addAccount("13800000004", "123456", "Dave");
        dave.position = "Manager";
        ContactRoutes.join(server, dave, alice.company, sales);
        ContactRoutes.join(server, server.addAccount("13800000005", "123456", "Erin"), alice.company, east);
        ContactRoutes.befriend(server, alice, carol);
    }

    private RecyclerView list(NextActivity next, int id) throws Exception {
        RecyclerView list = next.findViewById(id);
        await(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    private MainActivity contactsTab() throws Exception {
        MainActivity main = signIn(ALICE);
        click(main.findViewById(R.id.rb_contact));
        await(() -> ((TextView) main.findViewById(R.id.tv_organization_num)).getText().length() > 0
                && ((RecyclerView) main.findViewById(R.id.list_conf)).getAdapter().getItemCount() > 3);
        return main;
    }

    @Test
    public void membersFriendsOrganizationTreeAndAMembersDetails() throws Exception {
        MainActivity main = contactsTab();
        RecyclerView members = main.findViewById(R.id.list_conf);
        assertEquals("Alice", ((TextView) main.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_friend_num)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_organization_num)).getText().toString());
        rows(members);
        List<String> shown = texts(members);
        assertTrue(shown.toString(), shown.containsAll(List.of("3", "Alice", "Dave", "Erin")));
        assertFalse(shown.contains("Carol"));

        click(main.findViewById(R.id.ll_good_friend));
        NextActivity friends = next(main, NextActivity.class);
        fragment(friends, MyFriendFragment.class);
        RecyclerView friendList = friends.findViewById(R.id.recycler_view);
        await(() -> { rows(friendList); return texts(friendList).contains("Carol"); });

        // the tree: the top shows Sales (2 people under it) and Alice; Sales shows East and Dave
        click(main.findViewById(R.id.rl_organization));
        NextActivity top = next(main, NextActivity.class);
        fragment(top, OrganizationFragment.class);
        RecyclerView topList = list(top, R.id.recycler_view);
        assertTrue(texts(row(topList, "Sales")).contains("(2)"));
        row(topList, "Alice");
        click(row(topList, "Sales"));
        NextActivity sales = next(top, NextActivity.class);
        RecyclerView salesList = list(sales, R.id.recycler_view);
        assertTrue(texts(row(salesList, "East")).contains("(1)"));
        rows(salesList);
        assertFalse(texts(salesList).contains("Erin"));

        click(row(salesList, "Dave"));
        NextActivity details = next(sales, NextActivity.class);
        fragment(details, ContactUserListDetailsFragment.class);
        assertEquals("Dave", ((TextView) details.findViewById(R.id.tv_list_name)).getText().toString());
        assertEquals("13800000004", ((TextView) details.findViewById(R.id.tv_list_tellphone)).getText().toString());
        assertEquals("Alice", ((TextView) details.findViewById(R.id.tv_header_company)).getText().toString());
        assertEquals("Manager", ((TextView) details.findViewById(R.id.tv_position)).getText().toString());
        RecyclerView departments = details.findViewById(R.id.recycler_view);
        rows(departments);
        assertTrue(texts(departments).contains("Sales"));
        // a colleague: video call and chat are open to her
        assertTrue(details.findViewById(R.id.ll_spth).isClickable());
        assertTrue(details.findViewById(R.id.ll_lt).isClickable());
    }

    @Test
    public void searchByNameOnTheServer() throws Exception {
        MainActivity main = contactsTab();
        click(main.findViewById(R.id.ll_search));
        NextActivity search = next(main, NextActivity.class);
        fragment(search, SearchBarFragment.class);
        EditText input = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.rv_search_list);

        // colleagues and friends match by name, others don't
        input.setText("r");
        await(() -> results.getAdapter().getItemCount() == 2);
        assertTrue(texts(results).containsAll(List.of("Carol", "Erin")));
        input.setText("bo");
        await(() -> results.getAdapter().getItemCount() == 0);

        input.setText("Dav");
        await(() -> results.getAdapter().getItemCount() == 1);
        click(row(results, "Dave"));
        NextActivity details = next(search, NextActivity.class);
        assertEquals("Dave", ((TextView) details.findViewById(R.id.tv_list_name)).getText().toString());
    }
}
