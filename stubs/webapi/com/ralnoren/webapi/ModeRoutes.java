/*
 * Stand-in for the web API's advanced conference modes (templates a company buys: the pad's "more" screen lists
 * them): /api/advanced/modelist (the modes of a class, with whether the user has one: free, or a paid order),
 * /modeinfo (a mode's prices by month, quarter and year), /modeorder (an order kept in WebApiServer.orders with the
 * WeChat prepay parameters, as PayRoutes makes them; billing answers unpaid, only PayRoutes.markPaid pays it).
 * A small fixed catalogue. A conference created with a mode (advanced_mode_id) keeps it as its confMode (ConfRoutes).
 */
package com.ralnoren.webapi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ModeRoutes {

    // id, class (the app's "mode" of modelist), name, detail ("num": the participants), price a month, a quarter, a year
    private static final String[][] MODES = {
            {"31", "confmode", "培训会议", "num participants&Free", "0", "0", "0"},
            {"32", "confmode", "研讨会议", "num participants&Breakout rooms", "49", "139", "499"}};

    static void add(WebApiServer s) {
        s.routes.put("/api/advanced/modelist", req -> {
            WebApiServer.Account a = s.user(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] m : MODES) {
                if (m[1].equals(req.p("mode"))) list.add(ConfRoutes.map("id", m[0], "name", m[2], "image", "", "isbuy", has(s, a, m) ? 1 : 0));
            }
            return list;
        });
        s.routes.put("/api/advanced/modeinfo", req -> {
            s.user(req);
            String[] m = mode(req.p("id"));
            double month = Double.parseDouble(m[4]), quarter = Double.parseDouble(m[5]), year = Double.parseDouble(m[6]);
            List<Map<String, Object>> info = new ArrayList<>();
            String[] periods = {"m", "q", "y"};
            int[] months = {1, 3, 12};
            double[] prices = {month, quarter, year};
            for (int i = 0; i < 3; i++) {
                Calendar end = Calendar.getInstance();
                end.add(Calendar.MONTH, months[i]);
                info.add(ConfRoutes.map("time_type", periods[i], "name", periods[i], "price", PayRoutes.money(prices[i]),
                        "totalMoney", PayRoutes.money(month * months[i]), "payMoney", PayRoutes.money(prices[i]),
                        "startTime", PayRoutes.day(new Date()), "endTime", PayRoutes.day(end.getTime())));
            }
            return ConfRoutes.map("valuationType", "1", "price_unit", "", "main", 1, "name", m[2], "info", info,
                    "discountsPrice", PayRoutes.money(month * 12 - year), "quarterdiscountsPrice", PayRoutes.money(month * 3 - quarter),
                    "time_unit", "month", "detail", m[3], "participant", "25", "index", 0, "optionKey", "",
                    "optionList", List.of(), "image", "", "mode_image", "");
        });
        s.routes.put("/api/advanced/modeorder", req -> {
            WebApiServer.Account a = s.user(req);
            String[] m = mode(req.p("id"));
            int column = List.of("m", "q", "y").indexOf(req.p("payType"));
            if (column < 0) throw new WebApiServer.Fail("Unknown period: " + req.p("payType"));
            PayRoutes.Order o = PayRoutes.order(s, a, "mode", m[0], m[2], req.p("payType"), req.p("type"));
            o.count = ConfRoutes.number(req.p("main"), 1);
            o.amount = Double.parseDouble(m[4 + column]) * o.count;
            return PayRoutes.prepay(o);
        });
    }

    private static boolean has(WebApiServer s, WebApiServer.Account a, String[] m) {
        if (Double.parseDouble(m[4]) == 0) return true;
        for (PayRoutes.Order o : PayRoutes.orders(s, a.uid, "mode")) if (o.paid && o.goodsId.equals(m[0])) return true;
        return false;
    }

    private static String[] mode(String id) {
        for (String[] m : MODES) if (m[0].equals(id)) return m;
        throw new WebApiServer.Fail("Mode does not exist");
    }
}
