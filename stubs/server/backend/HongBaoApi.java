package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.SportsData.Race;
import backend.Store.User;

import static backend.Backend.err;
import static backend.Backend.o;
import static backend.SportsData.route;

/**
 * Backend stand-in (test scope): red packets (v6/hb/*). A packet sent to a live race becomes a red-packet comment
 * (type_id 3) in that race's chat; one sent to a user is for that user alone. The sender pays the whole amount
 * (coins through Store.addTransaction, or points) up front; it is split at random into the shares grabbers take,
 * one each; what nobody took within the expiry goes back to the sender.
 */
public final class HongBaoApi {

    static final class HongBao {
        int id, raceId, userId, toUserId, qty;
        String type, comment;
        /** coins are split in cents, points in whole points */
        long total;
        final List<Long> shares = new ArrayList<>();
        final List<long[]> gets = new ArrayList<>(); // {grab id, user id, units, time}
        long created;
        boolean returned;
    }

    private static final Map<Integer, HongBao> packets = new LinkedHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private HongBaoApi() {
    }

    static void clear() throws Exception {
        packets.clear();
    }

    public static void register() {
        route("v6/hb/post", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            Race race = SportsData.races.get(r.i("race_id", 0));
            if (race == null) return err("RACE_DELETED");
            if (race.hb != 1 || !SportsData.state(race).live) return err("HONGBAO_DISABLED");
            String type = r.s("type");
            int amount = r.i("amount", 0), qty = r.i("qty", 0);
            String bad = type.equals("jifen") ? range(amount, 1000, 100000) : type.equals("qiubi") ? range(amount, 5, 200) : "TYPE_INVALID";
            if (bad == null) bad = range(qty, 5, 50);
            if (bad == null && type.equals("qiubi") && qty > 2 * amount) bad = "QTY_TOO_LARGE";
            if (bad != null) return err(bad);
            String comment = comment(r);
            if (comment == null) return err("COMMENT_TOO_LONG");
            JSONObject paid = pay(u, type, amount);
            if (paid != null) return paid;
            HongBao hb = create(u, type, amount, qty, comment);
            hb.raceId = race.id;
            SportsApi.addComment(race, u, comment, 3, hb.id, Store.now());
            return balances(u);
        });
        route("v6/hb/pm_send", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            User to = Store.I.userById(r.i("msg_to", 0));
            if (to == null || to == u) return err("USER_NOT_FOUND");
            String type = r.s("type");
            int amount = r.i("amount", 0);
            String bad = type.equals("jifen") ? range(amount, 100000, 1000000) : type.equals("qiubi") ? range(amount, 50, 200) : "TYPE_INVALID";
            if (bad != null) return err(bad);
            String comment = comment(r);
            if (comment == null) return err("COMMENT_TOO_LONG");
            JSONObject paid = pay(u, type, amount);
            if (paid != null) return paid;
            HongBao hb = create(u, type, amount, 1, comment);
            hb.toUserId = to.id;
            JSONObject res = balances(u);
            res.put("hb", json(hb.id, u));
            return res;
        });
        route("v6/hb/can_qiang", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            HongBao hb = packets.get(r.i("hongbao_id", 0));
            if (hb == null) return err("HONGBAO_NOT_FOUND");
            expire(hb);
            int st = grabbed(hb, u) != null ? 2 : hb.shares.isEmpty() || hb.returned || (hb.toUserId > 0 && hb.toUserId != u.id) ? 0 : 1;
            return o("status", 200, "st", st);
        });
        route("v6/hb/qiang", r -> {
            // sec (MarketUtils.Bit32 of id + "ds") only proves the app made the call; the rules are checked here
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            HongBao hb = packets.get(r.i("hongbao_id", 0));
            if (hb == null) return err("HONGBAO_NOT_FOUND");
            expire(hb);
            if (grabbed(hb, u) != null) return o("status", 200, "st", "ALREADY");
            if (hb.shares.isEmpty() || hb.returned || (hb.toUserId > 0 && hb.toUserId != u.id)) return o("status", 200, "st", "EMPTY");
            long units = hb.shares.remove(0);
            if (hb.type.equals("qiubi")) {
                Store.I.addTransaction(u, "hongbao_get", units / 100.0, "抢红包");
            } else {
                Store.I.addJifen(u, "hongbao_get", (int) units, "抢红包");
            }
            hb.gets.add(new long[]{Store.I.nextId(), u.id, units, Store.now()});
            return o("status", 200, "st", "OK");
        });
        route("v6/hb/info", r -> {
            HongBao hb = packets.get(r.i("hongbao_id", 0));
            if (hb == null) return err("HONGBAO_NOT_FOUND");
            JSONObject j = json(hb.id, r.user());
            JSONArray gets = new JSONArray();
            for (long[] g : hb.gets) {
                User x = Store.I.userById((int) g[1]);
                gets.put(o("id", (int) g[0], "amount", amount(hb, g[2]), "created_at", Store.shown(g[3]),
                        "user", o("user_id", (int) g[1], "username", x == null ? "" : x.username,
                                "photo_url", x == null ? "" : x.photo)));
            }
            j.put("gets", gets);
            return o("status", 200, "hongbao", j);
        });
    }

    /** HongBao shape; is_qiang_done: the viewer has grabbed it or nothing is left. */
    static JSONObject json(int id, User viewer) {
        HongBao hb = packets.get(id);
        if (hb == null) return null;
        expire(hb);
        long left = 0;
        for (long s : hb.shares) left += s;
        User a = Store.I.userById(hb.userId);
        boolean done = hb.shares.isEmpty() || hb.returned || (viewer != null && grabbed(hb, viewer) != null);
        return o("id", hb.id, "race_id", hb.raceId, "type", hb.type, "total_amount", amount(hb, hb.total),
                "left_amount", hb.returned ? 0 : amount(hb, left), "total_qty", hb.qty,
                "left_qty", hb.returned ? 0 : hb.shares.size(), "comment", hb.comment,
                "is_qiang_done", done ? 1 : 0, "is_expired", expired(hb) ? 1 : 0, "msg_to", hb.toUserId,
                "user", o("user_id", hb.userId, "username", a == null ? "" : a.username, "photo_url", a == null ? "" : a.photo));
    }

    /** Still has shares to grab (the race chat pins the newest such packet). */
    static boolean open(int id) {
        HongBao hb = packets.get(id);
        if (hb == null) return false;
        expire(hb);
        return !hb.shares.isEmpty() && !hb.returned;
    }

    private static String range(int v, int min, int max) {
        return v < min || v > max ? "AMOUNT_OUT_OF_RANGE" : null;
    }

    private static String comment(Req r) {
        String c = r.s("comment").trim();
        if (c.length() > 30) return null;
        return c.isEmpty() ? "恭喜发财，大吉大利" : c;
    }

    /** Takes the packet's amount from the sender; an error reply when short. */
    private static JSONObject pay(User u, String type, int amount) {
        if (type.equals("qiubi")) {
            return Store.I.addTransaction(u, "hongbao_send", -amount, "发红包") == null ? err("NOT_ENOUGH_QIUBI") : null;
        }
        return Store.I.addJifen(u, "hongbao_send", -amount, "发红包") == null ? err("NOT_ENOUGH_JIFEN") : null;
    }

    /** Splits the amount at random: each share at least one unit, at most twice the mean of what is left. */
    private static HongBao create(User u, String type, int amount, int qty, String comment) {
        HongBao hb = new HongBao();
        hb.id = Store.I.nextId();
        hb.userId = u.id;
        hb.type = type;
        hb.qty = qty;
        hb.comment = comment;
        hb.total = type.equals("qiubi") ? amount * 100L : amount;
        hb.created = Store.now();
        long left = hb.total;
        for (int n = qty; n > 1; n--) {
            long max = Math.max(1, left * 2 / n - 1);
            long s = 1 + (long) (random.nextDouble() * max);
            s = Math.min(s, left - (n - 1));
            hb.shares.add(s);
            left -= s;
        }
        hb.shares.add(left);
        packets.put(hb.id, hb);
        return hb;
    }

    private static long[] grabbed(HongBao hb, User u) {
        for (long[] g : hb.gets) if (g[1] == u.id) return g;
        return null;
    }

    private static double amount(HongBao hb, long units) {
        return hb.type.equals("qiubi") ? units / 100.0 : units;
    }

    private static boolean expired(HongBao hb) {
        return Store.now() - hb.created >= SportsData.data.optInt("hongbao_expire_hours", 24) * 3600L;
    }

    /** After the expiry what is left goes back to the sender, once. */
    private static void expire(HongBao hb) {
        if (hb.returned || !expired(hb) || hb.shares.isEmpty()) return;
        long left = 0;
        for (long s : hb.shares) left += s;
        hb.shares.clear();
        hb.returned = true;
        User a = Store.I.userById(hb.userId);
        if (a == null) return;
        if (hb.type.equals("qiubi")) {
            Store.I.addTransaction(a, "hongbao_return", left / 100.0, "红包过期退回");
        } else {
            Store.I.addJifen(a, "hongbao_return", (int) left, "红包过期退回");
        }
    }

    private static JSONObject balances(User u) {
        return o("status", 200, "jifen", u.jifen, "chongzhi_qiubi", u.chongzhi_qiubi, "shouru_qiubi", u.shouru_qiubi);
    }
}
