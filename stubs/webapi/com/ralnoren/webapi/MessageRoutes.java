/*
 * Stand-in for the app's web API server, its system notices (the messages tab's "notices", the "bid gifts" page):
 * /api/message/message_classification (the classes, each with its newest notice's title), /message_list (a
 * class's notices, newest first), /home_message (the notices published for the home page), and the "find" switch
 * of /api/index/cloudversion on, which shows the notices in the app. Notices are published with publish(...).
 * The owner notice of a conference: /api/conference/config of a conference marked with askOwner(...) answers the
 * entry prompt (title, text, buttons "notify the owner" and "cancel") instead of the entry; the server's own reason
 * for such a prompt isn't known here, so only a mark set by the operator (a test) brings it.
 */
package com.ralnoren.webapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MessageRoutes {

    public static class Notice {
        public int id, classId;
        public String title, description, image, url;
        public boolean home;
    }

    private static final Map<WebApiServer, MessageRoutes> ALL = new WeakHashMap<>();

    /** classification id -> name; the five of the app's model: system, mall, payment, wallet, help */
    public final Map<Integer, String> classes = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    /** conference id -> the prompt shown instead of entering it */
    public final Map<String, Map<String, Object>> ownerPrompts = new java.util.concurrent.ConcurrentHashMap<>();

    static void add(WebApiServer s) {
        MessageRoutes m = new MessageRoutes();
        String[] names = {"系统信息", "商城", "支付", "钱包", "帮助"};
        for (int i = 0; i < names.length; i++) m.classes.put(i, names[i]);
        synchronized (ALL) {
            ALL.put(s, m);
        }
        WebApiServer.Handler cloudversion = s.routes.get("/api/index/cloudversion");
        s.routes.put("/api/index/cloudversion", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> d = (Map<String, Object>) cloudversion.handle(req);
            @SuppressWarnings("unchecked")
            Map<String, Object> switches = (Map<String, Object>) d.get("switches");
            switches.put("find", true);
            return d;
        });
        WebApiServer.Handler config = s.routes.get("/api/conference/config");
        s.routes.put("/api/conference/config", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> d = (Map<String, Object>) config.handle(req);
            Map<String, Object> prompt = m.ownerPrompts.get(req.p("conf_id"));
            if (prompt != null) {
                d.put("entery_msg", "notice");
                d.put("entery_data", prompt);
            }
            return d;
        });
        s.routes.put("/api/message/message_classification", req -> {
            s.user(req);
            List<Object> list = new ArrayList<>();
            synchronized (m) {
                for (Map.Entry<Integer, String> c : m.classes.entrySet()) {
                    Notice newest = null;
                    for (Notice n : m.notices) if (n.classId == c.getKey()) newest = n;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("classification_id", c.getKey());
                    item.put("classification_name", c.getValue());
                    item.put("description", newest == null ? "" : newest.title);
                    item.put("image", newest == null ? "" : newest.image);
                    list.add(item);
                }
            }
            return list;
        });
        s.routes.put("/api/message/message_list", req -> {
            s.user(req);
            int classId;
            try {
                classId = Integer.parseInt(req.p("classification_id"));
            } catch (NumberFormatException e) {
                throw new WebApiServer.Fail("Unknown message class");
            }
            if (!m.classes.containsKey(classId)) throw new WebApiServer.Fail("Unknown message class");
            return m.list(n -> n.classId == classId);
        });
        s.routes.put("/api/message/home_message", req -> {
            s.user(req);
            return m.list(n -> n.home);
        });
    }

    public static MessageRoutes of(WebApiServer s) {
        synchronized (ALL) {
            return ALL.get(s);
        }
    }

    /** Publishes a notice in a class; url is the page it opens (relative to the server or absolute), "" for none. */
    public synchronized Notice publish(int classId, String title, String description, String image, String url, boolean home) {
        Notice n = new Notice();
        n.id = notices.size() + 1;
        n.classId = classId;
        n.title = title;
        n.description = description;
        n.image = image;
        n.url = url;
        n.home = home;
        notices.add(n);
        return n;
    }

    /** Marks a conference: joining it shows this prompt, with its buttons to notify the owner or cancel. */
    public void askOwner(String confId, String title, String text) {
        Map<String, Object> prompt = new LinkedHashMap<>();
        prompt.put("prompt_title", title);
        prompt.put("prompt_text", text);
        prompt.put("prompt_type", "notice");
        prompt.put("illustration", "");
        prompt.put("buttons", List.of(Map.of("button_text", "通知管理员", "button_type", "notice"),
                Map.of("button_text", "取消", "button_type", "cancel")));
        ownerPrompts.put(confId, prompt);
    }

    private synchronized List<Object> list(java.util.function.Predicate<Notice> which) {
        List<Object> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (!which.test(n)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("message_id", String.valueOf(n.id));
            item.put("title", n.title);
            item.put("description", n.description);
            item.put("image", n.image);
            item.put("url", n.url);
            list.add(item);
        }
        return list;
    }
}
