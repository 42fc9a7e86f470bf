package backend;

import static backend.Backend.err;
import static backend.Backend.o;
import static backend.Backend.ok;
import static backend.Backend.route;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.Store.Txn;
import backend.Store.User;

/**
 * Backend stand-in (test scope): accounts (signup with the code it issued, login against the stored password hash,
 * tokens, social sign-in identities), profile changes, the social graph, points/tasks/check-in, the ledger and
 * withdrawals: the user paths (v3/user/..., v6/user/..., v7/user/level ...).
 */
public final class UserApi {

    private static final String[] SETTINGS = {"race_sort_by", "goal_notice_shengyin", "goal_notice_zhendong",
            "goal_notice_tanchuang", "goal_notice_only_faved", "push_on_fav", "display_half_handicap",
            "display_corner_on_timeline", "display_name", "push_on_qiangdui_lose", "push_on_corner",
            "bk_display_handicap"};
    private static final int[] SETTING_DEFAULTS = {0, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0};

    /** id_code, title, desc, is_daily, jifen_plus, max_times_finish. */
    static final Object[][] TASKS = {
            {"qiandao", "每日签到", "每天签到一次", 1, 10, 1},
            {"task_share_sns_v2", "分享", "分享比赛或动态到社交网络", 1, 20, 3},
            {"view_video", "看视频", "观看一段视频广告", 1, 10, 5},
            {"comment_dongtai", "评论动态", "在朋友圈发表评论", 1, 5, 5},
            {"post_dongtai", "发布动态", "在朋友圈发布动态", 1, 10, 2},
            {"bind_email", "绑定邮箱", "绑定一个常用邮箱", 0, 500, 1},
            {"following_reach", "关注5位用户", "关注的用户达到5位", 0, 50, 1},
            {"qiubi_exchange_jifen", "球币兑换积分", "1球币兑换100积分", 0, 1000, 10}, // the app shows and swaps jifen_plus points for max_times_finish coins
    };

    private UserApi() {
    }

