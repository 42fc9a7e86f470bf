package backend;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend stand-in (test scope): the single in-memory state of the users and the community — accounts and tokens, SMS/e-mail codes,
 * the social graph (follow, block, subscribe), posts (dongtai) and their comments, private messages,
 * notifications, the ledger, uploaded photos and the quiz results the rankings are computed from.
 * reset() clears everything back to the content of the data file /backend/users.json.
 * Every handler runs while holding this object's lock (see Backend), so plain collections are enough.
 */
public final class Store {

    public static final Store I = new Store();

    /** Points needed for one VIP day (v3/user/tasks, v3/app/exchange_vip). */
    public static final int JIFEN_FOR_VIP_PER_DAY = 1000;
    /** Coins a rename costs after the first (free) one (v3/user/pay_change_username). */
    public static final int RENAME_PRICE = 6;
    /** Domain of the system e-mail a social-only account gets (the app tells it from a real one by this). */
    public static final String SYSTEM_EMAIL = "@basketball-app.example";

    public static final class User {
        public int id;
        /** A user without an own picture has the default avatar (photo 0), as the app loads photo_url as given. */
        public String username, email = "", mobile = "", photo = photoUrl(0), signature = "";
        public String mobile_country = "cn";
        /** 球币 balance: chongzhi (topped up) + shouru (income). Change it only through Store.addTransaction. */
        public double coin;
        public double chongzhi_qiubi, shouru_qiubi;
        public int jifen;
        public int is_vip;
        public long vip_expire_time;
        public int level = 1;
        public String token, secret;
        public long expires;
        /** hex MD5(SHA-1(password)): the login check is MD5(passHash + nonce) == pass. "" = no password yet. */
        public String passHash = "";
        public int is_username_changed, username_not_verified, is_banzhu, is_cai;
        /** Set by the site's staff: v3/user answers 403 for a banned account. */
        public int banned;
        public String alipay_account = "", alipay_username = "";
        /** provider ("weixin", "qq", "weibo") -> uniq_id of the bound social identity. */
        public final Map<String, String> connects = new LinkedHashMap<>();
        public final Set<Integer> following = new LinkedHashSet<>(), blocked = new LinkedHashSet<>(),
                subscribed = new LinkedHashSet<>(), hiddenPosts = new LinkedHashSet<>();
        /** v3/user/settings values as last saved (display_name as sent, i.e. local value - 1). */
        public final JSONObject settings = new JSONObject();
        public long qiandaoDay = -1;
        public int qiandao_times;
        public long lastVipExchange;
        /** Activity counters (post_dongtai, post_comment, post_jingcai, share...), see count(). */
        public final Map<String, Integer> counts = new HashMap<>();
        /** Task completions: id_code (once) or id_code:day (daily) -> times. */
        public final Map<String, Integer> tasks = new HashMap<>();
        public long created;
    }

    /** A post (dongtai). */
    public static final class Post {
        public int id, userId;
        public String title = "", text = "", summary = "";
        /** "" plain post with photos; "jingcai" (jingcaiId); "bk_race_comment" (comment = DTComment shape). */
        public String syncType = "";
        public int raceId, leagueId, jingcaiId;
        public JSONObject comment;
        public final List<Integer> photos = new ArrayList<>(), atIds = new ArrayList<>();
        public int isTop, isUserTop, isToutiao, isClosed, isZhuanti, isQuiz, newEditor, deleted;
        public long addTime;
        public int views, shares, quizShares;
        public final Map<Integer, Integer> votes = new LinkedHashMap<>();
        public final Set<Integer> reports = new LinkedHashSet<>();
    }

    /** A comment on a post. */
    public static final class Comment {
        public int id, postId, userId, replyTo, floor, deleted;
        public String text = "";
        public long addTime;
        public final List<Integer> atIds = new ArrayList<>();
        public final Set<Integer> reports = new LinkedHashSet<>();
    }

    /** A private message; plid identifies the conversation of two users. */
    public static final class Pm {
        public int id, plid, from, to;
        public String message = "";
        public long addTime;
        public boolean read;
        public final Set<Integer> deletedFor = new LinkedHashSet<>();
    }

