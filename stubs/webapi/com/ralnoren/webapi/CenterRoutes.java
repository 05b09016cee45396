/*
 * Stand-in for the web API's service center (the my tab's "服务中心"): /api/service_center/sortlist (its classes),
 * /centerlist (a class's helpers, with how the class lays them out), /centerinfo (a helper's page: picture, title,
 * explanation and buttons; a "conf" button enters a conference room the center keeps, an "url" button opens a page).
 * A small fixed catalogue: one class with one helper, remote assistance, whose button enters the room ASSIST_ROOM
 * (a standing conference of the stand-in, made when the helper's page is first asked for, so a room on the
 * signalling stand-in). Registered by WebApiServer.
 */
package com.ralnoren.webapi;

import java.util.List;
import java.util.Map;

public class CenterRoutes {

    /** The conference room of the remote assistance helper. */
    public static final String ASSIST_ROOM = "800800800";

    static void add(WebApiServer s) {
        s.routes.put("/api/service_center/sortlist", req -> {
            s.user(req);
            return List.of(ConfRoutes.map("id", "1", "name", "会议服务"));
        });
        s.routes.put("/api/service_center/centerlist", req -> {
            s.user(req);
            if (!"1".equals(req.p("sort_id"))) throw new WebApiServer.Fail("Class does not exist");
            return ConfRoutes.map("arrangement", "vertical",
                    "data", List.of(ConfRoutes.map("id", "1", "title", "远程协助", "thumbnail", "")));
        });
        s.routes.put("/api/service_center/centerinfo", req -> {
            s.user(req);
            if (!"1".equals(req.p("id"))) throw new WebApiServer.Fail("Helper does not exist");
            if (!s.conferences.containsKey(ASSIST_ROOM)) ConfRoutes.room(s, ASSIST_ROOM, "0", "", "远程协助");
            Map<String, Object> enter = ConfRoutes.map("picture", "", "jump_type", "conf", "conf_id", ASSIST_ROOM, "url", "");
            return ConfRoutes.map("image", "", "title", "远程协助", "explanation", "客服在会议室里为您解答",
                    "botton_buttons", List.of(enter), "loading_image", "", "loading_word", "正在进入远程协助");
        });
    }
}
