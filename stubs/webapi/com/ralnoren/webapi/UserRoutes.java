/*
 * Part of the stand-in for the app's web API server (see WebApiServer): the paths of the "my" and settings screens
 * and of registration beyond sign-in: the avatar upload, completing the profile (the user's name, position and the
 * name of the company the account owns), the switches the settings screens read from the cloud version, and
 * registration as the app's screens run it (the SMS code proves the mobile, the password is set with it last).
 */
package com.ralnoren.webapi;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class UserRoutes {

    /** The uploaded avatars by path (the path the account's avatar holds). */
    static final Map<String, byte[]> avatars = new ConcurrentHashMap<>();

    static void add(WebApiServer s) {
        Map<String, String> smsEvents = new ConcurrentHashMap<>();   // mobile -> event the last code was sent for

        routes(s, "/api/sms/send", (orig, req) -> {
            Object r = orig.handle(req);
            smsEvents.put(req.p("mobile"), req.p("event"));
            return r;
        });
        // the switches every settings screen reads, with the address book and invitation groups they dereference
        routes(s, "/api/index/cloudversion", (orig, req) -> {
            @SuppressWarnings("unchecked") Map<String, Object> d = (Map<String, Object>) orig.handle(req);
            @SuppressWarnings("unchecked") Map<String, Object> sw = new LinkedHashMap<>((Map<String, Object>) d.get("switches"));
            for (String k : new String[]{"many_languages", "cloud_server", "feedback", "cloud_space", "avatar_show",
                    "avatar_update", "nickname_show", "nickname_update", "companyname_show", "companyname_update",
                    "update_password", "online_experience", "shareDocument", "start_img", "shorthand", "plan",
                    "map_position", "homeurl_show", "recommend_show", "special_note"}) {
                sw.putIfAbsent(k, true);
            }
            sw.put("addressbook_show", Map.of("contacts", true, "myfriend", true, "invite", true));
            sw.put("invitation", Map.of("wechat", true, "email", true, "message", true, "copy", true));
            d.put("switches", sw);
            return d;
        });
        // a new mobile signed in with its SMS code still sets its password with that code (resetpwd step 3)
        routes(s, "/api/user/captchalogin", (orig, req) -> {
            String mobile = req.p("mobile"), code = s.smsCodes.get(mobile);
            boolean isNew = !s.accounts.containsKey(mobile);
            Object r = orig.handle(req);
            if (isNew && !"1".equals(req.p("step")) && code != null) s.smsCodes.put(mobile, code);
            return r;
        });
        // the last step of registration: the mobile proved by a code sent for registering gets its account
        routes(s, "/api/user/resetpwd", (orig, req) -> {
            String mobile = req.p("mobile");
            if (!s.accounts.containsKey(mobile) && "register".equals(smsEvents.get(mobile))
                    && req.p("captcha").equals(s.smsCodes.get(mobile))) {
                if (req.p("new_password").length() < 6) throw new WebApiServer.Fail("Password must be at least 6 characters");
                s.addAccount(mobile, req.p("new_password"), "");
            }
            return orig.handle(req);
        });
        s.routes.put("/api/user/changeavatar", req -> {
            WebApiServer.Account a = s.user(req);
            byte[] image = req.files.get("file");
            if (image == null || image.length == 0) throw new WebApiServer.Fail("No image uploaded");
            a.avatar = "/uploads/avatar/" + a.uid + "-" + System.currentTimeMillis() + ".jpg";
            avatars.put(a.avatar, image);
            return Map.of("url", a.avatar);
        });
        s.routes.put("/api/user/perfectuser", req -> {
            WebApiServer.Account a = s.user(req);
            if (req.p("nickname").isEmpty() || req.p("company_name").isEmpty()) throw new WebApiServer.Fail("Please complete the information");
            a.nickname = req.p("nickname");
            a.position = req.p("position");
            s.companies.get(a.companies.get(0)).name = req.p("company_name");
            return null;
        });
    }

    interface Wrap {
        Object handle(WebApiServer.Handler orig, WebApiServer.Req req);
    }

    /** Puts a handler for the path that may hand on to the one already there. */
    private static void routes(WebApiServer s, String path, Wrap w) {
        WebApiServer.Handler orig = s.routes.get(path);
        s.routes.put(path, req -> w.handle(orig, req));
    }
}