    /**
     * A notification. box: "comment" (comments to me), "at" (@me), "site" (system) or "notification"
     * (follows, rewards, quizzes...). data holds the type-specific fields of the list item.
     */
    public static final class Note {
        public int id, userId;
        public String box, type;
        public JSONObject data;
        public long addTime;
        public boolean read;
    }

    /** A ledger row (v3/user/transaction). */
    public static final class Txn {
        public int id, userId;
        public String type, desc = "", status = "COMPLETED";
        /** coins moved out of / into each part (magnitudes), points moved (signed). */
        public double chongzhi, shouru;
        public int jifen, rmb, amount;
        public double chongzhiBalance, shouruBalance, coinBalance;
        public int jifenBalance;
        public long addTime, vipFrom, vipTo;
        public int raceId;
    }

    /** One settled quiz of a user (what the rankings are computed from). */
    public static final class QuizResult {
        public int userId, isInplay;
        public double stake, ret;
        public long time;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final List<Pm> pms = new ArrayList<>();
    public final List<Note> notes = new ArrayList<>();
    public final List<Txn> txns = new ArrayList<>();
    public final List<QuizResult> results = new ArrayList<>();
    /** mobile or e-mail -> the verification code the server sent (tests read it with code()). */
    public final Map<String, String> codes = new HashMap<>();
    public final Map<Integer, byte[]> photos = new HashMap<>();
    /** feedback, post/comment/pm reports: what was received, for tests to inspect. */
    public final List<JSONObject> feedback = new ArrayList<>(), reports = new ArrayList<>();
    /** plid by "minId_maxId". */
    public final Map<String, Integer> plids = new HashMap<>();
    private int seq;
    private final SecureRandom random = new SecureRandom();

    private Store() {
        reset();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Time as the client wants it in most replies: it subtracts 8 h before showing. */
    public static long shown(long t) {
        return t == 0 ? 0 : t + 28800;
    }

    /** Day number in Beijing time (check-in and daily tasks roll over at its midnight). */
    public static long today() {
        return (now() + 28800) / 86400;
    }

    public synchronized void reset() {
        users.clear(); tokens.clear(); posts.clear(); comments.clear(); pms.clear(); notes.clear();
        txns.clear(); results.clear(); codes.clear(); photos.clear(); feedback.clear(); reports.clear();
        plids.clear();
        photos.put(0, Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4ceIEAAS0AlkWLoFAAAAAAElFTkSuQmCC"));
        seq = 1000;
        try (InputStream in = Store.class.getResourceAsStream("/backend/users.json")) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) bos.write(b, 0, n);
            load(new JSONObject(new String(bos.toByteArray(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("backend/users.json: " + e, e);
        }
    }

    private void load(JSONObject d) throws Exception {
        long now = now();
        JSONArray a = d.getJSONArray("users");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            User u = new User();
            u.id = o.getInt("id");
            u.username = o.getString("username");
            u.mobile = o.optString("mobile", "");
            u.email = o.optString("email", "");
            u.signature = o.optString("signature", "");
            u.photo = o.optString("photo", u.photo);
            u.is_vip = o.optInt("is_vip", 0);
            u.is_banzhu = o.optInt("is_banzhu", 0);
            if (u.is_vip > 0) u.vip_expire_time = now + 365 * 86400L;
            if (o.has("password")) u.passHash = md5(sha1(o.getString("password")));
            u.jifen = o.optInt("jifen", 0);
            u.shouru_qiubi = o.optDouble("shouru_qiubi", 0);
            u.chongzhi_qiubi = o.optDouble("chongzhi_qiubi", 0);
            u.coin = u.chongzhi_qiubi + u.shouru_qiubi;
            u.created = now - 400 * 86400L;
            users.put(u.id, u);
            seq = Math.max(seq, u.id < 100000 ? u.id : seq);
        }
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            JSONArray f = o.optJSONArray("following");
            for (int j = 0; f != null && j < f.length(); j++) users.get(o.getInt("id")).following.add(f.getInt(j));
        }
        a = d.getJSONArray("posts");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Post p = addPost(users.get(o.getInt("user_id")), o.optString("title"), o.optString("text"), "");
            p.addTime = now - (long) (o.optDouble("days_ago", 0) * 86400);
            p.isZhuanti = o.optInt("is_zhuanti", 0);
            p.newEditor = o.optInt("new_editor", 0);
            p.isTop = o.optInt("is_top", 0);
            p.isToutiao = o.optInt("is_toutiao", 0);
        }
        a = d.getJSONArray("results");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            QuizResult r = addQuizResult(users.get(o.getInt("user_id")), o.optInt("is_inplay", 0),
                    o.getDouble("stake"), o.getDouble("ret"));
            r.time = now - (long) (o.getDouble("days_ago") * 86400);
            count(users.get(r.userId), "post_jingcai");
        }
    }

