package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.SportsData.League;
import backend.SportsData.Pt;
import backend.SportsData.Race;
import backend.SportsData.State;
import backend.SportsData.Team;
import backend.Store.User;

import static backend.Backend.err;
import static backend.Backend.o;
import static backend.Backend.ok;
import static backend.SportsData.route;

/**
 * Backend stand-in (test scope): sports paths — live scores (v6/score), schedules (v6/diary, v7/race), the race
 * view with odds history and live stats, head-to-head, leagues, countries, teams, standings computed from the
 * finished races, favourite races, league/team subscriptions, buying a race's data, and the race chat
 * (comments, replies, reports; red packets post into it through HongBaoApi).
 */
public final class SportsApi {

    /** A comment in a race's chat: type 0 a plain comment, 3 a red packet (hongbaoId). */
    static final class RaceComment {
        int id, raceId, userId, replyTo, typeId, hongbaoId, deleted;
        String text = "", raceStatus = "", raceScore = "";
        long addTime;
        final List<Integer> atIds = new ArrayList<>();
        final Set<Integer> reports = new LinkedHashSet<>();
    }

    static final Map<Integer, RaceComment> comments = new LinkedHashMap<>();
    /** user id -> faved race ids, subscribed league ids, subscribed team ids, races whose data they bought. */
    private static final Map<Integer, Set<Integer>> favs = new HashMap<>(), leagueSubs = new HashMap<>(),
            teamSubs = new HashMap<>(), bought = new HashMap<>();

    private SportsApi() {
    }

