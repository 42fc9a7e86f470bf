package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Backend stand-in (test scope): one request — its path, method and parameters (query string and form body). */
public final class Req {

    public final String path, method;
    /** The X-APP-VERSION header (the app's version name without dots), "" if absent. */
    public String version = "";
    private final Map<String, String> params = new HashMap<>();

    Req(String path, String method, String query, String body) {
        this.path = path;
        this.method = method;
        parse(query);
        parse(body);
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The parameter, "" if absent. */
    public String s(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    public boolean has(String k) {
        return params.containsKey(k);
    }

    public int i(String k, int def) {
        try {
            return (int) Double.parseDouble(s(k).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public long l(String k, long def) {
        try {
            return Long.parseLong(s(k).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public double d(String k, double def) {
        try {
            return Double.parseDouble(s(k).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The user whose token is s("token"), or null (guest / unknown token). */
    public Store.User user() {
        return Store.I.tokens.get(s("token"));
    }
}
