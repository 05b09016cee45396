/*
 * Stand-in for the app's web API server (not available here): a small HTTP server on localhost that answers the
 * paths of com.ralnoren.khbnew.api.ApiService the jobs call, in the JSON envelope the beans read
 * ({"code":1 on success, else 0, "msg", "time", "data"}). It reads form and multipart bodies and the `token`
 * header as the app sends them and keeps accounts, tokens, SMS codes, companies, conferences, contacts,
 * documents and orders in memory. Sign-in is plain (no real SMS or third-party check: the code sent is only
 * kept here and logged); payments answer unpaid. One handler per path in `routes`: each <Area>Routes file adds its own.
 * Start: mvn -q compile exec:java -Dexec.mainClass=com.ralnoren.webapi.WebApiServer [-Dexec.args=PORT]
 */
package com.ralnoren.webapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WebApiServer {

    /** A request as a handler sees it: query and form fields together, uploaded files, the token header. */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public String token;

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** What a handler throws to answer code 0 with a message. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    public static class Company {
        public String id, name, conf, normalPassword;
        public final List<String> departments = new ArrayList<>();
        public final List<String> roles = new ArrayList<>();
    }

    public static class Account {
        public String uid, mobile, password, nickname = "", email = "", avatar = "", position = "";
        public final List<String> companies = new ArrayList<>();
        public String company;
    }

    public final Map<String, Handler> routes = new ConcurrentHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();   // by mobile
    public final Map<String, Account> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();    // mobile -> last code sent
    public final Map<String, Company> companies = new ConcurrentHashMap<>();
    public final Map<String, Object> conferences = new ConcurrentHashMap<>();
    public final Map<String, Object> contacts = new ConcurrentHashMap<>();
    public final Map<String, Object> documents = new ConcurrentHashMap<>();
    public final Map<String, Object> orders = new ConcurrentHashMap<>();
    public final List<String> feedback = new ArrayList<>();
    /** The newest app build: its version code, download link, notes and whether updating is forced. */
    public int latestVersionCode = 1;
    public String downloadUrl = "", updateContent = "";
    public boolean updateEnforced;
    public String cloudVersion = "1.0";

    /** The last request served, as the server read it. */
    public volatile Req lastRequest;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    HttpServer server;

    public WebApiServer() {
        addSignInRoutes();
        PayRoutes.add(this);
        FileRoutes.add(this);
        ConfRoutes.add(this);
        ContactRoutes.add(this);
        UserRoutes.add(this);
        MessageRoutes.add(this);
        CenterRoutes.add(this);
        ModeRoutes.add(this);
        addRecordRoutes();
    }

    /** Rooms being recorded (the document server's recorder, KHBConfConfig.docServer): room id -> peers asked for. */
    public final Map<String, String> recordings = new ConcurrentHashMap<>();

    // ---- the document server's recording paths (the conference screen calls them with GET and a query) ----

    private void addRecordRoutes() {
        routes.put("/api/record/start", req -> {
            if (req.p("rooms").isEmpty() || req.p("url").isEmpty()) throw new Fail("rooms and url are needed");
            recordings.put(req.p("rooms"), req.p("peers"));
            return Map.of("rooms", req.p("rooms"), "recording", true);
        });
        routes.put("/api/record/stop", req -> {
            if (recordings.remove(req.p("rooms")) == null) throw new Fail("not recording");
            return Map.of("rooms", req.p("rooms"), "recording", false);
        });
    }

    /** Starts on localhost; port 0 takes a free one. Returns the base URL the app's server setting takes. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        FileRoutes.serve(this);
        WebRoutes.serve(this);
        server.start();
        return base();
    }

    /** The base URL of the running server. */
    String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public Account addAccount(String mobile, String password, String nickname) {
        Account a = new Account();
        a.uid = String.valueOf(10000 + accounts.size());
        a.mobile = mobile;
        a.password = password;
        a.nickname = nickname;
        Company c = addCompany(nickname.isEmpty() ? mobile : nickname);
        a.companies.add(c.id);
        a.company = c.id;
        accounts.put(mobile, a);
        return a;
    }

    public Company addCompany(String name) {
        Company c = new Company();
        c.id = String.valueOf(companies.size() + 1);
        c.name = name;
        c.conf = String.valueOf(800000 + companies.size());
        c.normalPassword = "";
        companies.put(c.id, c);
        return c;
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        try {
            Req req = read(ex);
            lastRequest = req;
            Handler h = routes.get(ex.getRequestURI().getPath().toLowerCase());
            if (h == null) {
                status = 404;
                System.out.println("[webapi] not served: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
                out.put("code", 0);
                out.put("msg", "not found");
            } else {
                Object data = h.handle(req);
                out.put("code", 1);
                out.put("msg", "ok");
                out.put("data", data);
            }
        } catch (Fail f) {
            out.put("code", 0);
            out.put("msg", f.getMessage());
        }
        out.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.token = ex.getRequestHeaders().getFirst("token");
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        }
        return req;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: plain parts become fields, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attr(head, "name");
            if (name == null) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(head, "filename") != null) {
                req.files.put(name, bytes);
                req.params.put(name, attr(head, "filename"));
            } else {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- what handlers share ----

    public Account user(Req req) {
        Account a = req.token == null ? null : tokens.get(req.token);
        if (a == null) throw new Fail("Please log in first");
        return a;
    }

    private void checkCode(String mobile, String captcha) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(captcha)) throw new Fail("Verification code is incorrect");
    }

    private Map<String, Object> userInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        Company c = companies.get(a.company);
        m.put("uid", a.uid);
        m.put("mobile", a.mobile);
        m.put("username", a.mobile);
        m.put("nickname", a.nickname);
        m.put("email", a.email);
        m.put("avatar", a.avatar);
        m.put("position", a.position);
        m.put("self_conf", String.valueOf(900000 + Integer.parseInt(a.uid)));
        String live = String.valueOf(700000 + Integer.parseInt(a.uid)), intercom = String.valueOf(600000 + Integer.parseInt(a.uid));
        m.put("live_conf", live);
        m.put("live_conf_url", ConfRoutes.roomUrl(this, live));
        m.put("live_conf_name", ConfRoutes.roomName(this, a, live));
        m.put("intercom_conf", intercom);
        m.put("intercom_conf_name", ConfRoutes.roomName(this, a, intercom));
        m.put("conf_name", a.nickname);
        m.put("company_serial", c.conf);
        m.put("userSig", "sig-" + a.uid);
        m.put("company_list", companyInfo(a, c));
        return m;
    }

    private Map<String, Object> companyInfo(Account a, Company c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("company_id", c.id);
        m.put("company_name", c.name);
        m.put("company_conf", c.conf);
        m.put("normal_password", c.normalPassword);
        m.put("role", "member");
        m.put("is_pay", "0");
        m.put("is_owner", a.companies.get(0).equals(c.id) ? 1 : 0);
        return m;
    }

    /** Signs the account in with a new token: the data of LoginUserBean. */
    private Map<String, Object> signIn(Account a, String loginType) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return loginData(a, token, loginType);
    }

    private Map<String, Object> loginData(Account a, String token, String loginType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("user_info", userInfo(a));
        m.put("company_info", companyInfo(a, companies.get(a.company)));
        m.put("company_count", a.companies.size());
        if (loginType != null) m.put("login_type", loginType);
        return m;
    }

    private Account create(String mobile, String password) {
        if (accounts.containsKey(mobile)) throw new Fail("Mobile number already registered");
        return addAccount(mobile, password, "");
    }

    // ---- start and sign-in ----

    private void addSignInRoutes() {
        routes.put("/api/index/cloudversion", req -> {
            Map<String, Object> switches = new LinkedHashMap<>();
            for (String s : new String[]{"register", "captcha_login", "third_login", "forget_password", "change_company",
                    "im", "start_meeting", "arrange_meeting", "address_book", "about", "password_login", "join_meeting"}) {
                switches.put(s, true);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("version", cloudVersion);
            d.put("switches", switches);
            d.put("webFileUrl", "");
            d.put("index_conf", new ArrayList<>());
            d.put("service_conf", new ArrayList<>());
            return d;
        });
        routes.put("/api/version/update", req -> {
            int current;
            try {
                current = Integer.parseInt(req.p("versionCode"));
            } catch (NumberFormatException e) {
                throw new Fail("versionCode missing");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("needUpdate", current < latestVersionCode ? 1 : 0);
            d.put("enforce", updateEnforced ? 1 : 0);
            d.put("content", updateContent);
            d.put("downloadurl", downloadUrl);
            return d;
        });
        routes.put("/api/sms/send", req -> {
            if (req.p("mobile").isEmpty()) throw new Fail("Mobile number is empty");
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(req.p("mobile"), code);
            System.out.println("[webapi] sms code for " + req.p("mobile") + " (" + req.p("event") + "): " + code);
            return null;
        });
        routes.put("/api/user/login", req -> {
            Account a = accounts.get(req.p("username"));
            if (a == null) throw new Fail("Account is not registered");
            if (!a.password.equals(req.p("password"))) throw new Fail("Password is incorrect");
            return signIn(a, "login");
        });
        routes.put("/api/user/auto_login", req -> {
            Account a = tokens.get(req.p("token"));
            if (a == null) throw new Fail("Login has expired, please log in again");
            return loginData(a, req.p("token"), "login");
        });
        routes.put("/api/user/logout", req -> {
            user(req);
            tokens.remove(req.token);
            return null;
        });
        // step 1: is the mobile registered; step 2: sign in with the SMS code, registering a new mobile
        routes.put("/api/user/captchalogin", req -> {
            String mobile = req.p("mobile");
            Account a = accounts.get(mobile);
            if ("1".equals(req.p("step"))) {
                return Map.of("login_type", a == null ? "register" : "login");
            }
            checkCode(mobile, req.p("captcha"));
            smsCodes.remove(mobile);
            String type = a == null ? "register" : "login";
            if (a == null) a = create(mobile, req.p("password"));
            return signIn(a, type);
        });
        // step 1 checks the SMS code; the next step creates the account and signs it in
        routes.put("/api/user/register", req -> {
            checkCode(req.p("mobile"), req.p("captcha"));
            if ("1".equals(req.p("step"))) return null;
            if (req.p("password").length() < 6) throw new Fail("Password must be at least 6 characters");
            smsCodes.remove(req.p("mobile"));
            return signIn(create(req.p("mobile"), req.p("password")), "register");
        });
        routes.put("/api/user/resetpwd", req -> {
            Account a = accounts.get(req.p("mobile"));
            if (a == null) throw new Fail("Account is not registered");
            checkCode(req.p("mobile"), req.p("captcha"));
            smsCodes.remove(req.p("mobile"));
            a.password = req.p("new_password");
            tokens.values().removeIf(t -> t == a);
            return null;
        });
        // third-party sign-in is a plain stand-in: no account is ever linked, the app goes on to bind a mobile
        routes.put("/api/user/third", req -> Map.of("is_linked", 0, "openid", req.p("openid"), "platform", req.p("platform")));
        routes.put("/api/user/index", req -> userInfo(user(req)));
        routes.put("/api/user/feedback", req -> {
            user(req);
            if (req.p("content").isEmpty()) throw new Fail("Content is empty");
            feedback.add(req.p("content"));
            return null;
        });
        routes.put("/api/user/profile", req -> {
            Account a = user(req);
            switch (req.p("type")) {
                case "1": a.nickname = req.p("nickname"); break;
                case "2": companies.get(a.company).name = req.p("company_name"); break;
                case "3":
                    if (!a.password.equals(req.p("old_password"))) throw new Fail("Old password is incorrect");
                    if (!req.p("new_password").equals(req.p("confirm_password"))) throw new Fail("Passwords do not match");
                    a.password = req.p("new_password");
                    break;
                default: throw new Fail("Unknown type");
            }
            return null;
        });
        routes.put("/api/user/publicinfo", req -> {
            Company c = companies.get(user(req).company);
            List<Map<String, String>> dp = new ArrayList<>(), roles = new ArrayList<>();
            for (int i = 0; i < c.departments.size(); i++) dp.add(Map.of("id", String.valueOf(i + 1), "name", c.departments.get(i)));
            for (int i = 0; i < c.roles.size(); i++) roles.add(Map.of("rid", String.valueOf(i + 1), "name", c.roles.get(i)));
            return Map.of("dp_list", dp, "role_list", roles);
        });
        // type 1 lists the user's companies, type 2 switches to company_id and answers the sign-in data anew
        routes.put("/api/user/changecompany", req -> {
            Account a = user(req);
            if ("1".equals(req.p("type"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : a.companies) {
                    list.add(Map.of("company_id", id, "company_name", companies.get(id).name, "select", id.equals(a.company)));
                }
                return list;
            }
            if (!a.companies.contains(req.p("company_id"))) throw new Fail("Not a member of this company");
            a.company = req.p("company_id");
            return loginData(a, req.token, "login");
        });
    }

    public static void main(String[] args) throws IOException {
        WebApiServer s = new WebApiServer();
        s.addAccount("13800000000", "123456", "Demo");
        System.out.println("web API stand-in at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080)
                + " (account 13800000000 / 123456)");
    }
}
