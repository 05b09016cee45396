/*
 * Stand-in for the app's web API server, the contacts' paths (part of WebApiServer): the members of the user's
 * company (by department), friends, the phone book the app uploads, search, and adding members and friends.
 * Kept in the server's `contacts` map: "friends:<uid>" (set of uids), "book:<uid>" (the phone book uploaded, a
 * list of {nickname, mobile}), "dept:<company id>:<uid>" (the department ids of a member), "parent:<company id>:<dept id>"
 * (a department's parent, "0" at the top). A department's id is its place in Company.departments, from 1.
 * An IM user is named by the account's mobile (its `username`).
 */
package com.ralnoren.webapi;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactRoutes {

    private final WebApiServer s;

    private ContactRoutes(WebApiServer s) {
        this.s = s;
    }

    /** Makes the account a member of the company, in the departments named (ids as in Company.departments, from 1). */
    public static void join(WebApiServer s, WebApiServer.Account a, String companyId, String... departmentIds) {
        if (!a.companies.contains(companyId)) a.companies.add(companyId);
        List<String> ids = new ArrayList<>();
        Collections.addAll(ids, departmentIds);
        s.contacts.put("dept:" + companyId + ":" + a.uid, ids);
    }

    /** Makes the two accounts friends of each other. */
    public static void befriend(WebApiServer s, WebApiServer.Account a, WebApiServer.Account b) {
        ContactRoutes r = new ContactRoutes(s);
        r.friendIds(a).add(b.uid);
        r.friendIds(b).add(a.uid);
    }

    /** Adds a department under another ("0": at the top) and answers its id. */
    public static String addDepartment(WebApiServer s, String companyId, String name, String parentId) {
        WebApiServer.Company c = s.companies.get(companyId);
        c.departments.add(name);
        String id = String.valueOf(c.departments.size());
        s.contacts.put("parent:" + companyId + ":" + id, parentId);
        return id;
    }

    static void add(WebApiServer s) {
        ContactRoutes r = new ContactRoutes(s);
        s.routes.put("/api/member/list", req -> {
            WebApiServer.Account me = s.user(req);
            return Map.of("member_list", r.beans(me, r.members(me.company)));
        });
        s.routes.put("/api/addressbook/modelcount", req -> {
            WebApiServer.Account me = s.user(req);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("contactCount", String.valueOf(r.friends(me).size()));
            m.put("departmentCount", String.valueOf(s.companies.get(me.company).departments.size()));
            return m;
        });
        s.routes.put("/api/department/info", req -> {
            WebApiServer.Account me = s.user(req);
            String pid = req.p("pid").isEmpty() ? "0" : req.p("pid");
            WebApiServer.Company c = s.companies.get(me.company);
            List<Map<String, Object>> dps = new ArrayList<>();
            for (int i = 1; i <= c.departments.size(); i++) {
                String id = String.valueOf(i);
                if (!pid.equals(r.parent(c.id, id))) continue;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", id);
                d.put("name", c.departments.get(i - 1));
                d.put("userCount", r.underDepartment(c, id).size());
                dps.add(d);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dp_list", dps);
            m.put("user_list", r.beans(me, r.inDepartment(c.id, pid)));
            return m;
        });
        s.routes.put("/api/department/usersearch", req -> {
            WebApiServer.Account me = s.user(req);
            String name = req.p("name").trim().toLowerCase();
            if (name.isEmpty()) throw new WebApiServer.Fail("Please enter a name");
            Set<WebApiServer.Account> found = new LinkedHashSet<>();
            List<WebApiServer.Account> known = r.members(me.company);
            known.addAll(r.friends(me));
            for (WebApiServer.Account a : known) {
                if (a.nickname.toLowerCase().contains(name) || a.mobile.contains(name)) found.add(a);
            }
            return r.beans(me, new ArrayList<>(found));
        });
        s.routes.put("/api/contact/all", req -> {
            WebApiServer.Account me = s.user(req);
            return r.beans(me, r.friends(me));
        });
        s.routes.put("/api/contact/add", req -> {
            WebApiServer.Account me = s.user(req);
            WebApiServer.Account a = s.accounts.get(req.p("mobile").trim());
            if (a == null) throw new WebApiServer.Fail("User does not exist");
            if (a == me) throw new WebApiServer.Fail("You cannot add yourself");
            if (r.friendIds(me).contains(a.uid)) throw new WebApiServer.Fail("Already your friend");
            befriend(s, me, a);
            return null;
        });
        // the phone book: arr is the JSON list the app makes of its LocalContactBean (contactName, contactMobile)
        s.routes.put("/api/addressbook/update", req -> {
            WebApiServer.Account me = s.user(req);
            List<Map<String, String>> arr;
            try {
                arr = new Gson().fromJson(req.p("arr"), new TypeToken<List<Map<String, String>>>() { }.getType());
            } catch (JsonSyntaxException e) {
                throw new WebApiServer.Fail("Invalid contact list");
            }
            if (arr == null || arr.isEmpty()) throw new WebApiServer.Fail("Contact list is empty");
            List<Map<String, String>> book = new ArrayList<>();
            for (Map<String, String> c : arr) {
                String mobile = c.get("contactMobile") == null ? "" : c.get("contactMobile").replaceAll("[^0-9+]", "");
                if (mobile.isEmpty()) continue;
                book.add(Map.of("nickname", c.get("contactName") == null ? mobile : c.get("contactName"), "mobile", mobile));
            }
            s.contacts.put("book:" + me.uid, book);
            return null;
        });
        s.routes.put("/api/addressbook/info", req -> {
            WebApiServer.Account me = s.user(req);
            @SuppressWarnings("unchecked")
            List<Map<String, String>> book = (List<Map<String, String>>) s.contacts.getOrDefault("book:" + me.uid, List.of());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, String> c : book) {
                WebApiServer.Account a = s.accounts.get(c.get("mobile"));
                Map<String, Object> m = a == null ? new LinkedHashMap<>() : r.bean(me, a);
                m.put("nickname", c.get("nickname"));
                m.put("mobile", c.get("mobile"));
                m.put("isUser", a == null ? 0 : 1);
                out.add(m);
            }
            return out;
        });
        // members added from the phone book: mobileList is a JSON list of numbers
        s.routes.put("/api/addressbook/adduser", req -> {
            WebApiServer.Account me = s.user(req);
            List<String> mobiles;
            try {
                mobiles = new Gson().fromJson(req.p("mobileList"), new TypeToken<List<String>>() { }.getType());
            } catch (JsonSyntaxException e) {
                throw new WebApiServer.Fail("Invalid mobile list");
            }
            if (mobiles == null || mobiles.isEmpty()) throw new WebApiServer.Fail("Please select contacts");
            @SuppressWarnings("unchecked")
            List<Map<String, String>> book = (List<Map<String, String>>) s.contacts.getOrDefault("book:" + me.uid, List.of());
            int added = 0;
            for (String mobile : mobiles) {
                String nickname = mobile;
                for (Map<String, String> c : book) if (mobile.equals(c.get("mobile"))) nickname = c.get("nickname");
                if (r.addMember(me.company, mobile, nickname, "")) added++;
            }
            if (added == 0) throw new WebApiServer.Fail("Already members");
            return null;
        });
        s.routes.put("/api/member/add", req -> {
            WebApiServer.Account me = s.user(req);
            String mobile = req.p("mobile").trim();
            if (req.p("nickname").trim().isEmpty()) throw new WebApiServer.Fail("Name is empty");
            if (!mobile.matches("1[0-9]{10}")) throw new WebApiServer.Fail("Mobile number is incorrect");
            WebApiServer.Company c = s.companies.get(me.company);
            int rid = req.p("role").isEmpty() ? 0 : Integer.parseInt(req.p("role"));
            if (rid < 1 || rid > c.roles.size()) throw new WebApiServer.Fail("Please select a role");
            if (!r.addMember(me.company, mobile, req.p("nickname").trim(), req.p("position").trim())) {
                throw new WebApiServer.Fail("Already a member");
            }
            WebApiServer.Account a = s.accounts.get(mobile);
            List<String> ids = new ArrayList<>();
            for (String id : req.p("department").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            join(s, a, me.company, ids.toArray(new String[0]));
            return null;
        });
    }

    /** Joins the mobile's account (registered now if new) to the company; false if it was a member already. */
    private boolean addMember(String companyId, String mobile, String nickname, String position) {
        WebApiServer.Account a = s.accounts.get(mobile);
        if (a == null) {
            a = s.addAccount(mobile, "", nickname);
            a.position = position;
        } else if (a.companies.contains(companyId)) {
            return false;
        }
        join(s, a, companyId);
        return true;
    }

    private List<WebApiServer.Account> members(String companyId) {
        List<WebApiServer.Account> out = new ArrayList<>();
        for (WebApiServer.Account a : s.accounts.values()) if (a.companies.contains(companyId)) out.add(a);
        out.sort((x, y) -> Integer.compare(Integer.parseInt(x.uid), Integer.parseInt(y.uid)));
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<String> departments(String companyId, WebApiServer.Account a) {
        return (List<String>) s.contacts.getOrDefault("dept:" + companyId + ":" + a.uid, List.of());
    }

    private String parent(String companyId, String departmentId) {
        return (String) s.contacts.getOrDefault("parent:" + companyId + ":" + departmentId, "0");
    }

    /** The members of a department; "0": those in no department. */
    private List<WebApiServer.Account> inDepartment(String companyId, String departmentId) {
        List<WebApiServer.Account> out = new ArrayList<>();
        for (WebApiServer.Account a : members(companyId)) {
            List<String> d = departments(companyId, a);
            if ("0".equals(departmentId) ? d.isEmpty() : d.contains(departmentId)) out.add(a);
        }
        return out;
    }

    /** The members of a department and of the departments under it. */
    private Set<WebApiServer.Account> underDepartment(WebApiServer.Company c, String departmentId) {
        Set<WebApiServer.Account> out = new LinkedHashSet<>(inDepartment(c.id, departmentId));
        for (int i = 1; i <= c.departments.size(); i++) {
            if (departmentId.equals(parent(c.id, String.valueOf(i)))) out.addAll(underDepartment(c, String.valueOf(i)));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private Set<String> friendIds(WebApiServer.Account a) {
        return (Set<String>) s.contacts.computeIfAbsent("friends:" + a.uid, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private List<WebApiServer.Account> friends(WebApiServer.Account me) {
        List<WebApiServer.Account> out = new ArrayList<>();
        for (WebApiServer.Account a : s.accounts.values()) if (friendIds(me).contains(a.uid)) out.add(a);
        return out;
    }

    private List<Map<String, Object>> beans(WebApiServer.Account me, List<WebApiServer.Account> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (WebApiServer.Account a : list) out.add(bean(me, a));
        return out;
    }

    /** A user as MemberListBean reads it, seen by `me`. */
    private Map<String, Object> bean(WebApiServer.Account me, WebApiServer.Account a) {
        WebApiServer.Company c = s.companies.get(me.company);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("username", a.mobile);
        m.put("nickname", a.nickname.isEmpty() ? a.mobile : a.nickname);
        m.put("mobile", a.mobile);
        m.put("email", a.email);
        m.put("avatar", a.avatar);
        m.put("position", a.position);
        boolean member = a.companies.contains(c.id);
        m.put("companyName", member ? c.name : s.companies.get(a.company).name);
        List<String> names = new ArrayList<>();
        for (String id : departments(c.id, a)) names.add(c.departments.get(Integer.parseInt(id) - 1));
        m.put("departmentName", names);
        m.put("isFriend", friendIds(me).contains(a.uid) ? 1 : 0);
        m.put("isUser", 1);
        m.put("isCompany", member ? 1 : 0);
        return m;
    }
}
