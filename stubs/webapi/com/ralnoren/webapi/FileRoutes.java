/*
 * Stand-in for the web API's files and cloud space (part of the app's web API server, not available here): uploads
 * of conference documents (kept in memory, in WebApiServer.documents, and served back under /uploads/), the user's
 * documents, the cloud disk (type 1: the user's own files, 2: the files of the user's company), conferences with
 * documents, recorded videos, and the cloud space's classes and their lists. Conference files and recordings are
 * what the conference server would leave: addConferenceFile puts one in. Registered by WebApiServer's constructor.
 */
package com.ralnoren.webapi;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class FileRoutes {

    /** A stored file: an upload, or a conference's file or recording (conf set). */
    public static class Doc {
        public String id, uid, company, name, time, conf, serial, startTime, duration;
        public byte[] bytes;

        String ext() {
            int i = name.lastIndexOf('.');
            return i < 0 ? "" : name.substring(i + 1).toLowerCase(Locale.ROOT);
        }

        /** "image", "video" or "doc": how the app opens it */
        String kind() {
            String e = ext();
            if (List.of("jpg", "jpeg", "png", "gif", "bmp", "webp").contains(e)) return "image";
            if (List.of("mp4", "mov", "avi", "mkv", "flv", "3gp").contains(e)) return "video";
            return "doc";
        }
    }

    /** A class of the cloud space (space_type: meeting_files, minutes_meeting, plan, hardware, software). */
    public static class SpaceClass {
        public String id, name, spaceType, description = "", image = "";
        public final List<String[]> buttons = new ArrayList<>();           // {button_type, button_text}
        public final List<Map<String, Object>> spaces = new ArrayList<>(); // its list: title, description, image, url (+ space_id)
    }

    static void add(WebApiServer s) {
        addSpaceClass(s, "meeting_files", "会议资料", "");
        s.routes.put("/api/confdoc/newupload", req -> {
            WebApiServer.Account a = s.user(req);
            if (req.files.isEmpty()) throw new WebApiServer.Fail("Please choose a file");
            String part = req.files.keySet().iterator().next();
            Doc d = store(s, a, new String(req.p(part).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                    req.files.get(part));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("docId", d.id);
            m.put("name", d.name);
            m.put("url", url(s, d));
            return m;
        });
        s.routes.put("/api/confdoc/myself", req -> {
            WebApiServer.Account a = s.user(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Doc d : docs(s, d -> d.conf == null && d.uid.equals(a.uid))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("docId", d.id);
                m.put("name", d.name);
                m.put("time", d.time);
                m.put("file_type", d.kind());
                m.put("url", url(s, d));
                list.add(m);
            }
            return list;
        });
        s.routes.put("/api/confdoc/cloud_disk", req -> {
            WebApiServer.Account a = s.user(req);
            Predicate<Doc> which;
            switch (req.p("type")) {
                case "1": which = d -> d.uid.equals(a.uid); break;
                case "2": which = d -> d.company.equals(a.company); break;
                default: throw new WebApiServer.Fail("Unknown type");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Doc d : page(docs(s, d -> d.conf == null && which.test(d)), req)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("source_name", d.name);
                m.put("time", d.time);
                m.put("source_type", List.of(d.ext()));
                m.put("url", url(s, d));
                list.add(m);
            }
            return list;
        });
        // the company's conferences that left files, one row a conference
        s.routes.put("/api/confdoc/conferencesdoc", req -> {
            WebApiServer.Account a = s.user(req);
            Map<String, Map<String, Object>> confs = new LinkedHashMap<>();
            for (Doc d : docs(s, d -> d.conf != null && d.company.equals(a.company))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", d.conf);
                m.put("serial", d.serial);
                m.put("startTime", d.startTime);
                m.put("time", d.startTime.split(" ")[0]);
                confs.putIfAbsent(d.serial + d.startTime, m);
            }
            return page(new ArrayList<>(confs.values()), req);
        });
        // the company's recorded videos, of one conference when conf_id is given
        s.routes.put("/api/confrecord/index", req -> {
            WebApiServer.Account a = s.user(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Doc d : page(docs(s, d -> d.conf != null && d.company.equals(a.company) && "video".equals(d.kind())
                    && (req.p("conf_id").isEmpty() || req.p("conf_id").equals(d.serial))), req)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("record_name", d.name);
                m.put("filesize", String.format(Locale.ROOT, "%.1fKB", d.bytes.length / 1024.0));
                m.put("duration", d.duration);
                m.put("url", url(s, d));
                list.add(m);
            }
            return list;
        });
        s.routes.put("/api/cloudspace/spaceclass", req -> {
            s.user(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (SpaceClass c : spaceClasses(s)) {
                Map<String, Object> m = new LinkedHashMap<>();
                List<Map<String, String>> buttons = new ArrayList<>();
                for (String[] b : c.buttons) buttons.add(Map.of("button_type", b[0], "button_text", b[1]));
                m.put("id", c.id);
                m.put("name", c.name);
                m.put("space_type", c.spaceType);
                m.put("description", c.description);
                m.put("image", c.image);
                m.put("buttons_info", buttons);
                list.add(m);
            }
            return list;
        });
        s.routes.put("/api/cloudspace/spacelist", req -> {
            s.user(req);
            Object c = s.documents.get("spaceclass:" + req.p("spaceclass_id"));
            if (!(c instanceof SpaceClass)) throw new WebApiServer.Fail("Space does not exist");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> space : ((SpaceClass) c).spaces) {
                Map<String, Object> m = new LinkedHashMap<>(space);
                m.putIfAbsent("space_id", String.valueOf(list.size() + 1));
                list.add(m);
            }
            return list;
        });
    }

    /** Keeps an uploaded file of the account. */
    public static Doc store(WebApiServer s, WebApiServer.Account a, String name, byte[] bytes) {
        Doc d = new Doc();
        d.id = String.valueOf(s.documents.size() + 1);
        d.uid = a.uid;
        d.company = a.company;
        d.name = name;
        d.bytes = bytes;
        d.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
        s.documents.put("doc:" + d.id, d);
        return d;
    }

    /** A file a conference of the account's company left (a video file is a recording), started at "yyyy-MM-dd HH:mm". */
    public static Doc addConferenceFile(WebApiServer s, WebApiServer.Account a, String conf, String serial,
                                        String startTime, String name, byte[] bytes, String duration) {
        Doc d = store(s, a, name, bytes);
        d.conf = conf;
        d.serial = serial;
        d.startTime = startTime;
        d.duration = duration;
        return d;
    }

    public static SpaceClass addSpaceClass(WebApiServer s, String spaceType, String name, String description) {
        SpaceClass c = new SpaceClass();
        c.id = String.valueOf(spaceClasses(s).size() + 1);
        c.spaceType = spaceType;
        c.name = name;
        c.description = description;
        s.documents.put("spaceclass:" + c.id, c);
        return c;
    }

    static List<SpaceClass> spaceClasses(WebApiServer s) {
        List<SpaceClass> list = new ArrayList<>();
        for (Object o : s.documents.values()) if (o instanceof SpaceClass) list.add((SpaceClass) o);
        list.sort(Comparator.comparing(c -> Integer.parseInt(c.id)));
        return list;
    }

    /** Stored files that match, newest first. */
    static List<Doc> docs(WebApiServer s, Predicate<Doc> which) {
        List<Doc> list = new ArrayList<>();
        for (Object o : s.documents.values()) if (o instanceof Doc && which.test((Doc) o)) list.add((Doc) o);
        list.sort(Comparator.comparing((Doc d) -> Integer.parseInt(d.id)).reversed());
        return list;
    }

    static <T> List<T> page(List<T> all, WebApiServer.Req req) {
        return ConfRoutes.page(all, ConfRoutes.number(req.p("page"), 1) - 1, ConfRoutes.number(req.p("size"), all.size()));
    }

    /** Where the stored file is served: the server answers /uploads/<id>/<name> (and an uploaded avatar's path) with its bytes. */
    static String url(WebApiServer s, Doc d) {
        return s.base() + "uploads/" + d.id + "/"
                + URLEncoder.encode(d.name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Serves the stored files on the started server (WebApiServer.start calls it). */
    static void serve(WebApiServer s) {
        s.server.createContext("/uploads/", ex -> serveFile(s, ex));
    }

    private static void serveFile(WebApiServer s, HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        Object d = parts.length > 2 ? s.documents.get("doc:" + parts[2]) : null;
        byte[] avatar = UserRoutes.avatars.get(ex.getRequestURI().getPath());
        byte[] body = d instanceof Doc ? ((Doc) d).bytes : avatar != null ? avatar : new byte[0];
        ex.sendResponseHeaders(d instanceof Doc || avatar != null ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
