package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.SportsData.Race;
import backend.SportsData.State;
import backend.Store.User;

import static backend.Backend.err;
import static backend.Backend.o;
import static backend.Backend.ok;
import static backend.SportsData.route;

/**
 * Backend stand-in (test scope): quizzes (jingcai, tips) — posting one on a race not yet started at the race's
 * current line and price (staking points), paid tips bought with coins (buyer to author), tips of expert
 * groups (tuan) per period, the lists and the free-tip stats counted from what is held, settling when the race
 * ends (points back by the result; the result goes to the rankings), rewards (coins to an author) and resetting
 * one's record.
 */
public final class QuizApi {

    static final class Quiz {
        int id, raceId, userId, isInplay, yazhuCoin, shoufeiCoin, isHideType, tuanQiId, jieguoCoin;
        String type, pankou, yazhu, reason = "", allPeilv = "", jieguo = "-100";
        double peilv;
        long addTime;
        final Set<Integer> buyers = new LinkedHashSet<>();
    }

    /** A tip of coins: {from, to, amount, jingcai id, dongtai id}. */
    private static final List<int[]> rewards = new ArrayList<>();
    static final Map<Integer, Quiz> quizzes = new LinkedHashMap<>();
    private static final List<String> TYPES = Arrays.asList("rangfen", "daxiao", "win_lose", "half_rangfen",
            "half_daxiao", "half_win_lose");
    private static final List<Integer> FEES = Arrays.asList(10, 30, 50, 100);

    private QuizApi() {
    }

