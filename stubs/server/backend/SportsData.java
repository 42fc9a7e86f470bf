package backend;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Backend.o;

/**
 * Backend stand-in (test scope): the sports data, loaded from the class-path resource /backend/sports.json
 * (countries, leagues, teams, races), and what a race is at a given moment — not started, live (quarter, running
 * clock, quarter scores so far) or finished — its odds history and live stats, all computed from its start time.
 * Race times in the file are relative (minutes from the moment the data is loaded, or days from today + a time of
 * day in the device's zone), so the lists are never empty. The sports state (this data, comments, favourites,
 * subscriptions, red packets, quizzes, orders) starts again whenever Store.reset() has run (see sync()).
 */
final class SportsData {

    static final class Country {
        int id, continentId;
        String name, initial, twName, twInitial, enName, enInitial;
    }

    static final class League {
        int id, countryId, hot, important, qMin;
        String name, shortName, standardName, sbName, initial, twName, twInitial, enName, enInitial;
    }

    static final class Team {
        int id, leagueId;
        String name, standardName, sbName, initial, group;
    }

    static final class Race {
        int id, leagueId, hostId, guestId, lvc, hb, graph, closed, noComments;
        long start;
        /** Points per quarter (4 quarters + overtime) the race will have scored when it ends. */
        final int[] h = new int[5], g = new int[5];
        double rf, dx, rf2, dx2;
    }

    /** What a race is at one moment. */
    static final class State {
        String status = "未";
        int md, tm, ts, tt, ml = 4;
        /** Points per quarter so far. */
        final int[] h = new int[5], g = new int[5];
        /** Game seconds played, game seconds of the quarter played, length of the current quarter. */
        int played, qPlayed, qLen;
        boolean started, live, done;

        int hostPoints() {
            return h[0] + h[1] + h[2] + h[3] + h[4];
        }

        int guestPoints() {
            return g[0] + g[1] + g[2] + g[3] + g[4];
        }
    }

    /** One odds quote: kind 0 full game, 1 first half, 2 one quarter (qNum). */
    static final class Pt {
        long t;
        int kind, qNum, slot, passed, hp, gp;
        double rf, rfH, rfG, dx, up, low, hw, gw;
    }

    static JSONObject data;
    static final Map<Integer, Country> countries = new LinkedHashMap<>();
    static final Map<Integer, League> leagues = new LinkedHashMap<>();
    static final Map<Integer, Team> teams = new LinkedHashMap<>();
    static final Map<Integer, Race> races = new LinkedHashMap<>();
    /** The Store generation this state belongs to: the first user object (Store.reset() makes new ones). */
    private static Object epoch;

    private SportsData() {
    }

    /** Registers a path whose handler first brings the sports state up to date with the Store. */
    static void route(String path, Backend.Handler h) {
        Backend.route(path, r -> {
            sync();
            return h.handle(r);
        });
    }

    /** After Store.reset() (new user objects) the sports state starts again from its data file; quizzes whose race has
     *  ended are settled. */
    static void sync() {
        Object first = Store.I.users.isEmpty() ? null : Store.I.users.values().iterator().next();
        if (data == null || first != epoch) {
            epoch = first;
            try {
                load();
                SportsApi.clear();
                HongBaoApi.clear();
                QuizApi.clear();
                AppApi.clear();
            } catch (Exception e) {
                throw new IllegalStateException("backend/sports.json: " + e, e);
            }
        }
        QuizApi.settle();
    }

