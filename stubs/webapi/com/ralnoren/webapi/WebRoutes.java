/*
 * Stand-in for the web side of the app's web API server (not available here): the pages the app shows in its web
 * view (/admin/index/about: the privacy policy, t=privacy, and the terms of service, t=terms), the conference page a
 * browser opens (/web/join?cid=…, whose link khbnew://web?cid=…&weburl=… opens the app's WebActivity, which asks
 * that server's /api/conference/config and joins), and the app's update packages (/download/<name>, published with
 * publishUpdate, which the version check /api/version/update then offers). Conferences are ConfRoutes' entries of
 * WebApiServer.conferences. Served from the server's start.
 */
package com.ralnoren.webapi;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebRoutes {

    /** Serves the pages and the downloads on the started server (WebApiServer.start calls it). */
    static void serve(WebApiServer s) {
        s.server.createContext("/download/", ex -> {
            Object apk = s.documents.get("download:" + ex.getRequestURI().getPath().substring(10));
            send(ex, apk instanceof byte[] ? 200 : 404, "application/vnd.android.package-archive",
                    apk instanceof byte[] ? (byte[]) apk : new byte[0]);
        });
        s.server.createContext("/admin/index/about", ex -> {
            Map<String, String> q = new LinkedHashMap<>();
            WebApiServer.parseForm(ex.getRequestURI().getRawQuery(), q);
            String title = "privacy".equals(q.get("t")) ? "隐私政策" : "terms".equals(q.get("t")) ? "使用条款" : null;
            page(ex, title == null ? 404 : 200, title == null ? "Not found" : title,
                    title == null ? "" : "<p>" + title + "</p>");
        });
        s.server.createContext("/web/join", ex -> {
            String query = ex.getRequestURI().getRawQuery();
            String cid = query != null && query.startsWith("cid=") ? query.substring(4).split("&")[0] : "";
            Object conf = s.conferences.get(cid);
            if (!(conf instanceof Map)) {
                page(ex, 404, "Not found", "<p>Conference does not exist</p>");
                return;
            }
            String link = "khbnew://web?cid=" + cid + "&weburl=" + s.base();
            page(ex, 200, String.valueOf(((Map<?, ?>) conf).get("name")),
                    "<p><a id=\"join\" href=\"" + link + "\">" + cid + "</a></p>");
        });
    }

    /** Publishes a new version of the app: the version check offers it, its bytes are served. Returns its URL. */
    public static String publishUpdate(WebApiServer s, int versionCode, String name, byte[] apk) {
        s.documents.put("download:" + name, apk);
        s.latestVersionCode = versionCode;
        s.downloadUrl = s.base() + "download/" + name;
        return s.downloadUrl;
    }

    private static void page(HttpExchange ex, int status, String title, String body) throws IOException {
        send(ex, status, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
