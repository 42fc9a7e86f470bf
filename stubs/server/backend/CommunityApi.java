package backend;

import static backend.Backend.err;
import static backend.Backend.o;
import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.UserApi.needLogin;
import static backend.UserApi.page;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.Store.Comment;
import backend.Store.Note;
import backend.Store.Pm;
import backend.Store.Post;
import backend.Store.User;

/**
 * Backend stand-in (test scope): the community — posts (dongtai) with photos, @users, votes and
 * comments; private messages; notifications; the ranking boards (from the quiz results in Store); feedback;
 * a user's posts and public profile (v7/user/dongtai, v7/user/info).
 */
public final class CommunityApi {

    private CommunityApi() {
    }

    public static void register() {
        route("v9/dongtai/post", CommunityApi::post);
        route("v9/dongtai/follows", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            List<Post> list = new ArrayList<>();
            for (Post p : Store.I.posts.values()) {
                if (visible(p, u) && (p.userId == u.id || u.following.contains(p.userId))) list.add(0, p);
            }
            list.sort((a, b) -> Long.compare(b.addTime, a.addTime));
            return postList(list, r, u);
        });
        route("v7/user/dongtai", r -> {
            User u = r.user();
            List<Post> list = postsOf(r.i("user_id", 0), u);
            return postList(list, r, u);
        });
        route("v7/user/info", CommunityApi::userInfo);
        route("v3/dongtai", r -> {
            Post p = Store.I.posts.get(r.i("dongtai_id", 0));
            if (p == null || p.deleted != 0) return err("DONGTAI_NOT_FOUND");
            return o("status", 200, "dongtai", dt(p, r.user(), false));
        });
        route("v3/dongtai/comment", r -> {
            User u = r.user();
            Post p = Store.I.posts.get(r.i("dongtai_id", 0));
            if (p == null || p.deleted != 0) return err("DONGTAI_NOT_FOUND");
            List<Comment> list = commentsOf(p);
            JSONArray a = new JSONArray();
            for (Comment c : page(list, r, 20)) a.put(comment(c, u, 1));
            JSONObject res = o("status", 200, "total", list.size(), "comments", a);
            if (r.i("need_dongtai", 0) == 1) res.put("dongtai", dt(p, u, false));
            if (r.i("need_reward", 0) == 1) res.put("reward", QuizApi.tippers(p.id, 0));
            return res;
        });
        route("v6/dongtai/comment", CommunityApi::postComment);
        route("v6/dongtai/vote", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            Post p = Store.I.posts.get(r.i("dongtai_id", 0));
            if (p == null || p.deleted != 0) return err("DONGTAI_NOT_FOUND");
            int v = r.i("vote", 0) > 0 ? 1 : -1;
            if (Integer.valueOf(v).equals(p.votes.get(u.id))) p.votes.remove(u.id); else p.votes.put(u.id, v);
            return ok();
        });
        route("v3/dongtai/delete", r -> ownPost(r, p -> p.deleted = 1));
        route("v6/dongtai/set_closed", r -> ownPost(r, p -> p.isClosed = 1));
        route("v6/dongtai/unset_closed", r -> ownPost(r, p -> p.isClosed = 0));
        route("v6/dongtai/set_top", r -> ownPost(r, p -> p.isUserTop = 1));
        route("v6/dongtai/unset_top", r -> ownPost(r, p -> p.isUserTop = 0));
        route("v3/dongtai/report", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            Post p = Store.I.posts.get(r.i("dongtai_id", 0));
            if (p == null) return err("DONGTAI_NOT_FOUND");
            p.reports.add(u.id);
            Store.I.reports.add(o("type", "dongtai", "id", p.id, "user_id", u.id));
            return ok();
        });
        route("v3/dongtai/block", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            Post p = Store.I.posts.get(r.i("dongtai_id", 0));
            if (p == null) return err("DONGTAI_NOT_FOUND");
            u.hiddenPosts.add(p.id);
            return ok();
        });
        route("v6/dongtai/quiz_shared", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            Post p = Store.I.posts.get(r.i("dongtai_id", 0));
            if (p == null) return err("DONGTAI_NOT_FOUND");
            p.quizShares++;
            Store.I.count(u, "share");
            return ok();
        });
        route("v6/dongtai/delete_comment", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            Post p = Store.I.posts.get(r.i("dongtai_id", 0));
            Comment c = Store.I.comments.get(r.i("comment_id", 0));
            if (p == null || c == null || c.postId != p.id) return err("COMMENT_NOT_FOUND");
            if (p.userId != u.id && c.userId != u.id) return err("NOT_OWNER");
            c.deleted = 1;
            return ok();
        });
        route("v3/dongtai/comment/report", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            Comment c = Store.I.comments.get(r.i("comment_id", 0));
            if (c == null) return err("COMMENT_NOT_FOUND");
            c.reports.add(u.id);
            Store.I.reports.add(o("type", "dongtai_comment", "id", c.id, "user_id", u.id));
            return ok();
        });
        route("v6/stats", r -> {
            Post p = Store.I.posts.get(r.i("related_id", 0));
            if (p == null) return err("DONGTAI_NOT_FOUND");
            if (r.s("action").equals("dongtai_view")) p.views++;
            else if (r.s("action").equals("dongtai_share")) {
                p.shares++;
                if (r.user() != null) Store.I.count(r.user(), "share");
            }
            return ok();
        });

        route("v3/pm/send", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            User to = Store.I.userById(r.i("msg_to", 0));
            if (to == null) return err("USER_NOT_FOUND");
            if (to == u) return err("CANNOT_MESSAGE_SELF");
            if (r.s("message").trim().isEmpty()) return err("MESSAGE_EMPTY");
            if (to.blocked.contains(u.id)) return err("PM_BLOCKED");
            Pm m = new Pm();
            m.id = Store.I.nextId();
            m.plid = plid(u.id, to.id);
            m.from = u.id;
            m.to = to.id;
            m.message = r.s("message");
            m.addTime = Store.now();
            Store.I.pms.add(m);
            return ok();
        });
        route("v3/pm/view", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            User other = Store.I.userById(otherOf(r, u));
            if (other == null) return err("USER_NOT_FOUND");
            int plid = plid(u.id, other.id);
            List<Pm> list = new ArrayList<>();
            int unread = 0;
            for (Pm m : Store.I.pms) {
                if (m.plid != plid || m.deletedFor.contains(u.id)) continue;
                list.add(0, m);
                if (m.to == u.id && !m.read) {
                    unread++;
                    m.read = true;
                }
            }
            List<Pm> pg = new ArrayList<>(page(list, r, 30));
            java.util.Collections.reverse(pg);
            JSONArray a = new JSONArray();
            for (Pm m : pg) a.put(o("addtime", Store.shown(m.addTime), "user_id", m.from, "message", m.message));
            return o("status", 200, "is_blocked", u.blocked.contains(other.id) ? 1 : 0, "pm_unread", unread,
                    "photo_url", other.photo, "total", list.size(), "list", a);
        });
        route("v3/pm/refresh", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            int plid = plid(u.id, otherOf(r, u));
            for (Pm m : Store.I.pms) if (m.plid == plid && m.to == u.id) m.read = true;
            return ok();
        });
        route("v3/pm/report", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            if (r.s("reason").trim().isEmpty()) return err("REASON_EMPTY");
            Store.I.reports.add(o("type", "pm", "id", plid(u.id, otherOf(r, u)), "user_id", u.id,
                    "msg_to", r.i("msg_to", 0), "reason", r.s("reason")));
            return ok();
        });
        route("v3/pm/list", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            Map<Integer, Pm> last = new LinkedHashMap<>();
            Map<Integer, Boolean> isNew = new LinkedHashMap<>();
            for (Pm m : Store.I.pms) {
                if ((m.from != u.id && m.to != u.id) || m.deletedFor.contains(u.id)) continue;
                last.remove(m.plid);
                last.put(m.plid, m);
                if (m.to == u.id && !m.read) isNew.put(m.plid, true);
            }
            List<Pm> threads = new ArrayList<>(last.values());
            java.util.Collections.reverse(threads);
            JSONArray a = new JSONArray();
            for (Pm m : page(threads, r, 20)) {
                User other = Store.I.userById(m.from == u.id ? m.to : m.from);
                a.put(o("plid", m.plid, "isnew", isNew.containsKey(m.plid) ? 1 : 0, "lastupdate", Store.shown(m.addTime),
                        "lastmessage", o("message", m.message),
                        "to_user", o("user_id", other.id, "username", other.username, "photo_url", other.photo)));
            }
            return o("status", 200, "total", threads.size(), "list", a);
        });
        route("v3/pm/delete", r -> {
            User u = r.user();
            if (u == null) return needLogin();
            int plid = r.i("plid", 0);
            for (Pm m : Store.I.pms) if (m.plid == plid && (m.from == u.id || m.to == u.id)) m.deletedFor.add(u.id);
            return ok();
        });

        route("v3/user/notification/comment", r -> notes(r, "comment"));
        route("v3/user/notification/comment_at", r -> notes(r, "at"));
        route("v3/user/notification/site", r -> notes(r, "site"));
        route("v11/user/notification", r -> notes(r, "notification"));

        route("v3/paihang/zhuanjia", r -> board(r, "zhuanjia"));
        route("v3/paihang/mingdeng", r -> board(r, "mingdeng"));
        route("v3/paihang/caifu", r -> {
            User u = r.user();
            List<User> list = new ArrayList<>();
            for (User x : Store.I.users.values()) if (x.coin > 0 || x.jifen > 0) list.add(x);
            list.sort((a, b) -> a.jifen != b.jifen ? b.jifen - a.jifen : Double.compare(b.coin, a.coin));
            JSONArray a = new JSONArray();
            for (User x : page(list, r, 50)) {
                a.put(o("user_id", x.id, "username", x.username, "photo_url", x.photo,
                        "is_followed", u != null && u.following.contains(x.id) ? 1 : 0, "coin", (int) x.coin,
                        "jifen", x.jifen, "is_vip", x.is_vip));
            }
            return o("status", 200, "total", list.size(), "users", a);
        });

        route("v3/user/feedback", r -> {
            User u = r.user();
            if (r.s("content").trim().isEmpty()) return err("CONTENT_EMPTY");
            Store.I.feedback.add(o("user_id", u == null ? 0 : u.id, "content", r.s("content"), "email", r.s("email"),
                    "add_time", Store.now()));
            return ok();
        });
    }

    // ---- posts ----

    private static JSONObject post(Req r) {
        User u = r.user();
        if (u == null) return needLogin();
        String title = r.s("title").trim(), text = r.s("text").trim();
        int n = r.i("photo_cnt", 0);
        if (title.length() > 40) return err("TITLE_TOO_LONG");
        if (text.isEmpty() && n <= 0) return err("CONTENT_EMPTY");
        int raceId = r.i("race_id", 0);
        if (raceId > 0 && SportsApi.tbRace(raceId, u) == null) return err("RACE_NOT_FOUND");
        int toutiao = r.i("toutiao", 0);
        if (toutiao > 0 && u.is_banzhu == 0) return err("NOT_BANZHU");
        List<byte[]> pics = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            try {
                pics.add(Base64.getMimeDecoder().decode(r.s("photo_" + i)));
            } catch (IllegalArgumentException e) {
                return err("PHOTO_INVALID");
            }
        }
        Post p = Store.I.addPost(u, title, text, "");
        for (byte[] b : pics) p.photos.add(Store.I.addPhoto(b));
        p.atIds.addAll(ids(r.s("at_ids")));
        p.raceId = raceId;
        p.isToutiao = toutiao > 0 ? 1 : 0;
        if (toutiao > 0) p.leagueId = r.i("league_id", 0);
        Store.I.count(u, "post_dongtai");
        UserApi.task(u, "post_dongtai");
        for (int id : p.atIds) {
            Store.I.addNotification(Store.I.userById(id), "at", "dongtai_at", o("from_user_id", u.id, "_dongtai_id", p.id));
        }
        Store.I.notifySubscribers(u, "post_dongtai", o("from_user_id", u.id, "dongtai_id", p.id,
                "user", o("user_id", u.id, "username", u.username, "photo_url", u.photo, "is_vip", u.is_vip)));
        return ok();
    }

    private static JSONObject postComment(Req r) {
        User u = r.user();
        if (u == null) return needLogin();
        Post p = Store.I.posts.get(r.i("dongtai_id", 0));
        if (p == null || p.deleted != 0) return err("DONGTAI_NOT_FOUND");
        if (p.isClosed != 0) return err("COMMENT_CLOSED");
        if (r.s("comment").trim().isEmpty()) return err("COMMENT_EMPTY");
        Comment to = null;
        if (r.i("reply_to", 0) > 0) {
            to = Store.I.comments.get(r.i("reply_to", 0));
            if (to == null || to.postId != p.id || to.deleted != 0) return err("COMMENT_NOT_FOUND");
        }
        Comment c = new Comment();
        c.id = Store.I.nextId();
        c.postId = p.id;
        c.userId = u.id;
        c.replyTo = to == null ? 0 : to.id;
        c.text = r.s("comment");
        c.addTime = Store.now();
        int floor = 0;
        for (Comment x : Store.I.comments.values()) if (x.postId == p.id) floor++;
        c.floor = floor + 1;
        c.atIds.addAll(ids(r.s("at_ids")));
        Store.I.comments.put(c.id, c);
        Store.I.count(u, "post_comment");
        int added = UserApi.task(u, "comment_dongtai");
        JSONObject data = o("from_user_id", u.id, "_dongtai_id", p.id, "_comment_id", c.id);
        if (p.userId != u.id) Store.I.addNotification(Store.I.userById(p.userId), "comment", "dongtai_comment", data);
        if (to != null && to.userId != u.id && to.userId != p.userId) {
            Store.I.addNotification(Store.I.userById(to.userId), "comment", "dongtai_comment", data);
        }
        for (int id : c.atIds) if (id != u.id) Store.I.addNotification(Store.I.userById(id), "at", "dongtai_comment", data);
        return o("status", 200, "jifen", u.jifen, "jifen_added", added);
    }

    private interface PostChange {
        void apply(Post p);
    }

    private static JSONObject ownPost(Req r, PostChange change) {
        User u = r.user();
        if (u == null) return needLogin();
        Post p = Store.I.posts.get(r.i("dongtai_id", 0));
        if (p == null || p.deleted != 0) return err("DONGTAI_NOT_FOUND");
        if (p.userId != u.id) return err("NOT_OWNER");
        change.apply(p);
        return ok();
    }

    private static boolean visible(Post p, User viewer) {
        return p.deleted == 0 && (viewer == null || (!viewer.hiddenPosts.contains(p.id) && !viewer.blocked.contains(p.userId)));
    }

    private static List<Post> postsOf(int userId, User viewer) {
        List<Post> list = new ArrayList<>();
        for (Post p : Store.I.posts.values()) if (p.userId == userId && visible(p, viewer)) list.add(p);
        list.sort((a, b) -> a.isUserTop != b.isUserTop ? b.isUserTop - a.isUserTop
                : a.isTop != b.isTop ? b.isTop - a.isTop : Long.compare(b.addTime, a.addTime));
        return list;
    }

    private static JSONObject postList(List<Post> list, Req r, User viewer) throws Exception {
        JSONArray a = new JSONArray();
        for (Post p : page(list, r, 20)) a.put(dt(p, viewer, false));
        return o("status", 200, "total", list.size(), "dongtai", a);
    }

    private static List<Comment> commentsOf(Post p) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : Store.I.comments.values()) if (c.postId == p.id && c.deleted == 0) list.add(c);
        return list;
    }

    /**
     * A post as the lists and the detail read it (DTBase, the union of the flags they read). A "jingcai" or
     * "bk_race_comment" post whose quiz/comment can't be given is sent as a plain post, since those parsers
     * require it. forNotification: the notification parsers want "race_comment" for race-comment posts.
     */
    static JSONObject dt(Post p, User viewer, boolean forNotification) throws Exception {
        User a = Store.I.userById(p.userId);
        int zan = 0, cai = 0;
        for (int v : p.votes.values()) if (v > 0) zan++; else cai++;
        JSONObject j = o("id", p.id, "title", p.title, "dongtai", p.text, "summary", p.summary,
                "add_time", Store.shown(p.addTime), "comment_cnt", commentsOf(p).size(), "is_deleted", p.deleted,
                "is_top", p.isTop, "is_toutiao", p.isToutiao, "is_user_top", p.isUserTop, "is_closed", p.isClosed,
                "is_zhuanti", p.isZhuanti, "is_quiz", p.isQuiz, "new_editor", p.newEditor,
                "view_cnt", p.views, "user", Store.I.userBrief(a, viewer), "at_users", atUsers(p.atIds),
                "vote", o("status", viewer == null ? 0 : p.votes.getOrDefault(viewer.id, 0), "zan_num", zan, "cai_num", cai));
        String sync = p.syncType;
        if (sync.equals("jingcai")) {
            JSONObject jc = QuizApi.dtJingCai(p.jingcaiId, viewer);
            if (jc != null) j.put("jingcai", jc); else sync = "";
        } else if (sync.equals("bk_race_comment")) {
            if (p.comment != null) j.put("comment", p.comment); else sync = "";
            if (forNotification && p.comment != null) sync = "race_comment";
        }
        j.put("sync_type", sync);
        if (sync.isEmpty()) {
            JSONArray ph = new JSONArray();
            for (int id : p.photos) ph.put(o("f", Store.photoUrl(id), "t", Store.photoUrl(id)));
            j.put("photos", ph);
        }
        JSONObject race = p.raceId > 0 ? SportsApi.tbRace(p.raceId, viewer) : null;
        if (race != null) j.put("race", race);
        if (p.leagueId > 0) {
            JSONObject l = race == null ? null : race.optJSONObject("league");
            j.put("league", l != null && l.optInt("id") == p.leagueId ? o("id", p.leagueId, "name", l.optString("name"),
                    "standard_name", l.optString("standard_name"), "sb_name", l.optString("sb_name")) : o("id", p.leagueId));
        }
        return j;
    }

    /** A post comment as v3/dongtai/comment reads it; the replied-to comment nests (two levels are read). */
    private static JSONObject comment(Comment c, User viewer, int depth) throws Exception {
        User a = Store.I.userById(c.userId);
        JSONObject j = o("id", c.id, "is_deleted", c.deleted, "dongtai_id", c.postId, "race_id", 0, "reply_to", c.replyTo,
                "floor", c.floor, "comment", c.deleted != 0 ? "" : c.text, "add_time", Store.shown(c.addTime),
                "type_id", 1, "race_status", "", "race_score", "", "user", Store.I.userBrief(a, viewer),
                "at_users", atUsers(c.atIds));
        Comment to = Store.I.comments.get(c.replyTo);
        if (to != null && depth < 3) j.put("reply_to_comment", comment(to, viewer, depth + 1));
        return j;
    }

    private static JSONArray atUsers(List<Integer> ids) {
        JSONArray a = new JSONArray();
        for (int id : ids) {
            User x = Store.I.userById(id);
            if (x != null) a.put(o("user_id", x.id, "username", x.username));
        }
        return a;
    }

    private static List<Integer> ids(String csv) {
        List<Integer> list = new ArrayList<>();
        for (String s : csv.split("[,|]")) {
            try {
                int id = Integer.parseInt(s.trim());
                if (Store.I.userById(id) != null && !list.contains(id)) list.add(id);
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return list;
    }

    // ---- a user's page ----

    private static JSONObject userInfo(Req r) throws Exception {
        User me = r.user();
        User u = Store.I.userById(r.i("user_id", 0));
        if (u == null) return err("USER_NOT_FOUND");
        int followers = 0;
        for (User x : Store.I.users.values()) if (x.following.contains(u.id)) followers++;
        JSONObject res = o("status", 200, "user_id", u.id, "username", u.username, "photo", u.photo, "is_vip", u.is_vip,
                "is_followed", me != null && me.following.contains(u.id) ? 1 : 0, "following_count", u.following.size(),
                "followers_count", followers, "is_subscribed", me != null && me.subscribed.contains(u.id) ? 1 : 0,
                "signature", u.signature, "level", Store.I.levelOf(u),
                "paihang", UserApi.paihang(u, 0), "paihang_inplay", UserApi.paihang(u, 1),
                "all_paihang", UserApi.allPaihang(u, 0), "all_paihang_inplay", UserApi.allPaihang(u, 1));
        if (r.s("more").equals("dongtai")) {
            List<Post> list = postsOf(u.id, me);
            JSONArray a = new JSONArray();
            for (Post p : page(list, r, 20)) a.put(dt(p, me, false));
            res.put("dongtai", o("total", list.size(), "dongtai", a));
        } else if (r.s("more").equals("jingcai")) {
            // the user's quizzes, newest first, as v4/user/jingcai lists them (QuizApi holds the quizzes themselves)
            SportsData.sync();
            List<Object> rows = new ArrayList<>();
            for (QuizApi.Quiz q : QuizApi.quizzes.values()) {
                JSONObject jc = q.userId == u.id && q.isInplay == r.i("is_inplay", 0) ? QuizApi.dtJingCai(q.id, me) : null;
                if (jc != null && jc.optJSONObject("race") != null) rows.add(0, jc);
            }
            res.put("jingcai", o("total", rows.size(), "jingcai", new JSONArray(page(rows, r, 20))));
        }
        return res;
    }

    // ---- messages ----

    static int plid(int a, int b) {
        String k = Math.min(a, b) + "_" + Math.max(a, b);
        Integer id = Store.I.plids.get(k);
        if (id == null) {
            id = Store.I.nextId();
            Store.I.plids.put(k, id);
        }
        return id;
    }

    /** The other user of a conversation: msg_to, or the other side of plid. */
    private static int otherOf(Req r, User u) {
        if (r.i("msg_to", 0) > 0) return r.i("msg_to", 0);
        for (Map.Entry<String, Integer> e : Store.I.plids.entrySet()) {
            if (e.getValue() == r.i("plid", 0)) {
                String[] ab = e.getKey().split("_");
                return Integer.parseInt(ab[0]) == u.id ? Integer.parseInt(ab[1]) : Integer.parseInt(ab[0]);
            }
        }
        return 0;
    }

    static int unreadPm(User u) {
        int n = 0;
        for (Pm m : Store.I.pms) if (m.to == u.id && !m.read && !m.deletedFor.contains(u.id)) n++;
        return n;
    }

    // ---- notifications ----

    private static JSONObject notes(Req r, String box) throws Exception {
        User u = r.user();
        if (u == null) return needLogin();
        List<Note> list = new ArrayList<>();
        for (Note n : Store.I.notes) if (n.userId == u.id && n.box.equals(box)) list.add(0, n);
        JSONArray a = new JSONArray();
        for (Note n : page(list, r, 20)) {
            JSONObject j = o("id", n.id, "user_id", n.data.optInt("from_user_id", u.id), "type", n.type,
                    "add_time", Store.shown(n.addTime));
            for (Iterator<String> it = n.data.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!k.startsWith("_")) j.put(k, n.data.get(k));
            }
            Post p = Store.I.posts.get(n.data.optInt("_dongtai_id"));
            if (p != null) {
                JSONObject d = dt(p, u, true);
                if (p.deleted != 0) d.put("is_deleted", 1);
                j.put("dongtai", d);
            }
            Comment c = Store.I.comments.get(n.data.optInt("_comment_id"));
            if (c != null) j.put("comment", comment(c, u, 3));
            a.put(j);
        }
        for (Note n : list) n.read = true;
        return o("status", 200, "total", list.size(), "notifications", a);
    }

    // ---- rankings ----

    private static JSONObject board(Req r, String board) throws Exception {
        User me = r.user();
        String period = r.has("month") ? "month" : r.has("quarter") ? "quarter" : "week";
        String sort = r.s("sort").equals("shenglv") ? "shenglv" : "yinglilv";
        int inplay = r.i("is_inplay", 0);
        List<User> list = Store.I.board(board, period, sort, inplay);
        JSONArray a = new JSONArray();
        for (User x : page(list, r, 50)) {
            JSONObject j = o("user", o("user_id", x.id, "username", x.username, "photo_url", x.photo,
                    "is_followed", me != null && me.following.contains(x.id) ? 1 : 0, "is_vip", x.is_vip));
            for (String p : new String[]{"week", "month", "quarter"}) {
                double[] st = Store.I.stats(x.id, inplay, Store.days(p));
                j.put(p + "_yinglilv", Store.yinglilv(st));
                j.put(p + "_shenglv", Store.shenglv(st));
                j.put(p + "_cnt", (int) st[0]);
            }
            a.put(j);
        }
        return o("status", 200, "total", list.size(), "users", a);
    }
}