    static void clear() throws Exception {
        comments.clear();
        favs.clear();
        leagueSubs.clear();
        teamSubs.clear();
        bought.clear();
        JSONArray a = SportsData.data.getJSONArray("comments");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            User u = Store.I.userById(j.getInt("user_id"));
            Race r = SportsData.races.get(j.getInt("race_id"));
            if (u == null || r == null) continue;
            addComment(r, u, j.getString("text"), 0, 0, Math.min(Store.now(), Store.now() + j.getLong("min") * 60));
        }
    }

    // ---- API for the other modules ----

    /** TBRace shape (notes/endpoints.md §2) of a race in the data, or null. */
    public static JSONObject tbRace(int raceId, User viewer) {
        SportsData.sync();
        Race r = SportsData.races.get(raceId);
        return r == null ? null : SportsData.raceJson(r, viewer);
    }

    /** RaceL shape of a race in the data, or null. */
    public static JSONObject raceL(int raceId, User viewer) {
        return tbRace(raceId, viewer);
    }

    static int faved(User u, int raceId) {
        return u != null && set(favs, u).contains(raceId) ? 1 : 0;
    }

    static int subscribed(User u, String what, int id) {
        return u != null && set(what.equals("league") ? leagueSubs : teamSubs, u).contains(id) ? 1 : 0;
    }

    static int commentCount(int raceId) {
        int n = 0;
        for (RaceComment c : comments.values()) if (c.raceId == raceId && c.deleted == 0) n++;
        return n;
    }

    /** Adds a comment to a race's chat, noting the race's stage ("赛前", "第2节", "中场", "赛后"...) and score then. */
    static RaceComment addComment(Race r, User u, String text, int typeId, int hongbaoId, long time) {
        State s = SportsData.state(r, time);
        RaceComment c = new RaceComment();
        c.id = Store.I.nextId();
        c.raceId = r.id;
        c.userId = u.id;
        c.text = text;
        c.typeId = typeId;
        c.hongbaoId = hongbaoId;
        c.raceStatus = s.status.equals("未") ? "赛前" : s.status.equals("全") ? "赛后" : s.status.equals("半") ? "中场"
                : s.status.equals("OT") ? "加时" : "第" + s.status + "节";
        c.raceScore = s.started ? s.hostPoints() + "-" + s.guestPoints() : "";
        c.addTime = time;
        comments.put(c.id, c);
        return c;
    }

    static boolean vip(User u) {
        return u != null && u.is_vip > 0 && u.vip_expire_time > Store.now();
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> m, User u) {
        return m.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    // ---- routes ----

    public static void register() {
        route("v6/score", SportsApi::score);
        route("v6/diary", SportsApi::diary);
        route("v7/race", SportsApi::raceList);
        route("v9/race/view", SportsApi::view);
        route("v3/race/view/fight_history", r -> {
            User u = r.user();
            JSONArray a = new JSONArray();
            for (Race x : byTimeDesc(h2h(r.i("host_id", 0), r.i("guest_id", 0), 0, false))) a.put(SportsData.raceJson(x, u));
            return o("status", 200, "total", a.length(), "races", a);
        });
        route("v6/race/buy", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            Race race = SportsData.races.get(r.i("race_id", 0));
            if (race == null) return err("RACE_DELETED");
            if (!vip(u) && !set(bought, u).contains(race.id)) {
                int price = SportsData.data.getInt("race_price");
                Store.Txn t = Store.I.addTransaction(u, "buy_race", -price, "购买比赛数据");
                if (t == null) return err("NOT_ENOUGH_QIUBI");
                t.raceId = race.id;
                set(bought, u).add(race.id);
            }
            return o("status", 200, "chongzhi_qiubi", u.chongzhi_qiubi, "shouru_qiubi", u.shouru_qiubi);
        });
        route("v3/race/fav", r -> fav(r, true));
        route("v3/race/unfav", r -> fav(r, false));
        route("v6/user/fav", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            List<Race> list = new ArrayList<>();
            for (int id : set(favs, u)) if (SportsData.races.containsKey(id)) list.add(SportsData.races.get(id));
            list.sort(Comparator.comparingLong(x -> x.start));
            return o("status", 200, "total", list.size(), "races", rows(UserApi.page(list, r, 200), u));
        });
        route("v3/race/report", r -> {
            Race race = SportsData.races.get(r.i("race_id", 0));
            if (race == null) return err("RACE_DELETED");
            if (r.s("reason").trim().isEmpty()) return err("REASON_EMPTY");
            User u = r.user();
            Store.I.reports.add(o("type", "race", "race_id", race.id, "reason", r.s("reason"),
                    "user_id", u == null ? 0 : u.id, "add_time", Store.now()));
            return ok();
        });

        route("v11/race/comment", SportsApi::comments);
        route("v6/race/comment", SportsApi::postComment);
        route("v3/race/comment/report", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            RaceComment c = comments.get(r.i("comment_id", 0));
            if (c == null) return err("COMMENT_NOT_FOUND");
            c.reports.add(u.id);
            Store.I.reports.add(o("type", "race_comment", "comment_id", c.id, "user_id", u.id, "add_time", Store.now()));
            return ok();
        });
        route("v11/race/comment/follows", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            List<RaceComment> list = new ArrayList<>();
            for (RaceComment c : comments.values()) if (c.deleted == 0 && u.following.contains(c.userId)) list.add(0, c);
            return commentsWithRace(list, r, u);
        });
        route("v8/user/race/comment", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            List<RaceComment> list = new ArrayList<>();
            for (RaceComment c : comments.values()) if (c.deleted == 0 && c.userId == u.id) list.add(0, c);
            return commentsWithRace(list, r, u);
        });

        route("v3/league", SportsApi::leagues);
        route("v6/league", r -> {
            User u = r.user();
            JSONArray a = new JSONArray();
            for (League l : SportsData.leagues.values()) {
                if (r.i("hot", 0) == 1 && l.hot != 1) continue;
                JSONObject j = SportsData.leagueJson(l, u);
                j.put("has_jifen", hasJifen(l) ? 1 : 0);
                j.put("is_league_subscribed", subscribed(u, "league", l.id));
                a.put(j);
            }
            return o("status", 200, "leagues", a);
        });
        route("v7/league/jifen", SportsApi::jifen);
        route("v3/country", r -> {
            String q = r.s("search").trim();
            List<SportsData.Country> list = new ArrayList<>();
            for (SportsData.Country c : SportsData.countries.values()) {
                if (r.has("continent_id") && c.continentId != r.i("continent_id", 0)) continue;
                if (!q.isEmpty() && !(c.name + "|" + c.twName + "|" + c.enName).toLowerCase().contains(q.toLowerCase())) continue;
                list.add(c);
            }
            list.sort(Comparator.comparing(c -> c.initial));
            JSONArray a = new JSONArray();
            for (SportsData.Country c : list) {
                a.put(o("id", c.id, "continent_id", c.continentId, "name", c.name, "initial", c.initial,
                        "tw_name", c.twName, "tw_initial", c.twInitial, "en_name", c.enName, "en_initial", c.enInitial));
            }
            return o("status", 200, "countries", a);
        });
        route("v3/team/search", r -> {
            String q = r.s("name").trim().toLowerCase();
            List<Team> list = new ArrayList<>();
            for (Team t : SportsData.teams.values()) {
                if ((t.name + "|" + t.standardName + "|" + t.sbName).toLowerCase().contains(q)) list.add(t);
            }
            list.sort(Comparator.comparing(t -> t.initial));
            JSONArray a = new JSONArray();
            for (Team t : list) a.put(SportsData.teamJson(t, r.user()));
            return o("status", 200, "teams", a);
        });

        route("v3/user/subscribe_league", r -> subscribe(r, leagueSubs, SportsData.leagues.containsKey(r.i("subscribe_id", 0)), true));
        route("v3/user/unsubscribe_league", r -> subscribe(r, leagueSubs, true, false));
        route("v3/user/subscribe_team", r -> subscribe(r, teamSubs, SportsData.teams.containsKey(r.i("subscribe_id", 0)), true));
        route("v3/user/unsubscribe_team", r -> subscribe(r, teamSubs, true, false));
        route("v3/user/subscribe_league/list", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            List<Integer> ids = new ArrayList<>(set(leagueSubs, u));
            JSONArray a = new JSONArray();
            for (int id : UserApi.page(ids, r, 20)) {
                League l = SportsData.leagues.get(id);
                a.put(o("id", l.id, "name", l.name, "short_name", l.shortName, "standard_name", l.standardName,
                        "sb_name", l.sbName));
            }
            return o("status", 200, "total", ids.size(), "leagues", a);
        });
        route("v3/user/subscribe_team/list", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            List<Integer> ids = new ArrayList<>(set(teamSubs, u));
            JSONArray a = new JSONArray();
            for (int id : UserApi.page(ids, r, 20)) {
                Team t = SportsData.teams.get(id);
                a.put(o("id", t.id, "name", t.name, "standard_name", t.standardName, "sb_name", t.sbName));
            }
            return o("status", 200, "total", ids.size(), "teams", a);
        });
        route("v3/user/subscribe_race/list", r -> {
            // the races of the teams and leagues the user subscribed to: live and coming first, then results
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            List<Race> coming = new ArrayList<>(), done = new ArrayList<>();
            for (Race x : SportsData.races.values()) {
                if (!set(leagueSubs, u).contains(x.leagueId) && !set(teamSubs, u).contains(x.hostId)
                        && !set(teamSubs, u).contains(x.guestId)) continue;
                (SportsData.state(x).done ? done : coming).add(x);
            }
            coming.sort(Comparator.comparingLong(x -> x.start));
            List<Race> list = new ArrayList<>(coming);
            list.addAll(byTimeDesc(done));
            return o("status", 200, "total", list.size(), "races", rows(UserApi.page(list, r, 40), u));
        });
    }

    // ---- live scores and schedules ----

    /** Today's board: live races and races starting within 12 hours. mt = the server time of the reply; with
     *  mt > 0 only what changed since then: the live races, races that started, entered the board or ended
     *  (these with status "F", which takes them off the board). */
    private static JSONObject score(Req r) throws Exception {
        User u = r.user();
        long now = Store.now(), mt = r.l("mt", 0);
        JSONArray rs = new JSONArray();
        List<Race> list = new ArrayList<>(SportsData.races.values());
        list.sort(Comparator.comparingLong(x -> x.start));
        for (Race x : list) {
            State s = SportsData.state(x, now);
            boolean onBoard = s.live || (!s.started && x.start - now <= 12 * 3600);
            if (mt <= 0) {
                if (onBoard) rs.put(scoreRow(x, s, u));
            } else if (s.done) {
                long end = SportsData.end(x);
                if (end > mt && end <= now) rs.put(o("id", x.id, "status", "F"));
            } else if (s.live || (onBoard && x.start - 12 * 3600 > mt)) {
                rs.put(scoreRow(x, s, u));
            }
        }
        return o("status", 200, "mt", now, "rs", rs);
    }

    private static JSONObject scoreRow(Race x, State s, User u) {
        League l = SportsData.leagues.get(x.leagueId);
        SportsData.Country c = SportsData.countries.get(l.countryId);
        List<Pt> odds = SportsData.odds(x, Store.now());
        return o("id", x.id, "status", s.status, "lvc", x.lvc, "rcn", commentCount(x.id), "is_faved", faved(u, x.id),
                "race_time", Store.shown(x.start),
                "league", o("i", l.id, "n", l.shortName, "fn", l.name, "ls", l.initial, "ci", l.countryId,
                        "cn", c.name, "cs", c.initial),
                "host", o("i", x.hostId, "n", SportsData.teams.get(x.hostId).name),
                "guest", o("i", x.guestId, "n", SportsData.teams.get(x.guestId).name),
                "ss", o("tm", s.tm, "ts", s.ts, "md", s.md, "tt", s.tt, "ml", s.ml),
                "sd", o("h", lines(SportsData.first(odds, 1)), "f", lines(SportsData.first(odds, 0)),
                        "q", lines(SportsData.first(odds, 2))),
                "h_ld", lines(SportsData.latest(odds, 1)), "f_ld", lines(SportsData.latest(odds, 0)),
                "q_ld", lines(SportsData.latest(odds, 2)), "rd", SportsData.q10(s.h, s.g));
    }

    private static JSONObject lines(Pt p) {
        return p == null ? o("hrf", "-", "hdx", "-") : o("hrf", SportsData.line(p.rf), "hdx", SportsData.line(p.dx));
    }

    /** last "1": results, latest first; day yyyyMMdd: that day's races; neither: races not started yet.
     *  Optional filters (ids joined by "|") by league, country, handicap line or total line; stats = the filter
     *  choices of the unfiltered list with their counts. */
    private static JSONObject diary(Req r) throws Exception {
        User u = r.user();
        String day = r.s("day").trim();
        boolean last = r.s("last").equals("1");
        List<Race> base = new ArrayList<>();
        for (Race x : SportsData.races.values()) {
            State s = SportsData.state(x);
            if (!day.isEmpty()) {
                String d = java.time.Instant.ofEpochSecond(x.start).atZone(java.time.ZoneId.systemDefault())
                        .toLocalDate().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
                if (d.equals(day)) base.add(x);
            } else if (last ? s.done : !s.started) {
                base.add(x);
            }
        }
        base.sort(Comparator.comparingLong(x -> x.start));
        if (last && day.isEmpty()) base = byTimeDesc(base);
        Map<String, Map<String, Object[]>> stats = new LinkedHashMap<>();
        for (String k : new String[]{"league", "country", "rangfen", "daxiao", "corner"}) stats.put(k, new LinkedHashMap<>());
        List<Race> list = new ArrayList<>();
        for (Race x : base) {
            League l = SportsData.leagues.get(x.leagueId);
            SportsData.Country c = SportsData.countries.get(l.countryId);
            Pt p = SportsData.latest(SportsData.odds(x, Store.now()), 0);
            String rf = p == null ? "-" : SportsData.line(p.rf), dx = p == null ? "-" : SportsData.line(p.dx);
            count(stats.get("league"), String.valueOf(l.id), l.shortName, l.initial);
            count(stats.get("country"), String.valueOf(c.id), c.name, c.initial);
            count(stats.get("rangfen"), rf, rf, "");
            count(stats.get("daxiao"), dx, dx, "");
            if (only(r, "league_ids", String.valueOf(l.id)) && only(r, "country_ids", String.valueOf(c.id))
                    && only(r, "rangfens", rf) && only(r, "daxiaos", dx)) list.add(x);
        }
        JSONObject st = new JSONObject();
        for (Map.Entry<String, Map<String, Object[]>> e : stats.entrySet()) {
            JSONArray a = new JSONArray();
            for (Object[] v : e.getValue().values()) a.put(o("id", v[0], "name", v[1], "initial", v[2], "count", v[3]));
            st.put(e.getKey(), a);
        }
        return o("status", 200, "total", list.size(), "races", rows(UserApi.page(list, r, 20), u), "stats", st);
    }

    private static void count(Map<String, Object[]> m, String id, String name, String initial) {
        Object[] v = m.computeIfAbsent(id, k -> new Object[]{id, name, initial, 0});
        v[3] = (Integer) v[3] + 1;
    }

    private static boolean only(Req r, String key, String value) {
        String f = r.s(key).trim();
        return f.isEmpty() || Arrays.asList(f.split("\\|")).contains(value);
    }

    /** A league's or a team's races, latest first; is_not_started 1: only races not started yet. */
    private static JSONObject raceList(Req r) throws Exception {
        User u = r.user();
        int leagueId = r.i("league_id", 0), teamId = r.i("team_id", 0);
        List<Race> list = new ArrayList<>();
        for (Race x : SportsData.races.values()) {
            if (leagueId > 0 && x.leagueId != leagueId) continue;
            if (teamId > 0 && x.hostId != teamId && x.guestId != teamId) continue;
            if (leagueId <= 0 && teamId <= 0) continue;
            if (r.i("is_not_started", 0) == 1 && SportsData.state(x).started) continue;
            list.add(x);
        }
        list = byTimeDesc(list);
        League l = SportsData.leagues.get(leagueId);
        return o("status", 200, "total", list.size(), "has_jifen", l != null && hasJifen(l) ? 1 : 0,
                "is_league_subscribed", subscribed(u, "league", leagueId), "is_team_subscribed", subscribed(u, "team", teamId),
                "races", rows(UserApi.page(list, r, 20), u));
    }

    private static JSONArray rows(List<Race> list, User u) {
        JSONArray a = new JSONArray();
        for (Race x : list) a.put(SportsData.raceJson(x, u));
        return a;
    }

    private static List<Race> byTimeDesc(List<Race> list) {
        List<Race> l = new ArrayList<>(list);
        l.sort((a, b) -> Long.compare(b.start, a.start));
        return l;
    }

    /** Races between two teams (either at home); finishedOnly: results only. */
    private static List<Race> h2h(int a, int b, int except, boolean finishedOnly) {
        List<Race> list = new ArrayList<>();
        for (Race x : SportsData.races.values()) {
            if (x.id == except || !((x.hostId == a && x.guestId == b) || (x.hostId == b && x.guestId == a))) continue;
            if (finishedOnly && !SportsData.state(x).done) continue;
            list.add(x);
        }
        return list;
    }

    // ---- the race view ----

    private static JSONObject view(Req r) throws Exception {
        User u = r.user();
        Race x = SportsData.races.get(r.i("race_id", 0));
        if (x == null) return err("RACE_DELETED");
        long now = Store.now();
        State s = SportsData.state(x, now);
        List<Pt> odds = SportsData.odds(x, now);
        JSONObject race = SportsData.raceJson(x, u);
        race.put("race_start_first", SportsData.panKou(SportsData.first(odds, 0), SportsData.first(odds, 1)));
        JSONObject qAll = new JSONObject();
        for (int q = 1; q <= 4; q++) {
            qAll.put(String.valueOf(q), o("hrf", SportsData.line(-(Math.floor(-x.rf2 / 4) + 0.5)),
                    "hdx", SportsData.line(Math.floor(x.dx2 / 4) + 0.5)));
        }
        race.put("q_all", qAll);
        JSONObject res = o("status", 200, "race", race, "is_faved", faved(u, x.id), "is_no_comments", x.noComments,
                "is_hongbao_enabled", x.hb == 1 && s.live ? 1 : 0,
                "can_view_race", u != null && (vip(u) || set(bought, u).contains(x.id)) ? 1 : 0,
                "is_graph_open", x.graph);
        if (s.started) res.put("race_plus", SportsData.racePlus(s));
        List<Race> fight = byTimeDesc(h2h(x.hostId, x.guestId, x.id, true));
        res.put("team_fight_all", history(fight, u));
        res.put("host_all", history(recent(x, x.hostId, 0), u));
        res.put("guest_all", history(recent(x, x.guestId, 0), u));
        res.put("league_all", history(recent(x, 0, x.leagueId), u));
        long since = r.l("get_updates", 0);
        JSONObject sp = new JSONObject();
        String[][] arrays = {{"rangfen", "daxiao", "bet"}, {"half_rangfen", "half_daxiao", "half_bet"},
                {"quarter_rangfen", "quarter_daxiao", "quarter_bet"}};
        for (int kind = 0; kind < 3; kind++) {
            List<JSONObject> rf = new ArrayList<>(), dx = new ArrayList<>(), bet = new ArrayList<>();
            Pt prev = null;
            Map<Integer, Pt> prevQ = new HashMap<>();
            for (Pt p : odds) {
                if (p.kind != kind) continue;
                Pt before = kind == 2 ? prevQ.get(p.qNum) : prev;
                if (Store.shown(p.t) > since) {
                    JSONObject base = o("add_time", Store.shown(p.t), "passed_sec", p.passed, "time_slot", p.slot,
                            "host_points", String.valueOf(p.hp), "guest_points", String.valueOf(p.gp));
                    if (kind == 2) base.put("q_num", p.qNum);
                    JSONObject a = new JSONObject(base.toString()), b = new JSONObject(base.toString()),
                            c = new JSONObject(base.toString());
                    a.put("handicap", SportsData.line(p.rf)).put("host_sp", p.rfH).put("guest_sp", p.rfG)
                            .put("trend", before == null ? 0 : Double.compare(p.rf, before.rf));
                    b.put("handicap", SportsData.line(p.dx)).put("up_sp", p.up).put("low_sp", p.low)
                            .put("trend", before == null ? 0 : Double.compare(p.dx, before.dx));
                    c.put("host_sp", p.hw).put("guest_sp", p.gw)
                            .put("trend", before == null ? 0 : Double.compare(p.hw, before.hw));
                    rf.add(0, a);
                    dx.add(0, b);
                    bet.add(0, c);
                }
                prev = p;
                prevQ.put(p.qNum, p);
            }
            sp.put(arrays[kind][0], new JSONArray(rf)).put(arrays[kind][1], new JSONArray(dx))
                    .put(arrays[kind][2], new JSONArray(bet));
        }
        res.put("sp", sp);
        return res;
    }

    /** The last 10 results of a team (teamId) or of a league (leagueId), apart from this race. */
    private static List<Race> recent(Race self, int teamId, int leagueId) {
        List<Race> list = new ArrayList<>();
        for (Race x : SportsData.races.values()) {
            if (x.id == self.id || !SportsData.state(x).done) continue;
            if (teamId > 0 && x.hostId != teamId && x.guestId != teamId) continue;
            if (leagueId > 0 && x.leagueId != leagueId) continue;
            list.add(x);
        }
        list = byTimeDesc(list);
        return list.subList(0, Math.min(10, list.size()));
    }

    private static JSONArray history(List<Race> list, User u) {
        JSONArray a = new JSONArray();
        for (Race x : list) a.put(SportsData.raceJson(x, u));
        return a;
    }

    private static JSONObject fav(Req r, boolean on) {
        User u = r.user();
        if (u == null) return UserApi.needLogin();
        int id = r.i("race_id", 0);
        if (!SportsData.races.containsKey(id)) return err("RACE_DELETED");
        if (on) set(favs, u).add(id); else set(favs, u).remove(id);
        return ok();
    }

    // ---- leagues, standings, subscriptions ----

    private static JSONObject leagues(Req r) throws Exception {
        User u = r.user();
        String q = r.s("search").trim().toLowerCase();
        List<League> list = new ArrayList<>();
        for (League l : SportsData.leagues.values()) {
            SportsData.Country c = SportsData.countries.get(l.countryId);
            if (r.i("important", 0) == 1 && l.important != 1) continue;
            if (r.i("country_id", 0) > 0 && l.countryId != r.i("country_id", 0)) continue;
            if (r.i("continent_id", 0) > 0 && (c == null || c.continentId != r.i("continent_id", 0))) continue;
            if (!q.isEmpty() && !(l.name + "|" + l.shortName + "|" + l.sbName + "|" + l.enName).toLowerCase().contains(q)) continue;
            list.add(l);
        }
        list.sort(Comparator.comparing(l -> l.initial));
        JSONArray a = new JSONArray();
        for (League l : list) a.put(SportsData.leagueJson(l, u));
        return o("status", 200, "leagues", a);
    }

    private static boolean hasJifen(League l) {
        for (Team t : SportsData.teams.values()) if (t.leagueId == l.id) return true;
        return false;
    }

    /** Standings from the league's finished races: 2 points a win, 1 a loss; by win rate, then point
     *  difference; one table per group (conference) when the league has groups. trend = current streak
     *  (+n wins, -n losses). */
    private static JSONObject jifen(Req r) throws Exception {
        League l = SportsData.leagues.get(r.i("league_id", 0));
        if (l == null) return err("LEAGUE_NOT_FOUND");
        Map<Integer, int[]> t = new LinkedHashMap<>(); // win, lose, for, against, streak
        Set<String> groups = new HashSet<>();
        for (Team x : SportsData.teams.values()) {
            if (x.leagueId != l.id) continue;
            t.put(x.id, new int[5]);
            groups.add(x.group);
        }
        List<Race> done = new ArrayList<>();
        for (Race x : SportsData.races.values()) if (x.leagueId == l.id && SportsData.state(x).done) done.add(x);
        done.sort(Comparator.comparingLong(x -> x.start));
        for (Race x : done) {
            State s = SportsData.state(x);
            int hp = s.hostPoints(), gp = s.guestPoints();
            tally(t.get(x.hostId), hp, gp);
            tally(t.get(x.guestId), gp, hp);
        }
        List<Integer> ids = new ArrayList<>(t.keySet());
        ids.sort((a, b) -> {
            int[] x = t.get(a), y = t.get(b);
            double wx = x[0] + x[1] == 0 ? 0 : x[0] / (double) (x[0] + x[1]), wy = y[0] + y[1] == 0 ? 0 : y[0] / (double) (y[0] + y[1]);
            if (wx != wy) return Double.compare(wy, wx);
            return Integer.compare(y[2] - y[3], x[2] - x[3]);
        });
        JSONArray a = new JSONArray();
        Map<String, Integer> pos = new HashMap<>();
        List<String> order = new ArrayList<>(groups);
        order.sort(null);
        for (String g : order) {
            for (int id : ids) {
                Team x = SportsData.teams.get(id);
                if (!x.group.equals(g)) continue;
                int[] v = t.get(id);
                int p = pos.merge(g, 1, Integer::sum);
                a.put(o("team", o("name", x.name, "standard_name", x.standardName, "sb_name", x.sbName),
                        "position", p, "win_count", v[0], "draw_count", 0, "lose_count", v[1], "jinqiu", v[2],
                        "shiqiu", v[3], "jingshengqiu", v[2] - v[3], "jifen", 2 * v[0] + v[1], "trend", v[4],
                        "title", g.isEmpty() ? l.shortName : g));
            }
        }
        return o("status", 200, "is_multiview", groups.size() > 1 ? 1 : 0, "has_jinqiu_data", 1,
                "has_jingshengqiu_data", 1, "teams", a);
    }

    private static void tally(int[] v, int own, int other) {
        if (v == null) return;
        boolean win = own > other;
        v[win ? 0 : 1]++;
        v[2] += own;
        v[3] += other;
        v[4] = win ? (v[4] > 0 ? v[4] + 1 : 1) : (v[4] < 0 ? v[4] - 1 : -1);
    }

    private static JSONObject subscribe(Req r, Map<Integer, Set<Integer>> m, boolean exists, boolean on) {
        User u = r.user();
        if (u == null) return UserApi.needLogin();
        if (!exists) return err("NOT_FOUND");
        if (on) set(m, u).add(r.i("subscribe_id", 0)); else set(m, u).remove(r.i("subscribe_id", 0));
        return ok();
    }

    // ---- race chat ----

    /** A race comment as CommentInfo reads it (the replied-to comment nests, two levels are read). */
    static JSONObject commentJson(RaceComment c, User viewer, int depth) throws Exception {
        User a = Store.I.userById(c.userId);
        JSONObject j = o("id", c.id, "race_id", c.raceId, "dongtai_id", 0, "reply_to", c.replyTo,
                "floor", floor(c), "comment", c.deleted != 0 ? "" : c.text, "is_deleted", c.deleted,
                "add_time", Store.shown(c.addTime), "race_status", c.raceStatus, "race_score", c.raceScore,
                "type_id", c.typeId, "user", a == null ? o("user_id", c.userId) : Store.I.userBrief(a, viewer));
        JSONArray at = new JSONArray();
        for (int id : c.atIds) {
            User x = Store.I.userById(id);
            if (x != null) at.put(o("user_id", x.id, "username", x.username));
        }
        j.put("at_users", at);
        if (c.typeId == 3) {
            JSONObject hb = HongBaoApi.json(c.hongbaoId, viewer);
            if (hb != null) j.put("hongbao", hb);
        }
        RaceComment to = comments.get(c.replyTo);
        if (to != null && depth < 3) j.put("reply_to_comment", commentJson(to, viewer, depth + 1));
        return j;
    }

    private static int floor(RaceComment c) {
        int n = 0;
        for (RaceComment x : comments.values()) {
            if (x.raceId == c.raceId) n++;
            if (x == c) break;
        }
        return n;
    }

    /** Newest first, without the viewer's blocked users; following 1: people the viewer follows; view_user_id: one
     *  user; min_comment_id: the page after that comment (else page/per_page). hongbao_comment: the newest red
     *  packet still open. */
    private static JSONObject comments(Req r) throws Exception {
        User u = r.user();
        Race x = SportsData.races.get(r.i("race_id", 0));
        if (x == null) return err("RACE_DELETED");
        List<RaceComment> list = new ArrayList<>();
        RaceComment open = null;
        for (RaceComment c : comments.values()) {
            if (c.raceId != x.id || c.deleted != 0) continue;
            if (c.typeId == 3 && HongBaoApi.open(c.hongbaoId)) open = c;
            if (r.i("view_user_id", 0) > 0 && c.userId != r.i("view_user_id", 0)) continue;
            if (u != null && u.blocked.contains(c.userId)) continue;
            if (r.i("following", 0) == 1 && (u == null || !u.following.contains(c.userId))) continue;
            list.add(0, c);
        }
        List<RaceComment> page;
        int min = r.i("min_comment_id", 0);
        if (min > 0) {
            page = new ArrayList<>();
            for (RaceComment c : list) if (c.id < min && page.size() < Math.max(1, r.i("per_page", 20))) page.add(c);
        } else {
            page = UserApi.page(list, r, 20);
        }
        JSONArray a = new JSONArray();
        for (RaceComment c : page) a.put(commentJson(c, u, 1));
        JSONObject res = o("status", 200, "total", list.size(), "comments", a);
        if (open != null) res.put("hongbao_comment", commentJson(open, u, 1));
        return res;
    }

    private static JSONObject commentsWithRace(List<RaceComment> list, Req r, User u) throws Exception {
        JSONArray a = new JSONArray();
        for (RaceComment c : UserApi.page(list, r, 20)) {
            JSONObject j = commentJson(c, u, 1);
            j.put("race", raceBrief(SportsData.races.get(c.raceId)));
            a.put(j);
        }
        return o("status", 200, "total", list.size(), "comments", a);
    }

    /** {id, league{id, name, short_name}, host{id, name}, guest{id, name}} as notifications and comment lists read it. */
    static JSONObject raceBrief(Race x) {
        League l = SportsData.leagues.get(x.leagueId);
        return o("id", x.id, "league", o("id", l.id, "name", l.name, "short_name", l.shortName),
                "host", o("id", x.hostId, "name", SportsData.teams.get(x.hostId).name),
                "guest", o("id", x.guestId, "name", SportsData.teams.get(x.guestId).name));
    }

    private static JSONObject postComment(Req r) throws Exception {
        User u = r.user();
        if (u == null) return UserApi.needLogin();
        Race x = SportsData.races.get(r.i("race_id", 0));
        if (x == null) return err("RACE_DELETED");
        if (x.closed == 1 || x.noComments == 1) return err("COMMENT_CLOSED");
        String text = r.s("comment").trim();
        if (text.isEmpty()) return err("COMMENT_EMPTY");
        RaceComment to = comments.get(r.i("reply_to", 0));
        if (r.i("reply_to", 0) > 0 && (to == null || to.raceId != x.id)) return err("COMMENT_NOT_FOUND");
        RaceComment c = addComment(x, u, text, 0, 0, Store.now());
        c.replyTo = to == null ? 0 : to.id;
        for (String s : r.s("at_ids").split(",")) {
            try {
                int id = Integer.parseInt(s.trim());
                if (Store.I.userById(id) != null && !c.atIds.contains(id)) c.atIds.add(id);
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        Store.I.count(u, "post_comment");
        JSONObject shown = commentJson(c, null, 1);
        if (to != null && to.userId != u.id) {
            Store.I.addNotification(Store.I.userById(to.userId), "comment", "race_comment",
                    o("from_user_id", u.id, "comment", shown, "race", raceBrief(x)));
        }
        for (int id : c.atIds) {
            if (id != u.id) {
                Store.I.addNotification(Store.I.userById(id), "at", "race_comment",
                        o("from_user_id", u.id, "comment", shown, "race", raceBrief(x)));
            }
        }
        if (r.i("sync_to_dongtai", 0) == 1) {
            Store.Post p = Store.I.addPost(u, "", text, "bk_race_comment");
            p.raceId = x.id;
            p.atIds.addAll(c.atIds);
            p.comment = o("id", c.id, "is_deleted", 0, "race_id", x.id, "reply_to", c.replyTo, "comment", text,
                    "race_status", c.raceStatus, "race_score", c.raceScore, "add_time", Store.shown(c.addTime),
                    "race", SportsData.raceJson(x, null));
            Store.I.count(u, "post_dongtai");
        }
        int added = UserApi.task(u, "comment_race");
        return o("status", 200, "jifen", u.jifen, "jifen_added", added);
    }
}