    private static void load() throws Exception {
        try (InputStream in = SportsData.class.getResourceAsStream("/backend/sports.json")) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) bos.write(b, 0, n);
            data = new JSONObject(new String(bos.toByteArray(), StandardCharsets.UTF_8));
        }
        countries.clear();
        leagues.clear();
        teams.clear();
        races.clear();
        JSONArray a = data.getJSONArray("countries");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Country c = new Country();
            c.id = j.getInt("id");
            c.continentId = j.getInt("continent_id");
            c.name = j.getString("name");
            c.initial = j.getString("initial");
            c.twName = j.optString("tw_name");
            c.twInitial = j.optString("tw_initial");
            c.enName = j.optString("en_name");
            c.enInitial = j.optString("en_initial");
            countries.put(c.id, c);
        }
        a = data.getJSONArray("leagues");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            League l = new League();
            l.id = j.getInt("id");
            l.countryId = j.getInt("country_id");
            l.name = j.getString("name");
            l.shortName = j.getString("short_name");
            l.standardName = j.optString("standard_name");
            l.sbName = j.optString("sb_name");
            l.initial = j.getString("initial");
            l.twName = j.optString("tw_name");
            l.twInitial = j.optString("tw_initial");
            l.enName = j.optString("en_name");
            l.enInitial = j.optString("en_initial");
            l.hot = j.optInt("hot");
            l.important = j.optInt("important");
            l.qMin = j.optInt("q_min", 10);
            leagues.put(l.id, l);
        }
        a = data.getJSONArray("teams");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Team t = new Team();
            t.id = j.getInt("id");
            t.leagueId = j.getInt("league_id");
            t.name = j.getString("name");
            t.standardName = j.optString("standard_name");
            t.sbName = j.optString("sb_name");
            t.initial = j.getString("initial");
            t.group = j.optString("group");
            teams.put(t.id, t);
        }
        long now = Store.now();
        ZoneId zone = ZoneId.systemDefault();
        a = data.getJSONArray("races");
        for (int i = 0; i < a.length(); i++) {
            JSONObject j = a.getJSONObject(i);
            Race r = new Race();
            r.id = j.getInt("id");
            r.leagueId = j.getInt("league_id");
            r.hostId = j.getInt("host_id");
            r.guestId = j.getInt("guest_id");
            if (j.has("min")) {
                r.start = now + j.getLong("min") * 60;
            } else {
                r.start = LocalDate.now(zone).plusDays(j.getInt("day")).atTime(LocalTime.parse(j.getString("hm")))
                        .atZone(zone).toEpochSecond();
            }
            r.rf = j.getDouble("rf");
            r.dx = j.getDouble("dx");
            r.rf2 = j.optDouble("rf2", r.rf);
            r.dx2 = j.optDouble("dx2", r.dx);
            r.lvc = j.optInt("lvc");
            r.hb = j.optInt("hb");
            r.graph = j.optInt("graph");
            r.closed = j.optInt("closed");
            r.noComments = j.optInt("no_comments");
            if (j.has("h")) {
                for (int q = 0; q < j.getJSONArray("h").length(); q++) r.h[q] = j.getJSONArray("h").getInt(q);
                for (int q = 0; q < j.getJSONArray("g").length(); q++) r.g[q] = j.getJSONArray("g").getInt(q);
            } else {
                // no score in the file: the race plays out its closing lines (host wins by -rf2 of dx2 points)
                int host = (int) Math.round((r.dx2 - r.rf2) / 2), guest = (int) Math.round((r.dx2 + r.rf2) / 2);
                if (host == guest) host++;
                for (int q = 0, sum = 0; q < 4; q++) {
                    int d = q < 3 ? (r.id + q) % 3 - 1 : -sum;
                    sum += d;
                    r.h[q] = host / 4 + (q == 3 ? host % 4 : 0) + d;
                    r.g[q] = guest / 4 + (q == 3 ? guest % 4 : 0) - d;
                }
            }
            int ht = 0, gt = 0;
            for (int q = 0; q < 4; q++) {
                ht += r.h[q];
                gt += r.g[q];
            }
            if (ht == gt && r.h[4] == r.g[4]) throw new IllegalStateException("sports.json: race " + r.id + " ends level");
            races.put(r.id, r);
        }
    }

    // ---- race state ----

    static boolean hasOt(Race r) {
        int ht = r.h[0] + r.h[1] + r.h[2] + r.h[3], gt = r.g[0] + r.g[1] + r.g[2] + r.g[3];
        return ht == gt;
    }

    /** Break after quarter q (seconds): 5 minutes at half time, 2 otherwise. */
    private static int pause(int q) {
        return q == 2 ? 300 : 120;
    }

    /** Wall-clock seconds from tip-off to the final whistle (play runs in real time). */
    static long duration(Race r) {
        int q = leagues.get(r.leagueId).qMin * 60;
        long d = 4L * q + pause(1) + pause(2) + pause(3);
        if (hasOt(r)) d += pause(4) + 300;
        return d;
    }

    static long end(Race r) {
        return r.start + duration(r);
    }

    /** The race at time `now`: status "未" before tip-off, "1".."4"/"OT" during a quarter and the break after it,
     *  "半" at half time, "全" when finished; ss (tm:ts = clock left, md = quarter, tt = 3 playing, 1 quarter
     *  break, 2 half time, 6 finished; ml = 4 quarters) and the points of each quarter so far. */
    static State state(Race r, long now) {
        State s = new State();
        long e = now - r.start;
        if (e < 0) return s;
        s.started = true;
        int qLen = leagues.get(r.leagueId).qMin * 60;
        int nq = hasOt(r) ? 5 : 4;
        long t = 0;
        for (int q = 1; q <= nq; q++) {
            int len = q <= 4 ? qLen : 300;
            s.md = q;
            s.qLen = len;
            if (e < t + len) {
                int p = (int) (e - t);
                s.h[q - 1] = r.h[q - 1] * p / len;
                s.g[q - 1] = r.g[q - 1] * p / len;
                s.played += p;
                s.qPlayed = p;
                s.tm = (len - p) / 60;
                s.ts = (len - p) % 60;
                s.tt = 3;
                s.status = q <= 4 ? String.valueOf(q) : "OT";
                s.live = true;
                return s;
            }
            t += len;
            s.played += len;
            s.qPlayed = len;
            s.h[q - 1] = r.h[q - 1];
            s.g[q - 1] = r.g[q - 1];
            if (q < nq) {
                if (e < t + pause(q)) {
                    s.tt = q == 2 ? 2 : 1;
                    s.status = q == 2 ? "半" : String.valueOf(q);
                    s.live = true;
                    return s;
                }
                t += pause(q);
            }
        }
        s.status = "全";
        s.tt = 6;
        s.done = true;
        return s;
    }

    static State state(Race r) {
        return state(r, Store.now());
    }

    // ---- odds ----

    private static double half(double x) {
        return Math.floor(x) + 0.5;
    }

    private static double r2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    /** A quote from an expected host margin e and an expected total t: lines on .5, prices leaning to the side
     *  the expectation favours, win prices from the margin. */
    private static Pt quote(long time, int kind, double e, double total) {
        Pt p = new Pt();
        p.t = time;
        p.kind = kind;
        double line = half(e);
        p.rf = -line;
        p.rfH = r2(1.90 - (e - line) * 0.2);
        p.rfG = r2(3.80 - p.rfH);
        p.dx = half(total);
        p.up = r2(1.90 - (total - p.dx) * 0.2);
        p.low = r2(3.80 - p.up);
        double ph = 1 / (1 + Math.exp(-e / (kind == 0 ? 6.0 : kind == 1 ? 4.0 : 3.0)));
        p.hw = r2(Math.min(15, Math.max(1.01, 0.94 / ph)));
        p.gw = r2(Math.min(15, Math.max(1.01, 0.94 / (1 - ph))));
        return p;
    }

    private static void score(Pt p, State s) {
        p.slot = s.md;
        p.passed = s.played;
        p.hp = s.hostPoints();
        p.gp = s.guestPoints();
    }

    /** Every quote of the race up to `now`, oldest first: the opening lines a day before, the closing lines two
     *  hours before, then in play every four minutes (full game; first half until half time; the current
     *  quarter), each repricing the margin and total still expected from the score so far. */
    static List<Pt> odds(Race r, long now) {
        List<Pt> list = new ArrayList<>();
        long open = r.start - 86400, close = r.start - 7200;
        if (open <= now) {
            list.add(quote(open, 0, -r.rf, r.dx));
            list.add(quote(open, 1, -r.rf / 2, r.dx / 2));
            Pt q = quote(open, 2, -r.rf / 4, r.dx / 4);
            q.qNum = 1;
            list.add(q);
        }
        if (close <= now && (r.rf2 != r.rf || r.dx2 != r.dx)) {
            list.add(quote(close, 0, -r.rf2, r.dx2));
            list.add(quote(close, 1, -r.rf2 / 2, r.dx2 / 2));
        }
        int qLen = leagues.get(r.leagueId).qMin * 60;
        long last = Math.min(now, end(r));
        for (long t = r.start + 240; t <= last; t += 240) {
            State s = state(r, t);
            if (!s.live) break;
            double left = Math.max(0, 4 * qLen - s.played) / (4.0 * qLen);
            Pt f = quote(t, 0, s.hostPoints() - s.guestPoints() - r.rf2 * left,
                    s.hostPoints() + s.guestPoints() + r.dx2 * left);
            score(f, s);
            list.add(f);
            if (s.played < 2 * qLen) {
                double hl = (2 * qLen - s.played) / (2.0 * qLen);
                Pt h = quote(t, 1, s.h[0] + s.h[1] - s.g[0] - s.g[1] - r.rf2 / 2 * hl,
                        s.h[0] + s.h[1] + s.g[0] + s.g[1] + r.dx2 / 2 * hl);
                score(h, s);
                list.add(h);
            }
            if (s.tt == 3) {
                int i = s.md - 1;
                double ql = (s.qLen - s.qPlayed) / (double) s.qLen;
                Pt q = quote(t, 2, s.h[i] - s.g[i] - r.rf2 / 4 * ql, s.h[i] + s.g[i] + r.dx2 / 4 * ql);
                q.qNum = s.md;
                score(q, s);
                list.add(q);
            }
        }
        return list;
    }

    /** The latest quote of a kind (the current lines), or null. */
    static Pt latest(List<Pt> odds, int kind) {
        Pt p = null;
        for (Pt x : odds) if (x.kind == kind) p = x;
        return p;
    }

    static Pt first(List<Pt> odds, int kind) {
        for (Pt x : odds) if (x.kind == kind) return x;
        return null;
    }

    /** A line as the app shows it: "-3.5", "221.5". */
    static String line(double x) {
        return x == Math.rint(x) ? String.valueOf((long) x) : String.valueOf(x);
    }

    /** PanKou16: the full-game and first-half lines and prices. */
    static JSONObject panKou(Pt f, Pt h) {
        JSONObject j = new JSONObject();
        try {
            for (Object[] x : new Object[][]{{"", f}, {"half_", h}}) {
                String p = (String) x[0];
                Pt q = (Pt) x[1];
                if (q == null) continue;
                j.put(p + "rangfen_handicap", line(q.rf));
                j.put(p + "rangfen_host_sp", q.rfH);
                j.put(p + "rangfen_guest_sp", q.rfG);
                j.put(p + "daxiao_handicap", line(q.dx));
                j.put(p + "daxiao_up_sp", q.up);
                j.put(p + "daxiao_low_sp", q.low);
                j.put(p + "host_sp", q.hw);
                j.put(p + "guest_sp", q.gw);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return j;
    }

    /** The current PanKou16 of a race. */
    static JSONObject currentLines(Race r) {
        List<Pt> odds = odds(r, Store.now());
        return panKou(latest(odds, 0), latest(odds, 1));
    }

    // ---- shapes ----

    static JSONObject q10(int[] h, int[] g) {
        return o("host_q1", h[0], "host_q2", h[1], "host_q3", h[2], "host_q4", h[3], "host_ot", h[4],
                "guest_q1", g[0], "guest_q2", g[1], "guest_q3", g[2], "guest_q4", g[3], "guest_ot", g[4]);
    }

    static JSONObject leagueJson(League l, Store.User viewer) {
        Country c = countries.get(l.countryId);
        return o("id", l.id, "country_id", l.countryId, "name", l.name, "short_name", l.shortName,
                "standard_name", l.standardName, "sb_name", l.sbName, "initial", l.initial,
                "tw_name", l.twName, "tw_initial", l.twInitial, "en_name", l.enName, "en_initial", l.enInitial,
                "country_name", c == null ? "" : c.name, "country_initial", c == null ? "" : c.initial,
                "focus", SportsApi.subscribed(viewer, "league", l.id), "important", l.important,
                "is_zhuanti", 0, "jing_cai", 0, "zu_cai", 0, "bei_dan", 0);
    }

    static JSONObject teamJson(Team t, Store.User viewer) {
        League l = leagues.get(t.leagueId);
        return o("id", t.id, "country_id", l == null ? 0 : l.countryId, "name", t.name, "standard_name",
                t.standardName, "sb_name", t.sbName, "initial", t.initial,
                "focus", SportsApi.subscribed(viewer, "team", t.id));
    }

    /** A race row: the union of RaceL (lists), TBRace (races inside posts) and the race of the race view. */
    static JSONObject raceJson(Race r, Store.User viewer) {
        State s = state(r);
        List<Pt> odds = odds(r, Store.now());
        JSONObject start = panKou(latest(odds, 0), latest(odds, 1));
        int[] zero = new int[5];
        return o("id", r.id, "league_id", r.leagueId, "host_id", r.hostId, "guest_id", r.guestId,
                "status", s.status, "status_num", s.md, "lvc", r.lvc, "rcn", SportsApi.commentCount(r.id),
                "race_time", Store.shown(r.start), "is_faved", SportsApi.faved(viewer, r.id),
                "is_closed", r.closed, "is_reverse_dir", 0,
                "ss", o("tm", s.tm, "ts", s.ts, "md", s.md, "tt", s.tt, "ml", s.ml),
                "league", leagueJson(leagues.get(r.leagueId), viewer),
                "host", teamJson(teams.get(r.hostId), viewer), "guest", teamJson(teams.get(r.guestId), viewer),
                "race_start", start, "race_data", q10(s.h, s.g), "race_end", s.done ? q10(s.h, s.g) : q10(zero, zero),
                "host_points", s.hostPoints(), "guest_points", s.guestPoints(),
                "host_half_points", s.h[0] + s.h[1], "guest_half_points", s.g[0] + s.g[1]);
    }

    /** Live stats of one moment, worked out from the points so far: 3-pointers about 30% of the points, free
     *  throws 17%, the rest 2-pointers; team fouls of the quarter grow through it (bonus from the fifth). */
    static JSONObject racePlus(State s) {
        JSONObject j = new JSONObject();
        int[] pts = {s.hostPoints(), s.guestPoints()};
        int[] ft = new int[2];
        try {
            for (int i = 0; i < 2; i++) {
                String side = i == 0 ? "host_" : "guest_";
                int three = (int) (pts[i] * 0.3 / 3);
                ft[i] = (int) Math.round(pts[i] * 0.17);
                int two = pts[i] - 3 * three - ft[i];
                if (two % 2 != 0) {
                    ft[i]++;
                    two--;
                }
                j.put(side + "3points", three);
                j.put(side + "2points", Math.max(0, two / 2));
                j.put(side + "freethrow", ft[i]);
            }
            for (int i = 0; i < 2; i++) {
                String side = i == 0 ? "host_" : "guest_";
                int quarterFouls = s.done || s.qLen == 0 ? 0 : Math.min(6, s.qPlayed * (6 - i) / s.qLen);
                j.put(side + "foul", quarterFouls);
                j.put(side + "bonus", quarterFouls >= 5 ? 1 : 0);
                j.put(side + "foul_rate", ft[1 - i] / 2 + 3 * Math.max(0, s.md - 1) + quarterFouls);
                j.put(side + "pause", Math.max(0, s.md - 1) + (s.qLen > 0 && s.qPlayed * 2 > s.qLen ? 1 - i : 0));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return j;
    }
}
