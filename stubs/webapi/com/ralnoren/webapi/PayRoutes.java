/*
 * Stand-in for the web API's billing paths (wallet, plans, services, terminals): part of the web API stand-in.
 * Billing is not rebuilt: orders (plan, service, terminal, recharge) are made and kept in the server's `orders`
 * map, with the WeChat prepay parameters the app hands to the WeChat SDK, but nothing here ever pays one: every
 * payment verification answers "Order not paid" until a test's own call of markPaid marks that order paid. The
 * wallet's balance is what its paid recharges bring in; a time plan or service (paid from the wallet) is refused
 * while nothing has been paid in.
 */
package com.ralnoren.webapi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PayRoutes {

    /** An order as the server keeps it. kind: plan, service, terminal or recharge. */
    public static class Order {
        public String num, uid, kind, goodsId, name, period, payType, created;
        public double amount;
        public int count = 1;
        public boolean paid;
    }

    /** Goods on sale: a plan, a service or a terminal, priced by month, quarter, year (and whole life for terminals). */
    private static class Goods {
        final String id, name, description;
        final int orderType, participant;
        final double month, quarter, year, life;

        Goods(String id, String name, String description, int orderType, int participant,
              double month, double quarter, double year, double life) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.orderType = orderType;
            this.participant = participant;
            this.month = month;
            this.quarter = quarter;
            this.year = year;
            this.life = life;
        }

        double price(String period) {
            switch (period) {
                case "m": return month;
                case "q": return quarter;
                case "y": return year;
                case "life": return life;
                default: throw new WebApiServer.Fail("Unknown period: " + period);
            }
        }
    }

    // orderType 1: bought through an order (order overview), 2: a service bought through an order, 3: a time plan
    // paid from the wallet as it is used.
    private static final List<Goods> PLANS = Arrays.asList(
            new Goods("1", "Standard", "25 participants&1 room", 1, 25, 99, 279, 999, 0),
            new Goods("2", "Time plan", "Paid by the minute from the wallet", 3, 100, 0, 0, 0, 0));
    private static final List<Goods> SERVICES = Arrays.asList(
            new Goods("11", "Cloud recording", "Recordings kept&num participants", 2, 10, 30, 85, 300, 0),
            new Goods("12", "Live streaming", "Paid by the minute from the wallet", 3, 0, 0, 0, 0, 0));
    private static final List<Goods> TERMINALS = Arrays.asList(
            new Goods("21", "Smart terminal T1", "", 0, 0, 199, 549, 1999, 4999));

    private static final String DAY = "yyyy-MM-dd";

    static void add(WebApiServer s) {
        s.routes.put("/api/wallet/mywallet", req -> {
            WebApiServer.Account a = s.user(req);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("wallet_id", "w" + a.uid);
            d.put("balance", money(balance(s, a.uid)));
            return d;
        });
        s.routes.put("/api/wallet/walletrecord", req -> {
            WebApiServer.Account a = s.user(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : orders(s, a.uid, "recharge")) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("description", "Recharge " + o.num);
                r.put("transaction_time", o.created);
                r.put("order_type", "recharge");
                r.put("transaction_amount", o.amount);
                r.put("transaction_result", o.paid ? "1" : "2");
                r.put("button_text", o.paid ? "Paid" : "Not paid");
                list.add(r);
            }
            return list;
        });
        s.routes.put("/api/wallet/rechargeamount", req -> {
            s.user(req);
            return Arrays.asList("50", "100", "200", "500");
        });
        s.routes.put("/api/wallet/service", req -> {
            s.user(req);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("amount_list", new ArrayList<>());
            return d;
        });
        s.routes.put("/api/wallet/recharge", req -> {
            WebApiServer.Account a = s.user(req);
            double amount;
            try {
                amount = Double.parseDouble(req.p("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) throw new WebApiServer.Fail("Enter an amount to recharge");
            Order o = order(s, a, "recharge", "", "Recharge", "", req.p("type"));
            o.amount = amount;
            return prepay(o);
        });
        s.routes.put("/api/wallet/payverify", req -> verify(s, req, req.p("order_num"), "recharge"));
        s.routes.put("/api/wallet/dredgetimeplan", req -> {
            WebApiServer.Account a = s.user(req);
            Goods g = goods("s".equals(req.p("distinct")) ? SERVICES : PLANS, req.p("id"));
            if (g.orderType != 3) throw new WebApiServer.Fail("Not a time plan");
            if (balance(s, a.uid) <= 0) throw new WebApiServer.Fail("Wallet balance is insufficient, please recharge");
            s.orders.put(timeKey(a.uid, req.p("distinct"), g.id), day(new Date()));
            return null;
        });
        s.routes.put("/api/wallet/closetimeplan", req -> {
            WebApiServer.Account a = s.user(req);
            for (Goods g : PLANS) {
                if (s.orders.remove(timeKey(a.uid, "p", g.id)) != null) return null;
            }
            throw new WebApiServer.Fail("No time plan is open");
        });
        s.routes.put("/api/wallet/closetimeservice", req -> {
            WebApiServer.Account a = s.user(req);
            if (s.orders.remove(timeKey(a.uid, "s", req.p("id"))) == null) {
                throw new WebApiServer.Fail("No such service is open");
            }
            return null;
        });

        s.routes.put("/api/plan/planlist", req -> catalogue(s, req, PLANS));
        s.routes.put("/api/plan/servicelist", req -> catalogue(s, req, SERVICES));
        s.routes.put("/api/plan/detail", req -> {
            s.user(req);
            Goods g = goods(PLANS, req.p("id"));
            Map<String, Object> d = detail(g);
            d.put("info_array", Arrays.asList(info(g, "m"), info(g, "q"), info(g, "y")));
            return d;
        });
        s.routes.put("/api/plan/servicedetail", req -> {
            s.user(req);
            Map<String, Object> d = detail(goods(SERVICES, req.p("id")));
            d.put("info", Arrays.asList(info(goods(SERVICES, req.p("id")), "m"), info(goods(SERVICES, req.p("id")), "y")));
            return d;
        });
        s.routes.put("/api/plan/currentplan", req -> {
            WebApiServer.Account a = s.user(req);
            Map<String, Object> d = new LinkedHashMap<>();
            for (Goods g : PLANS) {
                if (s.orders.containsKey(timeKey(a.uid, "p", g.id))) {
                    d.put("id", Integer.parseInt(g.id));
                    d.put("planName", g.name);
                    d.put("participant", g.participant);
                    d.put("endTime", "");
                    d.put("plan_type", 2);
                    return d;
                }
            }
            for (Order o : orders(s, a.uid, "plan")) {
                if (o.paid) {
                    Goods g = goods(PLANS, o.goodsId);
                    d.put("id", Integer.parseInt(g.id));
                    d.put("planName", g.name);
                    d.put("participant", g.participant);
                    d.put("endTime", end(o));
                    d.put("plan_type", 1);
                    return d;
                }
            }
            d.put("planName", "Free");
            d.put("participant", 3);
            d.put("endTime", "");
            d.put("plan_type", 1);
            return d;
        });
        s.routes.put("/api/plan/currentservice", req -> {
            WebApiServer.Account a = s.user(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : SERVICES) {
                if (s.orders.containsKey(timeKey(a.uid, "s", g.id))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", g.id);
                    r.put("service_name", g.name);
                    r.put("service_type", 5);
                    r.put("orderType", g.orderType);
                    r.put("pay_type", "wallet");
                    r.put("button_text", "Close");
                    r.put("start_time", s.orders.get(timeKey(a.uid, "s", g.id)));
                    r.put("end_time", "");
                    list.add(r);
                }
            }
            for (Order o : orders(s, a.uid, "service")) {
                if (o.paid) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", o.goodsId);
                    r.put("service_name", o.name);
                    r.put("service_type", 1);
                    r.put("orderType", goods(SERVICES, o.goodsId).orderType);
                    r.put("pay_type", o.payType);
                    r.put("button_text", "Renew");
                    r.put("start_time", o.created);
                    r.put("end_time", end(o));
                    r.put("count_down", String.valueOf(daysLeft(o)));
                    list.add(r);
                }
            }
            return list;
        });
        s.routes.put("/api/plan/planrecord", req -> {
            WebApiServer.Account a = s.user(req);
            List<Map<String, Object>> list = new ArrayList<>();
            List<Order> all = orders(s, a.uid, "plan");
            all.addAll(orders(s, a.uid, "service"));
            for (Order o : all) {
                if (!status(req.p("payStatus"), o)) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("payImg", "");
                r.put("planName", o.name);
                r.put("orderNum", o.num);
                r.put("startTime", o.created);
                r.put("endTime", end(o));
                r.put("orderAmount", money(o.amount));
                r.put("amount", money(o.amount));
                r.put("payType", o.period);
                r.put("payStatus", o.paid ? "1" : "0");
                list.add(r);
            }
            return list;
        });
        s.routes.put("/api/wechatplan/apppay", req -> {
            WebApiServer.Account a = s.user(req);
            boolean service = "s".equals(req.p("distinct"));
            Goods g = goods(service ? SERVICES : PLANS, req.p("id"));
            if (g.orderType == 3) throw new WebApiServer.Fail("A time plan is paid from the wallet");
            Order o = order(s, a, service ? "service" : "plan", g.id, g.name, req.p("payType"), req.p("type"));
            o.count = ConfRoutes.number(req.p("main"), 1);
            o.amount = g.price(o.period) * o.count;
            return prepay(o);
        });
        s.routes.put("/api/wechatplan/payverify", req -> verify(s, req, req.p("orderNum"), "plan", "service"));

        s.routes.put("/api/terminal/index", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : TERMINALS) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", g.id);
                r.put("name", g.name);
                r.put("image", "");
                r.put("monthPrice", money(g.month));
                r.put("quarterPrice", money(g.quarter));
                r.put("yearPrice", money(g.year));
                r.put("price", money(g.life));
                list.add(r);
            }
            return list;
        });
        s.routes.put("/api/wechatterminal/apppay", req -> {
            WebApiServer.Account a = s.user(req);
            Goods g = goods(TERMINALS, req.p("id"));
            int number = ConfRoutes.number(req.p("number"), 0);
            if (number <= 0) throw new WebApiServer.Fail("Choose how many terminals to buy");
            Order o = order(s, a, "terminal", g.id, g.name, req.p("payType"), req.p("type"));
            o.count = number;
            o.amount = g.price(o.period) * number;
            return prepay(o);
        });
        s.routes.put("/api/wechatterminal/payverify", req -> verify(s, req, req.p("orderNum"), "terminal"));
        s.routes.put("/api/terminal/myorder", req -> {
            WebApiServer.Account a = s.user(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : orders(s, a.uid, "terminal")) {
                if (!status(req.p("payStatus"), o)) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("image", "");
                r.put("terminalName", o.name + " x" + o.count);
                r.put("orderNum", o.num);
                r.put("startTime", o.created);
                r.put("endTime", end(o));
                r.put("amount", money(o.amount));
                r.put("payType", o.period);
                r.put("payStatus", o.paid ? "1" : "0");
                list.add(r);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
    }

    /** A test's own call: the billing service reports this order paid. Nothing else ever pays an order. */
    public static void markPaid(WebApiServer s, String orderNum) {
        Object o = s.orders.get(orderNum);
        if (!(o instanceof Order)) throw new IllegalArgumentException("no order " + orderNum);
        ((Order) o).paid = true;
    }

    /** The orders of one user and kind, oldest first. */
    public static List<Order> orders(WebApiServer s, String uid, String kind) {
        List<Order> list = new ArrayList<>();
        for (Object v : s.orders.values()) {
            if (v instanceof Order && uid.equals(((Order) v).uid) && kind.equals(((Order) v).kind)) list.add((Order) v);
        }
        list.sort((x, y) -> x.num.compareTo(y.num));
        return list;
    }

    private static Object verify(WebApiServer s, WebApiServer.Req req, String num, String... kinds) {
        WebApiServer.Account a = s.user(req);
        Object v = s.orders.get(num);
        if (!(v instanceof Order) || !a.uid.equals(((Order) v).uid) || !Arrays.asList(kinds).contains(((Order) v).kind)) {
            throw new WebApiServer.Fail("No such order");
        }
        Order o = (Order) v;
        if (!o.paid) throw new WebApiServer.Fail("Order not paid");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("money", money(o.amount));
        return d;
    }

    /** A new order; one of plan, service or terminal must name goods of that catalogue sold by that period. */
    static Order order(WebApiServer s, WebApiServer.Account a, String kind, String goodsId, String name,
                       String period, String payType) {
        List<Goods> catalogue = kind.equals("plan") ? PLANS : kind.equals("service") ? SERVICES : kind.equals("terminal") ? TERMINALS : null;
        if (catalogue != null) goods(catalogue, goodsId).price(period);
        Order o = new Order();
        o.num = String.format(Locale.US, "%d%04d", System.currentTimeMillis(), s.orders.size());
        o.uid = a.uid;
        o.kind = kind;
        o.goodsId = goodsId;
        o.name = name;
        o.period = period;
        o.payType = payType;
        o.created = day(new Date());
        s.orders.put(o.num, o);
        return o;
    }

    /** What the app hands to the WeChat SDK to pay an order (WeChat checks the signature; it can't pay here). */
    static Map<String, Object> prepay(Order o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderNum", o.num);
        d.put("appid", "YOUR_WX_APPID");
        d.put("partnerid", "0");
        d.put("prepayid", "wx" + o.num);
        d.put("package", "Sign=WXPay");
        d.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.put("sign", "");
        return d;
    }

    private static List<Map<String, Object>> catalogue(WebApiServer s, WebApiServer.Req req, List<Goods> goods) {
        s.user(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : goods) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", Integer.parseInt(g.id));
            r.put("name", g.name);
            r.put("price", g.orderType == 3 ? "" : money(g.month));
            r.put("description", g.description);
            r.put("isClick", 1);
            r.put("orderType", g.orderType);
            r.put("time_unit", "month");
            r.put("price_unit", "");
            r.put("button_text", g.orderType == 3 ? "Open" : "Buy");
            r.put("contact_url", "");
            list.add(r);
        }
        return list;
    }

    private static Map<String, Object> detail(Goods g) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("serviceType", 1);
        d.put("name", g.name);
        d.put("price_unit", "");
        d.put("time_unit", "month");
        d.put("main", 1);
        d.put("participant", String.valueOf(g.participant));
        d.put("conferenceRoom", "1");
        d.put("detail", g.description);
        d.put("discountsPrice", money(g.month * 12 - g.year));
        d.put("image", "");
        return d;
    }

    private static Map<String, Object> info(Goods g, String period) {
        int months = period.equals("m") ? 1 : period.equals("q") ? 3 : 12;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("name", period);
        r.put("price", money(g.price(period)));
        r.put("totalMoney", money(g.month * months));
        r.put("payMoney", money(g.price(period)));
        r.put("discountsPrice", money(g.month * months - g.price(period)));
        r.put("startTime", day(new Date()));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        r.put("endTime", day(c.getTime()));
        return r;
    }

    private static Goods goods(List<Goods> list, String id) {
        for (Goods g : list) {
            if (g.id.equals(id)) return g;
        }
        throw new WebApiServer.Fail("No such goods: " + id);
    }

    private static String end(Order o) {
        if (!o.paid || o.kind.equals("recharge")) return "";
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(DAY, Locale.US).parse(o.created));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        c.add(Calendar.MONTH, "life".equals(o.period) ? 1200 : "y".equals(o.period) ? 12 : "q".equals(o.period) ? 3 : 1);
        return day(c.getTime());
    }

    private static long daysLeft(Order o) {
        try {
            long end = new SimpleDateFormat(DAY, Locale.US).parse(end(o)).getTime();
            return Math.max(0, (end - System.currentTimeMillis() + 86399999L) / 86400000L);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean status(String payStatus, Order o) {
        return payStatus.isEmpty() || "all".equals(payStatus) || payStatus.equals(o.paid ? "1" : "0");
    }

    private static double balance(WebApiServer s, String uid) {
        double sum = 0;
        for (Order o : orders(s, uid, "recharge")) {
            if (o.paid) sum += o.amount;
        }
        return sum;
    }

    private static String timeKey(String uid, String distinct, String id) {
        return "time:" + uid + ":" + distinct + ":" + id;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String day(Date d) {
        return new SimpleDateFormat(DAY, Locale.US).format(d);
    }
}