    /** Unique ids across everything. */
    public synchronized int nextId() {
        return ++seq;
    }

    public User userById(int id) {
        return users.get(id);
    }

    public User userByName(String name) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(name)) return u;
        return null;
    }

    /** The code last issued for this mobile or e-mail (what the SMS/e-mail would carry), or null. */
    public synchronized String code(String mobileOrEmail) {
        return codes.get(mobileOrEmail);
    }

    public String newCode(String mobileOrEmail) {
        String c = String.valueOf(1000 + random.nextInt(9000));
        codes.put(mobileOrEmail, c);
        return c;
    }

    public User newUser(String username) {
        User u = new User();
        u.id = nextId();
        u.username = username;
        u.created = now();
        users.put(u.id, u);
        return u;
    }

    /** Gives the user a fresh token pair (the old token stops working). */
    public void issueToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = randomHex(16);
        u.secret = randomHex(16);
        u.expires = now() + 30 * 86400L;
        tokens.put(u.token, u);
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    public int count(User u, String what) {
        int n = u.counts.getOrDefault(what, 0) + 1;
        u.counts.put(what, n);
        return n;
    }

    /**
     * Moves coins and writes a ledger row. amount > 0 credits: to chongzhi_qiubi for top-ups and refunds
     * (type TOPUP, buy_qiubi*, buy_coin*, *_return, *refund*), to shouru_qiubi (income) otherwise.
     * amount < 0 debits, chongzhi first, then shouru; returns null (and moves nothing) when the balance
     * is short; a withdrawal (type qiubi2cash) takes from shouru only. amount == 0 only records. The returned row may be completed by the caller (rmb, vipFrom,
     * vipTo, raceId, status, desc).
     */
    public synchronized Txn addTransaction(User u, String type, double amount, String desc) {
        Txn t = new Txn();
        if (amount < 0) {
            double need = -amount;
            boolean cash = type.equals("qiubi2cash");
            if ((cash ? 0 : u.chongzhi_qiubi) + u.shouru_qiubi + 1e-9 < need) return null;
            double c = cash ? 0 : Math.min(need, u.chongzhi_qiubi);
            t.chongzhi = c;
            t.shouru = need - c;
            u.chongzhi_qiubi -= t.chongzhi;
            u.shouru_qiubi -= t.shouru;
        } else if (amount > 0) {
            if (type.equals("TOPUP") || type.startsWith("buy_qiubi") || type.startsWith("buy_coin")
                    || type.endsWith("_return") || type.contains("refund")) {
                t.chongzhi = amount;
                u.chongzhi_qiubi += amount;
            } else {
                t.shouru = amount;
                u.shouru_qiubi += amount;
            }
        }
        u.coin = u.chongzhi_qiubi + u.shouru_qiubi;
        if (type.equals("TOPUP") || type.contains("buy_coin")) t.amount = (int) Math.round(Math.abs(amount));
        return record(u, t, type, desc);
    }

    /** Moves points (jifen) and writes a ledger row; null (nothing moved) when a debit is short. */
    public synchronized Txn addJifen(User u, String type, int jifen, String desc) {
        if (jifen < 0 && u.jifen < -jifen) return null;
        u.jifen += jifen;
        Txn t = new Txn();
        t.jifen = jifen;
        return record(u, t, type, desc);
    }

    private Txn record(User u, Txn t, String type, String desc) {
        t.id = nextId();
        t.userId = u.id;
        t.type = type;
        t.desc = desc == null ? "" : desc;
        t.addTime = now();
        t.chongzhiBalance = u.chongzhi_qiubi;
        t.shouruBalance = u.shouru_qiubi;
        t.coinBalance = u.coin;
        t.jifenBalance = u.jifen;
        txns.add(t);
        return t;
    }

    /** Records a settled quiz (stake put in, ret paid back incl. stake: ret > stake won, < lost, = draw). */
    public synchronized QuizResult addQuizResult(User u, int isInplay, double stake, double ret) {
        QuizResult r = new QuizResult();
        r.userId = u.id;
        r.isInplay = isInplay;
        r.stake = stake;
        r.ret = ret;
        r.time = now();
        results.add(r);
        return r;
    }

    /** Clears a user's quiz record (v8/user/reset_jingcai). */
    public synchronized void clearQuizResults(User u, int isInplay) {
        results.removeIf(r -> r.userId == u.id && r.isInplay == isInplay);
    }

    public synchronized Note addNotification(User to, String box, String type, JSONObject data) {
        Note n = new Note();
        n.id = nextId();
        n.userId = to.id;
        n.box = box;
        n.type = type;
        n.data = data == null ? new JSONObject() : data;
        n.addTime = now();
        notes.add(n);
        return n;
    }

    /** Tells every subscriber of author (v3/user/subscribe) about a new post or quiz ("post_dongtai", "post_jingcai"). */
    public synchronized void notifySubscribers(User author, String type, JSONObject data) {
        for (User s : users.values()) {
            if (s.subscribed.contains(author.id)) addNotification(s, "notification", type, data);
        }
    }

    public synchronized Post addPost(User u, String title, String text, String syncType) {
        Post p = new Post();
        p.id = nextId();
        p.userId = u.id;
        p.title = title == null ? "" : title;
        p.text = text == null ? "" : text;
        p.summary = p.text.length() > 60 ? p.text.substring(0, 60) : p.text;
        p.syncType = syncType == null ? "" : syncType;
        p.addTime = now();
        posts.put(p.id, p);
        return p;
    }

    public int addPhoto(byte[] bytes) {
        int id = nextId();
        photos.put(id, bytes);
        return id;
    }

    public static String photoUrl(int id) {
        return Backend.BASE + "photo/" + id;
    }

    // ---- rankings (computed from results) ----

    /** Quiz stats of one user over the last `days` days (0 = all time): {cnt, win, draw, lose, stake, profit}. */
    public double[] stats(int userId, int isInplay, int days) {
        long from = days == 0 ? 0 : now() - days * 86400L;
        double[] s = new double[6];
        for (QuizResult r : results) {
            if (r.userId != userId || r.isInplay != isInplay || r.time < from) continue;
            s[0]++;
            if (r.ret > r.stake) s[1]++; else if (r.ret == r.stake) s[2]++; else s[3]++;
            s[4] += r.stake;
            s[5] += r.ret - r.stake;
        }
        return s;
    }

    public static double yinglilv(double[] s) {
        return s[4] == 0 ? 0 : Math.round(s[5] / s[4] * 10000) / 100.0;
    }

    public static double shenglv(double[] s) {
        return s[0] == 0 ? 0 : Math.round(s[1] / s[0] * 10000) / 100.0;
    }

    public static int days(String period) {
        return period.equals("week") ? 7 : period.equals("month") ? 30 : period.equals("quarter") ? 90 : 0;
    }

    /**
     * A ranking board: users with at least one settled quiz in the period, by profit rate (or win rate when
     * sort is "shenglv"), best first for "zhuanjia" (experts), worst first for "mingdeng" (the ones to bet against).
     */
    public List<User> board(String board, String period, String sort, int isInplay) {
        int days = days(period);
        List<User> list = new ArrayList<>();
        Map<Integer, Double> key = new HashMap<>();
        for (User u : users.values()) {
            double[] s = stats(u.id, isInplay, days);
            if (s[0] == 0) continue;
            list.add(u);
            key.put(u.id, sort.equals("shenglv") ? shenglv(s) : yinglilv(s));
        }
        boolean best = !board.equals("mingdeng");
        list.sort((a, b) -> {
            int c = Double.compare(key.get(b.id), key.get(a.id));
            if (!best) c = -c;
            return c != 0 ? c : Integer.compare(a.id, b.id);
        });
        return list;
    }

    /** 1-based place of u on a board, 0 if absent. */
    public int rank(User u, String board, String period, int isInplay) {
        return board(board, period, "yinglilv", isInplay).indexOf(u) + 1;
    }

    // ---- shapes shared by several endpoints ----

    /** Level: 1 + check-in level + one per criterion met (see v7/user/level). */
    public int levelOf(User u) {
        int lv = 1 + u.qiandao_times / 10;
        for (int v : criteria(u).values()) lv += v;
        u.level = lv;
        return lv;
    }

    public Map<String, Integer> criteria(User u) {
        Map<String, Integer> m = new LinkedHashMap<>();
        boolean vip = false, qiubi = false;
        for (Txn t : txns) {
            if (t.userId != u.id) continue;
            if (t.type.contains("buy_vip")) vip = true;
            if (t.type.equals("TOPUP") || t.type.contains("buy_qiubi") || t.type.contains("buy_coin")) qiubi = true;
        }
        m.put("buy_vip", vip ? 1 : 0);
        m.put("buy_qiubi", qiubi ? 1 : 0);
        m.put("post_comment", u.counts.containsKey("post_comment") ? 1 : 0);
        m.put("post_jingcai", u.counts.containsKey("post_jingcai") ? 1 : 0);
        m.put("post_dongtai", u.counts.containsKey("post_dongtai") ? 1 : 0);
        m.put("has_email", u.email.isEmpty() || u.email.endsWith(SYSTEM_EMAIL) ? 0 : 1);
        m.put("has_connects", u.connects.isEmpty() ? 0 : 1);
        m.put("has_following", u.following.isEmpty() ? 0 : 1);
        int followers = 0;
        for (User o : users.values()) if (o.following.contains(u.id)) followers++;
        m.put("has_follower", followers > 0 ? 1 : 0);
        m.put("has_share", u.counts.containsKey("share") ? 1 : 0);
        return m;
    }

    /** Best place of u on the weekly/monthly/quarterly expert boards: {"zhou"|"yue"|"ji"|"", order}. */
    public Object[] bangdan(User u) {
        String[][] p = {{"week", "zhou"}, {"month", "yue"}, {"quarter", "ji"}};
        for (String[] x : p) {
            int r = rank(u, "zhuanjia", x[0], 0);
            if (r > 0 && r <= 50) return new Object[]{x[1], r};
        }
        return new Object[]{"", 0};
    }

    /** {user_id, username, photo_url, is_vip, level, is_followed, is_subscribed, is_blocked, bangdan_*}. */
    public JSONObject userBrief(User u, User viewer) {
        Object[] b = bangdan(u);
        return Backend.o("user_id", u.id, "username", u.username, "photo_url", u.photo, "is_vip", u.is_vip,
                "level", levelOf(u), "is_followed", viewer != null && viewer.following.contains(u.id) ? 1 : 0,
                "is_subscribed", viewer != null && viewer.subscribed.contains(u.id) ? 1 : 0,
                "is_blocked", viewer != null && viewer.blocked.contains(u.id) ? 1 : 0,
                "bangdan_type", b[0], "bangdan_order", b[1], "bangdan_is_inplay", 0);
    }

    // ---- hashes (the client's utils.MD5) ----

    public static String md5(String s) {
        return digest("MD5", s);
    }

    public static String sha1(String s) {
        return digest("SHA-1", s);
    }

    private static String digest(String alg, String s) {
        try {
            return hex(MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
