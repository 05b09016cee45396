/*
 * Stand-in for the conference paths of the app's web API server: conferences (create, edit, delete,
 * list, details, the entry configuration and the password check), the personal room of each account, meeting
 * documents, minutes (shorthand), and the home page's lists. A conference is a room on the conference
 * signalling stand-in: /api/conference/config answers `signalling`, the address of that server on this machine (a
 * setting: -Dsignalling=URL, by default the signalling stand-in's own default port). Documents are the files
 * FileRoutes keeps.
 */
package com.ralnoren.webapi;

import com.ralnoren.webapi.WebApiServer.Account;
import com.ralnoren.webapi.WebApiServer.Fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unchecked")
public class ConfRoutes {

    /** The conference signalling server's address, handed to the app with each conference's configuration. */
    public static String signalling = System.getProperty("signalling", "http://127.0.0.1:3000");
    /** The home page's management entries (image, jump_type, jump_val) and the interpreters of the simultaneous interpretation page. */
    public static final List<Map<String, Object>> homeItems = new ArrayList<>(), interpreters = new ArrayList<>();

    private static final Random random = new Random();

    static void add(WebApiServer s) {
        // the home page's buttons come with the cloud version
        WebApiServer.Handler cloud = s.routes.get("/api/index/cloudversion");
        s.routes.put("/api/index/cloudversion", req -> {
            Map<String, Object> d = (Map<String, Object>) cloud.handle(req);
            List<Map<String, Object>> index = new ArrayList<>();
            String[][] buttons = {{"开始会议", "start_conf"}, {"加入会议", "join_conf"}, {"安排会议", "apply_meet"}, {"发起直播", "conf_fqzb"},
                    {"会议文件", "conf_hywj"}, {"录像", "conf_lx"}, {"云盘", "conf_yp"}, {"PTT对讲", "conf_ppt"}};
            for (int i = 0; i < buttons.length; i++) {
                index.add(map("conf_id", i + 1, "remark", buttons[i][0], "type", buttons[i][1], "icon", ""));
            }
            d.put("index_conf", index);
            return d;
        });
        s.routes.put("/api/conference/create", req -> {
            Account a = s.user(req);
            if (req.p("name").isEmpty()) throw new Fail("Conference name is empty");
            String cid;
            do cid = String.valueOf(100000000 + random.nextInt(900000000)); while (s.conferences.containsKey(cid));
            Map<String, Object> c = map("cid", cid, "owner", a.uid, "company_id", a.company, "createTime", now(),
                    "members", new ArrayList<String>(), "shorthand", new ArrayList<Map<String, Object>>());
            set(c, req);
            s.conferences.put(cid, c);
            return map("cid", cid);
        });
        s.routes.put("/api/conference/edit", req -> {
            set(owned(s, req, req.p("cid")), req);
            return null;
        });
        s.routes.put("/api/conference/del", req -> {
            owned(s, req, req.p("cid"));
            s.conferences.remove(req.p("cid"));
            return null;
        });
        s.routes.put("/api/conference/info", req -> {
            s.user(req);
            return detail(s, conf(s, req.p("cid")));
        });
        // the user's conferences: [{repeatList: the repeating ones}, {list: the others}], a page (offset) of limit each
        s.routes.put("/api/conference/all", req -> {
            Account a = s.user(req);
            int limit = number(req.p("limit"), 10), page = number(req.p("offset"), 0);
            List<Map<String, Object>> repeat = new ArrayList<>(), once = new ArrayList<>();
            for (Object o : s.conferences.values()) {
                Map<String, Object> c = (Map<String, Object>) o;
                if (c.containsKey("personal") || !a.uid.equals(c.get("owner")) && !a.company.equals(c.get("company_id"))) continue;
                boolean repeats = !"n".equals(c.get("repeat")) && !"".equals(c.get("repeat"));
                String day = String.valueOf(c.get("startTime")).split(" ")[0];
                (repeats ? repeat : once).add(map("cid", c.get("cid"), "name", c.get("name"), "startTime", c.get("startTime"),
                        "time", repeats ? "repeatList" : day));
            }
            return List.of(map("repeatList", page(repeat, page, limit)), map("list", page(once, page, limit)));
        });
        // how a client enters: the signalling server, the conference's settings, whether a password is asked
        s.routes.put("/api/conference/config", req -> {
            Map<String, Object> c = conf(s, req.p("conf_id"));
            Account a = req.token == null ? null : s.tokens.get(req.token);
            boolean owner = a != null && a.uid.equals(c.get("owner"));
            Map<String, Object> d = map("conf_id", c.get("cid"), "name", c.get("name"), "address", signalling,
                    "webUrl", s.base(), "startTime", c.get("startTime"), "stopTime", c.get("stopTime"), "userId", c.get("owner"),
                    "lock", 0, "confMode", c.get("confMode"), "entery_msg", "entry", "isCreateUser", owner ? 1 : 0,
                    "neednormalPassword", !owner && !"".equals(c.get("normalPassword")) ? 1 : 0, "needmainPassword", 0);
            for (String k : new String[]{"mainAudio", "mainVideo", "participantVideo", "participantAudio"}) d.put(k, c.get(k));
            return d;
        });
        s.routes.put("/api/conference/verify", req -> {
            Map<String, Object> c = conf(s, req.p("conf_id"));
            String key = "main".equals(req.p("disting")) ? "mainPassword" : "normalPassword";
            if (!req.p("password").equals(c.get(key))) throw new Fail("Conference password is incorrect");
            return null;
        });
        s.routes.put("/api/txim/add_group_member", req -> {
            s.user(req);
            List<String> members = (List<String>) conf(s, req.p("confSerial")).get("members");
            if (!members.contains(req.p("username"))) members.add(req.p("username"));
            return null;
        });
        // minutes: kept by the conference as the conference screen sends them
        s.routes.put("/api/shorthand/record", req -> {
            Account a = s.user(req);
            Map<String, Object> m = map("conf_id", req.p("conf_id"), "record_user_id", req.p("record_user_id"),
                    "record_user_name", req.p("record_user_name"), "src_text", req.p("src_text"), "src_lan_code", req.p("src_lan_code"),
                    "tar_text", req.p("tar_text"), "tar_lan_code", req.p("tar_lan_code"), "time", now());
            ((List<Map<String, Object>>) conf(s, req.p("conf_id")).get("shorthand")).add(m);
            return null;
        });
        // without conf_id: the conferences that have minutes; with it: a page of that conference's minutes
        s.routes.put("/api/shorthand/all", req -> {
            s.user(req);
            if (!req.p("conf_id").isEmpty()) {
                List<Map<String, Object>> all = (List<Map<String, Object>>) conf(s, req.p("conf_id")).get("shorthand");
                int from = Math.min(all.size(), number(req.p("offset"), 0)), to = Math.min(all.size(), from + number(req.p("limit"), 20));
                return new ArrayList<>(all.subList(from, to));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : mine(s, req)) {
                List<Map<String, Object>> minutes = (List<Map<String, Object>>) c.get("shorthand");
                if (!minutes.isEmpty()) list.add(map("conf_id", c.get("cid"), "conf_name", c.get("name"), "time", minutes.get(0).get("time")));
            }
            return list;
        });
        // a conference's documents (the files FileRoutes keeps): listed, and added by id
        s.routes.put("/api/confdoc/confdocdetail", req -> {
            s.user(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : (List<String>) conf(s, req.p("ids")).get("confdoc")) {
                FileRoutes.Doc d = (FileRoutes.Doc) s.documents.get("doc:" + id);
                if (d != null) list.add(map("source_name", d.name, "time", d.time, "source_type", List.of(d.ext())));
            }
            return page(list, number(req.p("page"), 1) - 1, number(req.p("size"), 10));
        });
        s.routes.put("/api/confdoc/up_doc", req -> {
            s.user(req);
            List<String> docs = (List<String>) conf(s, req.p("roomId")).get("confdoc");
            for (String id : req.p("docId").replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!s.documents.containsKey("doc:" + id)) throw new Fail("Document does not exist");
                if (!docs.contains(id)) docs.add(id);
            }
            return null;
        });
        s.routes.put("/api/home_management/index", req -> homeItems);
        s.routes.put("/api/home_management/zhongduan", req -> homeItems);
        s.routes.put("/api/interpreter/system", req -> interpreters);
    }

    /** A conference by id; an account's personal, live and intercom rooms (its self_conf, live_conf, intercom_conf) exist from the first time they are asked for. */
    static Map<String, Object> conf(WebApiServer s, String cid) {
        Map<String, Object> c = (Map<String, Object>) s.conferences.get(cid);
        if (c != null) return c;
        for (Account a : s.accounts.values()) {
            if (List.of(900000, 700000, 600000).stream().anyMatch(first -> cid.equals(String.valueOf(first + Integer.parseInt(a.uid))))) {
                c = room(s, cid, a.uid, a.company, roomName(s, a, cid));
                c.put("personal", true);
                return c;
            }
        }
        throw new Fail("Conference does not exist");
    }

    /** A standing room's name: its own once it exists (an edit may have changed it), else its owner's nickname, or mobile without one. */
    static String roomName(WebApiServer s, Account a, String cid) {
        Map<String, Object> c = (Map<String, Object>) s.conferences.get(cid);
        return c != null ? (String) c.get("name") : a.nickname.isEmpty() ? a.mobile : a.nickname;
    }

    /** The address that joins a conference, as its details and the user's live room send it. */
    static String roomUrl(WebApiServer s, Object cid) {
        return s.base() + "room?cid=" + cid;
    }

    /** A standing room (no password, no end) of the owner; a personal room, or one a service of the server runs. */
    static Map<String, Object> room(WebApiServer s, String cid, String owner, String company, String name) {
        Map<String, Object> c = map("cid", cid, "owner", owner, "company_id", company, "createTime", now(),
                "members", new ArrayList<String>(), "shorthand", new ArrayList<Map<String, Object>>(),
                "name", name, "detail", "", "startTime", now(), "stopTime", now(),
                "normalPassword", "", "mainPassword", "", "repeat", "n", "mainAudio", 1, "mainVideo", 1,
                "participantVideo", 1, "participantAudio", 1, "confMode", "freeCamera", "confdoc", new ArrayList<String>());
        s.conferences.put(cid, c);
        return c;
    }

    private static Map<String, Object> owned(WebApiServer s, WebApiServer.Req req, String cid) {
        Account a = s.user(req);
        Map<String, Object> c = conf(s, cid);
        if (!a.uid.equals(c.get("owner"))) throw new Fail("Only the conference's creator may change it");
        return c;
    }

    private static List<Map<String, Object>> mine(WebApiServer s, WebApiServer.Req req) {
        Account a = s.user(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : s.conferences.values()) {
            if (a.uid.equals(((Map<String, Object>) o).get("owner"))) list.add((Map<String, Object>) o);
        }
        return list;
    }

    /** Takes the fields of create and edit; confdoc is a JSON list of document ids. */
    private static void set(Map<String, Object> c, WebApiServer.Req req) {
        for (String k : new String[]{"name", "detail", "startTime", "stopTime", "normalPassword", "mainPassword", "repeat", "confMode"}) {
            c.put(k, req.p(k));
        }
        if (!req.params.containsKey("confMode")) c.put("confMode", req.p("advanced_mode_id"));
        for (String k : new String[]{"mainAudio", "mainVideo", "participantVideo", "participantAudio"}) c.put(k, number(req.p(k), 0));
        List<String> docs = new ArrayList<>();
        for (String id : req.p("confdoc").replaceAll("[\\[\\]\" ]", "").split(",")) if (!id.isEmpty()) docs.add(id);
        c.put("confdoc", docs);
    }

    private static Map<String, Object> detail(WebApiServer s, Map<String, Object> c) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"cid", "name", "detail", "createTime", "startTime", "stopTime", "repeat", "normalPassword",
                "mainPassword", "mainAudio", "mainVideo", "participantVideo", "participantAudio", "confMode"}) {
            d.put(k, c.get(k));
        }
        d.put("company_id", number(String.valueOf(c.get("company_id")), 0));
        d.put("roomUrl", roomUrl(s, c.get("cid")));
        d.put("meetingType", c.containsKey("personal") ? "personal" : "normal");
        d.put("equipmentList", List.of());
        List<Map<String, Object>> docs = new ArrayList<>();
        for (String id : (List<String>) c.get("confdoc")) {
            FileRoutes.Doc doc = (FileRoutes.Doc) s.documents.get("doc:" + id);
            if (doc != null) docs.add(map("docId", number(id, 0), "name", doc.name, "time", doc.time));
        }
        d.put("confdocList", docs);
        return d;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int number(String v, int otherwise) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