    static void clear() throws Exception {
        quizzes.clear();
        rewards.clear();
        JSONArray a = SportsData.data.getJSONArray("quizzes");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            User u = Store.I.userById(j.getInt("user_id"));
            Race r = SportsData.races.get(j.getInt("race_id"));
            if (u == null || r == null) continue;
            JSONObject lines = SportsData.currentLines(r);
            String type = j.getString("type"), yazhu = j.getString("yazhu");
            Quiz q = add(u, r, type, offered(lines, type, yazhu, true), Double.parseDouble(offered(lines, type, yazhu, false)),
                    yazhu, j.getInt("yazhu_coin"), j.getInt("shoufei_coin"), j.optString("reason"));
            q.addTime = Store.now() - 3600;
        }
    }

    /** DTJingCai shape of a quiz (jingcai) for a post that shares it, or null. */
    public static JSONObject dtJingCai(int jingcaiId, User viewer) {
        SportsData.sync();
        Quiz q = quizzes.get(jingcaiId);
        return q == null ? null : json(q, viewer);
    }

    /** Settles every quiz whose race has ended: win returns the stake times the price, a push the stake. */
    static void settle() {
        for (Quiz q : quizzes.values()) {
            if (!q.jieguo.equals("-100")) continue;
            Race r = SportsData.races.get(q.raceId);
            State s = SportsData.state(r);
            if (!s.done) continue;
            boolean half = q.type.startsWith("half_");
            int hp = half ? s.h[0] + s.h[1] : s.hostPoints(), gp = half ? s.g[0] + s.g[1] : s.guestPoints();
            String base = half ? q.type.substring(5) : q.type;
            double d;
            if (base.equals("rangfen")) d = hp - gp + Double.parseDouble(q.pankou);
            else if (base.equals("daxiao")) d = hp + gp - Double.parseDouble(q.pankou);
            else d = hp - gp;
            if (q.yazhu.equals("lt")) d = -d;
            q.jieguo = d > 0 ? "10" : d == 0 ? "0" : "-10";
            q.jieguoCoin = d > 0 ? (int) Math.round(q.yazhuCoin * q.peilv) : d == 0 ? q.yazhuCoin : 0;
            User u = Store.I.userById(q.userId);
            if (u == null) continue;
            if (q.jieguoCoin > 0) Store.I.addJifen(u, "jingcai_return", q.jieguoCoin, "竞猜返还");
            if (q.yazhuCoin > 0) Store.I.addQuizResult(u, q.isInplay, q.yazhuCoin, q.jieguoCoin);
            Store.I.addNotification(u, "notification", "jingcai_end", o("jingcai", json(q, u)));
        }
    }

    public static void register() {
        route("v13/jingcai/post", r -> post(r, false));
        route("v7/tuan/post_jingcai", r -> post(r, true));
        route("v13/jingcai/can_shoufei", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            JSONArray tuans = new JSONArray();
            JSONArray a = SportsData.data.getJSONArray("tuan");
            for (int i = 0; i < a.length(); i++) {
                if (a.getJSONObject(i).getInt("leader_id") == u.id) tuans.put(tuan(a.getJSONObject(i), u));
            }
            return o("status", 200, "can_shoufei", canShoufei(u) ? 1 : 0, "tuan", tuans);
        });
        route("v4/jingcai/list", r -> {
            settle();
            User u = r.user();
            int raceId = r.i("race_id", 0);
            List<Quiz> list = new ArrayList<>();
            for (Quiz q : quizzes.values()) {
                if (q.raceId != raceId) continue;
                if (r.i("follow", 0) == 1) {
                    if (u == null || (q.userId != u.id && !u.following.contains(q.userId))) continue;
                } else {
                    if ((r.i("shoufei", 0) == 1) != (q.shoufeiCoin > 0)) continue;
                    if (!r.s("type").isEmpty() && !r.s("type").equals(q.type)) continue;
                    if (!r.s("pankou").isEmpty() && !r.s("pankou").equals(q.pankou)) continue;
                }
                list.add(0, q);
            }
            return rows(list, r, u);
        });
        route("v4/jingcai/list/stats", r -> {
            // the free tips of a race: how many took each side of each line, and how that side ended
            settle();
            Map<String, Object[]> m = new LinkedHashMap<>();
            for (Quiz q : quizzes.values()) {
                if (q.raceId != r.i("race_id", 0) || q.shoufeiCoin > 0) continue;
                Object[] v = m.computeIfAbsent(q.type + "|" + q.pankou + "|" + q.yazhu,
                        k -> new Object[]{q.type, q.pankou, q.yazhu, 0, q.jieguo});
                v[3] = (Integer) v[3] + 1;
            }
            JSONArray a = new JSONArray();
            for (Object[] v : m.values()) a.put(o("type", v[0], "pankou", v[1], "yazhu", v[2], "count", v[3], "jieguo", v[4]));
            return o("status", 200, "jingcai", a);
        });
        route("v3/jingcai/info", r -> {
            settle();
            User u = r.user();
            Quiz q = quizzes.get(r.i("jingcai_id", 0));
            if (q == null) return err("JINGCAI_NOT_FOUND");
            JSONObject res = o("status", 200, "jingcai", json(q, u));
            res.put("reward", tippers(0, q.id));
            res.put("buyers", buyers(q));
            return res;
        });
        route("v3/jingcai/buy", r -> {
            settle();
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            Quiz q = quizzes.get(r.i("jingcai_id", 0));
            if (q == null) return err("JINGCAI_NOT_FOUND");
            if (!canView(q, u)) {
                Store.Txn t = Store.I.addTransaction(u, "buy_jingcai", -q.shoufeiCoin, "购买竞猜");
                if (t == null) return err("JINGCAI_NOT_ENOUGH_QIUBI");
                t.raceId = q.raceId;
                User a = Store.I.userById(q.userId);
                Store.I.addTransaction(a, "sell_jingcai", q.shoufeiCoin, "出售竞猜").raceId = q.raceId;
                q.buyers.add(u.id);
                Store.I.addNotification(a, "notification", "sell_jingcai",
                        o("from_user_id", u.id, "from_user", u.username, "jingcai", json(q, a)));
            }
            return o("status", 200, "chongzhi_qiubi", u.chongzhi_qiubi, "shouru_qiubi", u.shouru_qiubi);
        });
        route("v3/jingcai/report", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            if (!quizzes.containsKey(r.i("jingcai_id", 0))) return err("JINGCAI_NOT_FOUND");
            if (r.s("reason").trim().isEmpty()) return err("REASON_EMPTY");
            Store.I.reports.add(o("type", "jingcai", "jingcai_id", r.i("jingcai_id", 0), "reason", r.s("reason"),
                    "user_id", u.id, "add_time", Store.now()));
            return ok();
        });
        route("v4/user/jingcai", r -> {
            settle();
            List<Quiz> list = new ArrayList<>();
            for (Quiz q : quizzes.values()) {
                if (q.userId == r.i("user_id", 0) && q.isInplay == r.i("is_inplay", 0)) list.add(0, q);
            }
            return rows(list, r, r.user());
        });
        route("v4/user/jingcai/buy_list", r -> {
            settle();
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            List<Quiz> list = new ArrayList<>();
            for (Quiz q : quizzes.values()) {
                if (q.buyers.contains(u.id) && q.isInplay == r.i("is_inplay", 0)) list.add(0, q);
            }
            return rows(list, r, u);
        });
        route("v8/user/reset_jingcai", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            if (Store.I.addTransaction(u, "reset_jingcai", -SportsData.data.getInt("reset_jingcai_price"), "重置竞猜战绩") == null) {
                return err("NOT_ENOUGH_QIUBI");
            }
            Store.I.clearQuizResults(u, r.i("is_inplay", 0));
            return o("status", 200, "chongzhi_qiubi", u.chongzhi_qiubi, "shouru_qiubi", u.shouru_qiubi);
        });
        route("v9/user/reward/prepare", r -> o("status", 200, "qiubi_count", SportsData.data.getJSONArray("reward_levels")));
        route("v9/user/reward", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            User to = Store.I.userById(r.i("user_id", 0));
            if (to == null || to == u) return err("USER_NOT_FOUND");
            int n = r.i("qiubi_count", 0), jc = r.i("jingcai_id", 0), dt = r.i("dongtai_id", 0);
            if (n <= 0) return err("AMOUNT_INVALID");
            Quiz q = quizzes.get(jc);
            Store.Post p = Store.I.posts.get(dt);
            if (!(q != null && q.userId == to.id) && !(p != null && p.userId == to.id && p.deleted == 0)) return err("NOT_FOUND");
            if (Store.I.addTransaction(u, "reward", -n, "打赏") == null) return err("NOT_ENOUGH_QIUBI");
            Store.I.addTransaction(to, "get_reward", n, "获得打赏");
            rewards.add(new int[]{u.id, to.id, n, q != null && q.userId == to.id ? jc : 0, q != null && q.userId == to.id ? 0 : dt});
            Store.I.addNotification(to, "notification", "get_reward", o("from_user_id", u.id,
                    "reward", o("from_user_id", u.id, "username", u.username, "amount", n, "jingcai_id", jc, "dongtai_id", dt)));
            return o("status", 200, "chongzhi_qiubi", u.chongzhi_qiubi, "shouru_qiubi", u.shouru_qiubi);
        });
        route("v10/user/reward_by", r -> {
            int jc = r.i("jingcai_id", 0), dt = r.i("dongtai_id", 0);
            JSONObject res = o("status", 200, "reward", tippers(dt, jc));
            Quiz q = quizzes.get(jc);
            if (q != null) res.put("buyers", buyers(q));
            return res;
        });
    }

    // ---- posting ----

    private static boolean canShoufei(User u) {
        return !u.mobile.isEmpty();
    }

    /** The line (pankou) or the price (peilv) the race offers now for a type and side. */
    private static String offered(JSONObject lines, String type, String yazhu, boolean pankou) {
        String p = type.startsWith("half_") ? "half_" : "", base = type.startsWith("half_") ? type.substring(5) : type;
        boolean gt = yazhu.equals("gt");
        if (base.equals("rangfen")) return lines.optString(pankou ? p + "rangfen_handicap" : p + (gt ? "rangfen_host_sp" : "rangfen_guest_sp"));
        if (base.equals("daxiao")) return lines.optString(pankou ? p + "daxiao_handicap" : p + (gt ? "daxiao_up_sp" : "daxiao_low_sp"));
        return pankou ? "" : lines.optString(p + (gt ? "host_sp" : "guest_sp"));
    }

    private static JSONObject post(Req r, boolean tuan) throws Exception {
        User u = r.user();
        if (u == null) return UserApi.needLogin();
        Race race = SportsData.races.get(r.i("race_id", 0));
        if (race == null) return err("RACE_DELETED");
        String type = r.s("type"), yazhu = r.s("yazhu");
        if (!TYPES.contains(type) || !(yazhu.equals("gt") || yazhu.equals("lt"))) return err("JINGCAI_TYPE_INVALID");
        JSONObject lines = SportsData.currentLines(race);
        if (SportsData.state(race).started) return o("status", 400, "error", "JINGCAI_DATA_SUSPENDED", "race_start", lines);
        double peilv = r.d("peilv", 0);
        String pankou = offered(lines, type, yazhu, true), price = offered(lines, type, yazhu, false);
        if (price.isEmpty() || !pankou.equals(r.s("pankou")) || Math.abs(Double.parseDouble(price) - peilv) > 0.001) {
            return o("status", 400, "error", "JINGCAI_DATA_CHANGED", "race_start", lines);
        }
        String reason = r.s("reason").trim();
        if (reason.length() > 1000) return err("REASON_TOO_LONG");
        int stake = 0, fee;
        JSONObject qi = null;
        if (tuan) {
            qi = tuanQi(r.i("tuan_qi_id", 0), u);
            if (qi == null) return err("TUAN_QI_NOT_FOUND");
            if (peilv < 1.5) return err("PEILV_TOO_LOW");
            fee = qi.getInt("shoufei_qiubi");
        } else {
            stake = r.i("yazhu_coin", 0);
            fee = r.i("shoufei", 0) == 1 ? r.i("shoufei_coin", 0) : 0;
            if (stake < 100 || stake > 500000) return err("YAZHU_OUT_OF_RANGE");
            if (fee > 0 && !canShoufei(u)) return err("CANNOT_SHOUFEI");
            if (fee > 0 && !FEES.contains(fee)) return err("SHOUFEI_INVALID");
            if (fee > 0 && peilv < 1.6) return err("PEILV_TOO_LOW");
            if (Store.I.addJifen(u, "post_jingcai", -stake, "发布竞猜") == null) return err("NOT_ENOUGH_JIFEN");
        }
        Quiz q = add(u, race, type, pankou, peilv, yazhu, stake, fee, reason);
        q.isHideType = fee > 0 && !tuan ? r.i("is_hide_type", 0) : 0;
        if (qi != null) q.tuanQiId = qi.getInt("id");
        if (r.i("sync_to_dongtai", 0) == 1) {
            Store.Post p = Store.I.addPost(u, "", reason, "jingcai");
            p.jingcaiId = q.id;
        }
        Store.I.count(u, "post_jingcai");
        Store.I.notifySubscribers(u, "post_jingcai", o("from_user_id", u.id, "is_inplay", q.isInplay,
                "user", o("user_id", u.id, "username", u.username, "photo_url", u.photo, "is_vip", u.is_vip)));
        int added = UserApi.task(u, "post_jingcai");
        return o("status", 200, "jifen", u.jifen, "jifen_added", added);
    }

    private static Quiz add(User u, Race r, String type, String pankou, double peilv, String yazhu, int stake, int fee, String reason) {
        JSONObject lines = SportsData.currentLines(r);
        Quiz q = new Quiz();
        q.id = Store.I.nextId();
        q.raceId = r.id;
        q.userId = u.id;
        q.type = type;
        q.pankou = pankou;
        q.peilv = peilv;
        q.yazhu = yazhu;
        q.yazhuCoin = stake;
        q.shoufeiCoin = fee;
        q.reason = reason;
        q.allPeilv = offered(lines, type, "gt", false) + "," + offered(lines, type, "lt", false);
        q.addTime = Store.now();
        quizzes.put(q.id, q);
        return q;
    }

    // ---- expert groups ----

    /** A period of a group the user leads that is running or next, or null. */
    private static JSONObject tuanQi(int qiId, User u) throws Exception {
        JSONArray a = SportsData.data.getJSONArray("tuan");
        for (int i = 0; i < a.length(); i++) {
            JSONObject t = a.getJSONObject(i);
            if (t.getInt("leader_id") != u.id) continue;
            JSONArray qi = t.getJSONArray("qi");
            for (int k = 0; k < qi.length(); k++) {
                JSONObject x = qi.getJSONObject(k);
                if (x.getInt("id") == qiId && qiTimes(x)[1] > Store.now()) return x;
            }
        }
        return null;
    }

    private static long[] qiTimes(JSONObject qi) throws Exception {
        long start = java.time.LocalDate.now().plusDays(qi.getInt("start_day")).atStartOfDay(java.time.ZoneId.systemDefault())
                .toEpochSecond();
        return new long[]{start, start + qi.getInt("days") * 86400L};
    }

    private static JSONObject tuan(JSONObject t, User viewer) throws Exception {
        User leader = Store.I.userById(t.getInt("leader_id"));
        JSONArray qis = new JSONArray();
        int tuanBuyers = 0;
        double[] all = new double[2];
        JSONArray qi = t.getJSONArray("qi");
        for (int k = 0; k < qi.length(); k++) {
            JSONObject x = qi.getJSONObject(k);
            long[] tt = qiTimes(x);
            long now = Store.now();
            Set<Integer> buyers = new LinkedHashSet<>();
            double[] s = new double[3]; // settled, won, profit per unit staked
            for (Quiz q : quizzes.values()) {
                if (q.tuanQiId != x.getInt("id")) continue;
                buyers.addAll(q.buyers);
                if (q.jieguo.equals("-100")) continue;
                s[0]++;
                if (q.jieguo.equals("10")) {
                    s[1]++;
                    s[2] += q.peilv - 1;
                } else if (q.jieguo.equals("-10")) {
                    s[2] -= 1;
                }
            }
            tuanBuyers += buyers.size();
            all[0] += s[0];
            all[1] += s[2];
            qis.put(o("id", x.getInt("id"), "tuan_id", t.getInt("id"), "qishu", x.getString("qishu"),
                    "time_status", now < tt[0] ? 0 : now < tt[1] ? 1 : 2,
                    "start_time", Store.shown(tt[0]), "end_time", Store.shown(tt[1]),
                    "shoufei_qiubi", x.getInt("shoufei_qiubi"),
                    "yinglilv", s[0] == 0 ? 0 : Math.round(s[2] / s[0] * 10000) / 100.0,
                    "shenglv", s[0] == 0 ? 0 : Math.round(s[1] / s[0] * 10000) / 100.0,
                    "is_bought", viewer != null && buyers.contains(viewer.id) ? 1 : 0, "buy_count", buyers.size()));
        }
        return o("id", t.getInt("id"), "name", t.getString("name"), "desc", t.getString("desc"),
                "rules", t.getString("rules"), "cover_image", AppApi.image(t.getString("cover")),
                "yinglilv", all[0] == 0 ? 0 : Math.round(all[1] / all[0] * 10000) / 100.0, "buy_count", tuanBuyers,
                "user", leader == null ? o("user_id", 0) : o("user_id", leader.id, "username", leader.username,
                        "photo_url", leader.photo, "is_vip", leader.is_vip), "qi", qis);
    }

    // ---- shapes ----

    /** Free, the viewer's own, bought, or the race is over. */
    private static boolean canView(Quiz q, User u) {
        return q.shoufeiCoin == 0 || (u != null && (q.userId == u.id || q.buyers.contains(u.id)))
                || SportsData.state(SportsData.races.get(q.raceId)).done;
    }

    /** JCRace / DTJingCai / v4/jingcai/list row: what a paid tip holds stays hidden until it may be seen. */
    static JSONObject json(Quiz q, User viewer) {
        boolean view = canView(q, viewer);
        boolean hideType = !view && q.isHideType == 1;
        User a = Store.I.userById(q.userId);
        JSONObject race = SportsData.raceJson(SportsData.races.get(q.raceId), viewer);
        return o("id", q.id, "race_id", q.raceId, "type", q.type, "pankou", hideType ? "" : q.pankou,
                "peilv", hideType ? 0 : q.peilv, "all_peilv", q.allPeilv, "yazhu", view ? q.yazhu : "",
                "yazhu_coin", q.yazhuCoin, "shoufei_coin", q.shoufeiCoin, "jieguo", q.jieguo, "jieguo_coin", q.jieguoCoin,
                "reason", view ? q.reason : "", "is_hide_type", q.isHideType, "is_inplay", q.isInplay,
                "add_time", Store.shown(q.addTime), "can_view_jingcai", view ? 1 : 0, "is_reverse_dir", 0,
                "user", a == null ? o("user_id", q.userId) : Store.I.userBrief(a, viewer), "race", race);
    }

    private static JSONObject rows(List<Quiz> list, Req r, User u) {
        JSONArray a = new JSONArray();
        for (Quiz q : UserApi.page(list, r, 20)) a.put(json(q, u));
        return o("status", 200, "total", list.size(), "jingcai", a);
    }

    static JSONObject tippers(int dongtaiId, int jingcaiId) {
        Map<Integer, Integer> m = new LinkedHashMap<>();
        for (int[] t : rewards) {
            if ((jingcaiId > 0 && t[3] == jingcaiId) || (dongtaiId > 0 && t[4] == dongtaiId)) m.merge(t[0], t[2], Integer::sum);
        }
        return users(m);
    }

    private static JSONObject buyers(Quiz q) {
        Map<Integer, Integer> m = new LinkedHashMap<>();
        for (int id : q.buyers) m.put(id, q.shoufeiCoin);
        return users(m);
    }

    private static JSONObject users(Map<Integer, Integer> m) {
        JSONArray a = new JSONArray();
        for (Map.Entry<Integer, Integer> e : m.entrySet()) {
            User x = Store.I.userById(e.getKey());
            if (x == null) continue;
            a.put(o("user_id", x.id, "username", x.username, "photo_url", x.photo, "is_vip", x.is_vip, "amount", e.getValue()));
        }
        return o("total", a.length(), "users", a);
    }
}