    public static void register() {
        route("v6/user/signup", UserApi::signup);
        route("v6/user/reset_password", UserApi::resetPassword);
        route("v3/user/login", UserApi::login);
        route("v3/user/logout", UserApi::logout);
        route("v3/user/revoke_token", UserApi::revokeToken);
        route("v3/user", r -> {
            User u = r.user();
            if (u == null || u.expires < Store.now()) return err(401, "TOKEN_EXPIRED");
            if (u.banned != 0) return err(403, "USER_BANNED");
            if (AppApi.belowMinVersion(r)) return err(777, "VERSION_TOO_OLD");
            return profile(u, false);
        });
        route("v3/user/connect", UserApi::connect);
        route("v3/user/connects", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            return o("status", 200, "connects", o("qq", u.connects.containsKey("qq") ? 1 : 0,
                    "weibo", u.connects.containsKey("weibo") ? 1 : 0, "weixin", u.connects.containsKey("weixin") ? 1 : 0));
        });
        route("v3/user/disconnect", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            if (u.connects.remove(r.s("provider")) == null) return err("ACCOUNT_NOT_CONNECTED");
            return ok();
        });
        route("v6/user/bind_mobile", UserApi::bindMobile);
        route("v4/user/change_email", UserApi::changeEmail);
        route("v3/user/change_password", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            if (u.passHash.isEmpty() || !u.passHash.equals(hashOf(r.s("old_password")))) return err("WRONG_PASSWORD");
            String p = decode(r.s("new_password"));
            if (p.isEmpty()) return err("PASSWORD_EMPTY");
            u.passHash = Store.md5(Store.sha1(p));
            return ok();
        });
        route("v3/user/change_username", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            if (u.is_username_changed != 0 && u.username_not_verified == 0) return err("USERNAME_CHANGED_ALREADY");
            JSONObject e = checkName(r.s("username"), u);
            if (e != null) return e;
            rename(u, r.s("username").trim());
            return ok();
        });
        route("v3/user/pay_change_username", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            JSONObject e = checkName(r.s("username"), u);
            if (e != null) return e;
            if (u.is_username_changed != 0 && u.username_not_verified == 0
                    && Store.I.addTransaction(u, "change_username", -Store.RENAME_PRICE, "修改用户名") == null) {
                return err("NOT_ENOUGH_QIUBI");
            }
            rename(u, r.s("username").trim());
            return o("status", 200, "chongzhi_qiubi", u.chongzhi_qiubi, "shouru_qiubi", u.shouru_qiubi);
        });
        route("v3/user/profile_photo", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            if (!r.s("profile_photo_base64").isEmpty()) {
                byte[] b = Base64.getMimeDecoder().decode(r.s("profile_photo_base64"));
                u.photo = Store.photoUrl(Store.I.addPhoto(b));
            } else if (!r.s("profile_photo_url_base64").isEmpty()) {
                u.photo = decode(r.s("profile_photo_url_base64"));
            } else {
                return err("PHOTO_EMPTY");
            }
            return o("status", 200, "photo", u.photo);
        });
        route("v6/user/signature", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            u.signature = r.s("text").trim();
            return ok();
        });
        route("v3/user/settings", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            for (String k : SETTINGS) if (r.has(k)) u.settings.put(k, r.i(k, 0));
            return ok();
        });
        route("v3/user/bind_alipay", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            if (r.s("alipay_account").trim().isEmpty() || r.s("alipay_username").trim().isEmpty()) return err("ALIPAY_EMPTY");
            u.alipay_account = r.s("alipay_account").trim();
            u.alipay_username = r.s("alipay_username").trim();
            return ok();
        });

        route("v6/user/follow", UserApi::follow);
        route("v3/user/unfollow", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            u.following.remove(r.i("follow_id", 0));
            return ok();
        });
        route("v3/user/followers", r -> {
            User me = r.user();
            User u = Store.I.userById(r.i("user_id", me == null ? 0 : me.id));
            if (u == null) return err("USER_NOT_FOUND");
            List<User> list = new ArrayList<>();
            for (User x : Store.I.users.values()) if (x.following.contains(u.id)) list.add(x);
            return userList(list, r, me);
        });
        route("v3/user/following", r -> {
            User me = r.user();
            User u = Store.I.userById(r.i("user_id", me == null ? 0 : me.id));
            if (u == null) return err("USER_NOT_FOUND");
            List<User> list = new ArrayList<>();
            for (int id : u.following) if (Store.I.userById(id) != null) list.add(Store.I.userById(id));
            return userList(list, r, me);
        });
        route("v3/user/recommendation", r -> {
            User me = r.user();
            List<User> list = new ArrayList<>();
            for (User x : Store.I.users.values()) {
                if (me != null && (x == me || me.following.contains(x.id) || me.blocked.contains(x.id))) continue;
                list.add(x);
            }
            list.sort((a, b) -> (postCount(b) + jingcaiCount(b)) - (postCount(a) + jingcaiCount(a)));
            JSONArray a = new JSONArray();
            for (User x : list.subList(0, Math.min(20, list.size()))) a.put(follower(x, me));
            return o("status", 200, "users", a);
        });
        route("v3/user/search", r -> {
            User me = r.user();
            String q = r.s("search").trim().toLowerCase();
            List<User> list = new ArrayList<>();
            if (!q.isEmpty()) for (User x : Store.I.users.values()) if (x.username.toLowerCase().contains(q)) list.add(x);
            return userList(list, r, me);
        });
        route("v3/user/block", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            User b = Store.I.userById(r.i("block_id", 0));
            if (b == null) return err("USER_NOT_FOUND");
            if (b == u) return err("CANNOT_BLOCK_SELF");
            u.blocked.add(b.id);
            return ok();
        });
        route("v3/user/unblock", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            u.blocked.remove(r.i("block_id", 0));
            return ok();
        });
        route("v3/user/block_list", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            List<User> list = new ArrayList<>();
            for (int id : u.blocked) if (Store.I.userById(id) != null) list.add(Store.I.userById(id));
            return userList(list, r, u);
        });
        route("v3/user/subscribe", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            User s = Store.I.userById(r.i("subscribe_id", 0));
            if (s == null) return err("USER_NOT_FOUND");
            if (s == u) return err("CANNOT_SUBSCRIBE_SELF");
            u.subscribed.add(s.id);
            return ok();
        });
        route("v3/user/unsubscribe", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            u.subscribed.remove(r.i("subscribe_id", 0));
            return ok();
        });

        route("v6/user/qiandao", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            if (u.qiandaoDay == Store.today()) return err("QIANDAO_DONE");
            u.qiandaoDay = Store.today();
            u.qiandao_times++;
            int added = task(u, "qiandao");
            return o("status", 200, "jifen", u.jifen, "jifen_added", added);
        });
        route("v3/user/tasks", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            JSONArray a = new JSONArray();
            for (Object[] t : TASKS) {
                int done = done(u, (String) t[0], (Integer) t[3] == 1);
                a.put(o("id_code", t[0], "title", t[1], "desc", t[2], "is_daily", t[3], "jifen_plus", t[4],
                        "max_times_finish", t[5], "user_done_count", done,
                        "user_finished", (Integer) t[5] > 0 && done >= (Integer) t[5] ? 1 : 0));
            }
            JSONObject res = jifenForVip(u);
            res.put("status", 200);
            res.put("tasks", a);
            return res;
        });
        route("v7/user/level", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            JSONObject res = o("status", 200, "qiandao_times", u.qiandao_times, "qiandao_level", u.qiandao_times / 10,
                    "has_other", 0, "level", Store.I.levelOf(u));
            for (java.util.Map.Entry<String, Integer> e : Store.I.criteria(u).entrySet()) res.put(e.getKey(), e.getValue());
            return res;
        });
        route("v6/user/get_jifen_by_task_share_sns", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            Store.I.count(u, "share");
            int added = task(u, "task_share_sns_v2");
            return o("status", 200, "jifen", u.jifen, "jifen_added", added);
        });
        route("v8/user/view_video_task", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            int added = task(u, "view_video");
            return o("status", 200, "jifen", u.jifen, "jifen_added", added);
        });
        route("v3/user/transaction", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            List<Txn> list = new ArrayList<>();
            for (Txn t : Store.I.txns) if (t.userId == u.id) list.add(0, t);
            JSONArray a = new JSONArray();
            for (Txn t : page(list, r, 30)) a.put(txn(t, u));
            return o("status", 200, "total", list.size(), "transactions", a);
        });
        route("v3/user/qiubi_tixian", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            double q = r.d("qiubi", 0);
            if (u.alipay_account.isEmpty()) return err("ALIPAY_NOT_BOUND");
            if (q < 100) return err("TIXIAN_MIN_100");
            if (q > u.shouru_qiubi + 1e-9) return err("NOT_ENOUGH_SHOURU_QIUBI");
            Txn t = Store.I.addTransaction(u, "qiubi2cash", -q, "提现到支付宝 " + u.alipay_account);
            t.status = "IN_PROGRESS";
            t.rmb = (int) q;
            return o("status", 200, "shouru_qiubi", u.shouru_qiubi);
        });
    }

    // ---- account ----

    private static JSONObject signup(Req r) {
        String mobile = r.s("mobile").trim();
        if (mobile.isEmpty()) return err("MOBILE_EMPTY");
        User owner = byMobile(mobile);
        User bind = null;
        if (r.has("user_id")) {
            bind = Store.I.userById(r.i("user_id", 0));
            if (bind == null) return err("USER_NOT_FOUND");
            if (!bind.mobile.isEmpty()) return err("MOBILE_ALREADY_BOUND");
        }
        if (owner != null) return err("MOBILE_EXISTS");
        if (r.s("code").isEmpty()) {
            Store.I.newCode(mobile);
            return ok();
        }
        if (!r.s("code").equals(Store.I.code(mobile))) return err("INVALID_CODE");
        String pass = decode(r.s("password"));
        if (pass.isEmpty()) return err("PASSWORD_EMPTY");
        String name = r.s("username").trim();
        User u;
        if (bind == null) {
            JSONObject e = checkName(name, null);
            if (e != null) return e;
            u = Store.I.newUser(name);
            welcome(u);
        } else {
            u = bind;
            if (!name.isEmpty() && !name.equals(u.username)) {
                JSONObject e = checkName(name, u);
                if (e != null) return e;
                rename(u, name);
            }
        }
        Store.I.codes.remove(mobile);
        u.mobile = mobile;
        if (r.has("mobile_country")) u.mobile_country = r.s("mobile_country");
        u.passHash = Store.md5(Store.sha1(pass));
        Store.I.issueToken(u);
        return o("status", 200, "user_id", u.id, "username", u.username, "coin", (int) u.coin, "photo", u.photo,
                "mobile", u.mobile, "is_vip", u.is_vip, "is_qiandao_done", u.qiandaoDay == Store.today() ? 1 : 0,
                "access", access(u));
    }

    private static JSONObject resetPassword(Req r) {
        String mobile = r.s("mobile").trim();
        User u = byMobile(mobile);
        if (u == null) return err("USER_NOT_FOUND");
        if (r.s("code").isEmpty()) {
            Store.I.newCode(mobile);
            return ok();
        }
        if (!r.s("code").equals(Store.I.code(mobile))) return err("INVALID_CODE");
        String pass = decode(r.s("password"));
        if (pass.isEmpty()) return err("PASSWORD_EMPTY");
        Store.I.codes.remove(mobile);
        u.passHash = Store.md5(Store.sha1(pass));
        return ok();
    }

    private static JSONObject bindMobile(Req r) {
        User u = r.user();
        if (u == null) return needLogin();
        String mobile = r.s("mobile").trim();
        if (mobile.isEmpty()) return err("MOBILE_EMPTY");
        User owner = byMobile(mobile);
        if (owner != null && owner != u) return err("MOBILE_EXISTS");
        if (r.s("code").isEmpty()) {
            Store.I.newCode(mobile);
            return ok();
        }
        if (!r.s("code").equals(Store.I.code(mobile))) return err("INVALID_CODE");
        String pass = decode(r.s("password"));
        if (pass.isEmpty()) return err("PASSWORD_EMPTY");
        Store.I.codes.remove(mobile);
        u.mobile = mobile;
        if (r.has("mobile_country")) u.mobile_country = r.s("mobile_country");
        u.passHash = Store.md5(Store.sha1(pass));
        return ok();
    }

    private static JSONObject changeEmail(Req r) {
        User u = r.user();
        if (u == null) return needLogin();
        String email = r.s("email").trim();
        if (email.isEmpty()) return err("EMAIL_EMPTY");
        for (User x : Store.I.users.values()) if (x != u && x.email.equalsIgnoreCase(email)) return err("EMAIL_EXISTS");
        if (r.s("code").isEmpty()) {
            Store.I.newCode(email);
            return ok();
        }
        if (!r.s("code").equals(Store.I.code(email))) return err("INVALID_CODE");
        String pass = decode(r.s("password"));
        if (pass.isEmpty()) return err("PASSWORD_EMPTY");
        String name = r.s("username").trim();
        if (!name.isEmpty() && !name.equals(u.username)) {
            JSONObject e = checkName(name, u);
            if (e != null) return e;
            rename(u, name);
        }
        Store.I.codes.remove(email);
        u.email = email;
        u.passHash = Store.md5(Store.sha1(pass));
        return o("status", 200, "jifen_added", task(u, "bind_email"));
    }

    private static JSONObject login(Req r) throws Exception {
        String name = r.s("user").trim();
        User u = null;
        for (User x : Store.I.users.values()) {
            if (!name.isEmpty() && (x.username.equalsIgnoreCase(name) || x.mobile.equals(name)
                    || x.email.equalsIgnoreCase(name))) {
                u = x;
                break;
            }
        }
        if (u == null || u.passHash.isEmpty()
                || !Store.md5(u.passHash + r.s("nonce")).equalsIgnoreCase(r.s("pass"))) {
            return err("LOGIN_FAILED");
        }
        Store.I.issueToken(u);
        return profile(u, true);
    }

    private static JSONObject logout(Req r) {
        User u = r.user();
        if (u != null) {
            Store.I.tokens.remove(u.token);
            u.token = null;
            u.secret = null;
        }
        return ok();
    }

    private static JSONObject revokeToken(Req r) {
        User u = r.user();
        if (u == null || u.secret == null || !u.secret.equals(r.s("secret"))) return err(401, "TOKEN_INVALID");
        Store.I.issueToken(u);
        return o("status", 200, "access", access(u));
    }

    /**
     * Social sign-in: with create_username, make a new account for the identity; with a valid token, bind the
     * identity to that account; otherwise log in as the account the identity is bound to.
     */
    private static JSONObject connect(Req r) throws Exception {
        String provider = r.s("provider"), uniq = r.s("uniq_id");
        if (provider.isEmpty() || uniq.isEmpty()) return err("INVALID_PARAMS");
        User owner = null;
        for (User x : Store.I.users.values()) if (uniq.equals(x.connects.get(provider))) owner = x;
        User me = r.user();
        if (r.has("create_username")) {
            if (owner == null) {
                String name = r.s("create_username").trim();
                String base = name.isEmpty() ? provider + "用户" : name;
                name = base;
                for (int n = 1; Store.I.userByName(name) != null; n++) name = base + n;
                owner = Store.I.newUser(name);
                owner.username_not_verified = name.equals(r.s("create_username").trim()) ? 0 : 1;
                owner.connects.put(provider, uniq);
                // an account made from a social sign-in gets a system e-mail until the user binds one
                owner.email = owner.id + Store.SYSTEM_EMAIL;
                welcome(owner);
            }
            Store.I.issueToken(owner);
            return profile(owner, true);
        }
        if (me != null) {
            if (owner != null && owner != me) return err("ACCOUNT_ALREADY_CONNECTED");
            me.connects.put(provider, uniq);
            return profile(me, true);
        }
        if (owner == null) return err("ACCOUNT_NOT_CONNECTED");
        Store.I.issueToken(owner);
        return profile(owner, true);
    }

    private static JSONObject follow(Req r) {
        User u = r.user();
        if (u == null) return needLogin();
        for (String s : r.s("follow_id").split("\\|")) {
            User f;
            try {
                f = Store.I.userById(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                f = null;
            }
            if (f == null) return err("USER_NOT_FOUND");
            if (f == u) return err("CANNOT_FOLLOW_SELF");
            if (u.following.add(f.id)) {
                Store.I.addNotification(f, "notification", "follow", o("from_user_id", u.id, "follower",
                        o("user_id", u.id, "username", u.username, "photo_url", u.photo, "is_vip", u.is_vip,
                                "is_followed", f.following.contains(u.id) ? 1 : 0)));
            }
        }
        int added = u.following.size() >= 5 ? task(u, "following_reach") : 0;
        return o("status", 200, "jifen_added", added);
    }

    // ---- shapes ----

    /** The profile the login family and v3/user answer (union of what their parsers read). */
    public static JSONObject profile(User u, boolean withAccess) throws Exception {
        Store s = Store.I;
        int followers = 0;
        for (User x : s.users.values()) if (x.following.contains(u.id)) followers++;
        JSONObject settings = new JSONObject();
        for (int i = 0; i < SETTINGS.length; i++) settings.put(SETTINGS[i], u.settings.optInt(SETTINGS[i], SETTING_DEFAULTS[i]));
        JSONObject p = o("status", 200, "user_id", u.id, "username", u.username, "coin", (int) u.coin,
                "photo", u.photo, "is_vip", u.is_vip, "is_qiandao_done", u.qiandaoDay == Store.today() ? 1 : 0,
                "email", u.email, "mobile", u.mobile, "username_not_verified", u.username_not_verified,
                "has_unread_comment", unread(u, "comment"), "has_unread_notification", unread(u, "notification"),
                "has_unread_site_notification", unread(u, "site"), "has_unread_comment_at", unread(u, "at"),
                "has_unread_pm_message", CommunityApi.unreadPm(u),
                "followers_count", followers, "following_count", u.following.size(),
                "subscribe_count", u.subscribed.size(), "jifen", u.jifen,
                "chongzhi_qiubi", u.chongzhi_qiubi, "shouru_qiubi", u.shouru_qiubi,
                "has_undo_task", u.qiandaoDay == Store.today() ? 0 : 1, "has_new_app_mall", 0,
                "has_new_top_dongtai", 0, "is_username_changed", u.is_username_changed, "signature", u.signature,
                "is_vip_give_jifen", 0, "is_cai", u.is_cai, "is_banzhu", u.is_banzhu, "caipiao_image", "",
                "level", s.levelOf(u), "vip_expire_time", Store.shown(u.vip_expire_time),
                "paihang", paihang(u, 0), "paihang_inplay", paihang(u, 1),
                "all_paihang", allPaihang(u, 0), "all_paihang_inplay", allPaihang(u, 1),
                "alipay_info", o("account", u.alipay_account, "username", u.alipay_username,
                        "alipay_account", u.alipay_account, "alipay_username", u.alipay_username),
                "settings", settings);
        if (withAccess) p.put("access", access(u));
        return p;
    }

    static JSONObject access(User u) {
        return o("token", u.token, "secret", u.secret, "expires", u.expires);
    }

    /** A user's quiz record (strings, "-" when there is nothing in the period). */
    public static JSONObject paihang(User u, int inplay) throws Exception {
        JSONObject p = new JSONObject();
        for (String period : new String[]{"week", "month", "quarter"}) {
            double[] st = Store.I.stats(u.id, inplay, Store.days(period));
            p.put(period + "_yinglilv", st[0] == 0 ? "-" : String.valueOf(Store.yinglilv(st)));
            p.put(period + "_shenglv", st[0] == 0 ? "-" : String.valueOf(Store.shenglv(st)));
            p.put(period + "_cnt", (int) st[0]);
        }
        double[] st = Store.I.stats(u.id, inplay, 0);
        p.put("total_cnt", String.valueOf((int) st[0]));
        p.put("win_cnt", String.valueOf((int) st[1]));
        p.put("draw_cnt", String.valueOf((int) st[2]));
        p.put("lose_cnt", String.valueOf((int) st[3]));
        p.put("total_yinglilv", String.valueOf(Store.yinglilv(st)));
        p.put("total_shenglv", String.valueOf(Store.shenglv(st)));
        return p;
    }

    /** A user's places on the boards (0 = not on it). */
    public static JSONObject allPaihang(User u, int inplay) throws Exception {
        JSONObject p = new JSONObject();
        for (String board : new String[]{"zhuanjia", "mingdeng"}) {
            for (String period : new String[]{"week", "month", "quarter"}) {
                p.put(board + "_" + period + "_yinglilv", Store.I.rank(u, board, period, inplay));
            }
        }
        return p;
    }

    /** Follower row: {user_id, username, photo_url, dongtai_cnt, jingcai_cnt, is_followed, is_vip, is_subscribed}. */
    static JSONObject follower(User x, User viewer) {
        return o("user_id", x.id, "username", x.username, "photo_url", x.photo, "dongtai_cnt", postCount(x),
                "jingcai_cnt", jingcaiCount(x), "is_followed", viewer != null && viewer.following.contains(x.id) ? 1 : 0,
                "is_vip", x.is_vip, "is_subscribed", viewer != null && viewer.subscribed.contains(x.id) ? 1 : 0);
    }

    private static JSONObject userList(List<User> list, Req r, User viewer) {
        JSONArray a = new JSONArray();
        for (User x : page(list, r, 20)) a.put(follower(x, viewer));
        return o("status", 200, "total", list.size(), "users", a);
    }

    static int postCount(User u) {
        int n = 0;
        for (Store.Post p : Store.I.posts.values()) if (p.userId == u.id && p.deleted == 0) n++;
        return n;
    }

    static int jingcaiCount(User u) {
        return u.counts.getOrDefault("post_jingcai", 0);
    }

    private static JSONObject txn(Txn t, User u) throws Exception {
        JSONObject j = o("id", String.valueOf(t.id), "status", t.status, "user_id", t.userId, "tran_type", t.type,
                "balance", String.valueOf((int) t.coinBalance), "jifen_balance", String.valueOf(t.jifenBalance),
                "chongzhi_qiubi_balance", String.valueOf(t.chongzhiBalance),
                "shouru_qiubi_balance", String.valueOf(t.shouruBalance), "rmb", t.rmb, "amount", t.amount,
                "jifen", Math.abs(t.jifen), "chongzhi_qiubi", (int) Math.round(t.chongzhi), "shouru_qiubi", t.shouru,
                "add_time", Store.shown(t.addTime), "vip_from_time", Store.shown(t.vipFrom),
                "vip_to_time", Store.shown(t.vipTo), "product_name", t.desc);
        if (t.raceId > 0) {
            JSONObject race = SportsApi.tbRace(t.raceId, u);
            if (race != null) {
                j.put("race", o("host", race.optJSONObject("host"), "guest", race.optJSONObject("guest"),
                        "league", race.optJSONObject("league")));
            }
        }
        return j;
    }

    /** The three VIP-for-points numbers (v3/user/tasks and v3/app/exchange_vip). */
    public static JSONObject jifenForVip(User u) {
        boolean waited = Store.now() - u.lastVipExchange >= 86400;
        return o("jifen_for_vip_per_day", Store.JIFEN_FOR_VIP_PER_DAY,
                "jifen_for_vip_days", u.jifen / Store.JIFEN_FOR_VIP_PER_DAY,
                "jifen_for_vip_can", waited ? 1 : 0);
    }

    // ---- helpers ----

    /** Completes a task once more if its limit allows: adds its points, returns them (0 when done already). */
    static int task(User u, String code) {
        for (Object[] t : TASKS) {
            if (!t[0].equals(code)) continue;
            boolean daily = (Integer) t[3] == 1;
            int done = done(u, code, daily);
            if (done >= (Integer) t[5]) return 0;
            u.tasks.put(daily ? code + ":" + Store.today() : code, done + 1);
            int plus = (Integer) t[4];
            Store.I.addJifen(u, code.equals("qiandao") ? "qiandao" : "task_" + code, plus, (String) t[1]);
            return plus;
        }
        return 0;
    }

    private static int done(User u, String code, boolean daily) {
        return u.tasks.getOrDefault(daily ? code + ":" + Store.today() : code, 0);
    }

    static int unread(User u, String box) {
        int n = 0;
        for (Store.Note x : Store.I.notes) if (x.userId == u.id && x.box.equals(box) && !x.read) n++;
        return n;
    }

    private static void welcome(User u) {
        Store.I.addNotification(u, "site", "site_notification",
                o("site_notification", o("content", "欢迎加入DS篮球，" + u.username + "！")));
    }

    private static void rename(User u, String name) {
        u.username = name;
        u.is_username_changed = 1;
        u.username_not_verified = 0;
    }

    private static JSONObject checkName(String name, User self) {
        name = name.trim();
        if (name.isEmpty()) return err("USERNAME_EMPTY");
        User other = Store.I.userByName(name);
        if (other != null && other != self) return err("USERNAME_EXISTS");
        return null;
    }

    private static User byMobile(String mobile) {
        for (User x : Store.I.users.values()) if (!mobile.isEmpty() && x.mobile.equals(mobile)) return x;
        return null;
    }

    /** MarketUtils.encrypt(password) is Base64 of the UTF-8 bytes: the password back, "" if none. */
    static String decode(String b64) {
        try {
            return new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static String hashOf(String b64) {
        String p = decode(b64);
        return p.isEmpty() ? "" : Store.md5(Store.sha1(p));
    }

    static JSONObject needLogin() {
        return err("NOT_LOGGED_IN");
    }

    static <T> List<T> page(List<T> all, Req r, int defPer) {
        int page = Math.max(1, r.i("page", 1));
        int per = r.i("per_page", defPer);
        if (per <= 0) per = defPer;
        int from = Math.min(all.size(), (page - 1) * per);
        return all.subList(from, Math.min(all.size(), from + per));
    }
}
