package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Backend stand-in (test scope): the app's server, in-process on 127.0.0.1:18089 (the string resource
 * postUrl_lanqiu points here). Routes each path the net/Request_* classes call to the module that answers it;
 * every answer is a JSON object with an int "status" (200 = success) and an "error" text otherwise.
 * The port binds once per JVM. Each Robolectric sandbox loads its own copy of these classes, so start()
 * points the one server at the calling sandbox's routes and Store (the hand-over goes through a JDK logger,
 * the only kind of object all sandboxes share).
 */
public final class Backend {

    public static final int PORT = 18089;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    public interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    private static final Map<String, Handler> routes = new HashMap<>();
    private static final Logger HOLDER = Logger.getLogger("backend.stand-in");
    private static HttpHandler handler;

    private Backend() {
    }

    /** Starts the server once per JVM (idempotent, thread-safe) and makes it answer from this sandbox's state. */
    public static synchronized void start() {
        if (handler == null) {
            UserApi.register();
            CommunityApi.register();
            SportsApi.register();
            QuizApi.register();
            AppApi.register();
            HongBaoApi.register();
            handler = Backend::serve;
        }
        synchronized (HOLDER) {
            Object[][] box = new Object[1][];
            java.util.logging.LogRecord rec = new java.util.logging.LogRecord(java.util.logging.Level.OFF, "");
            rec.setParameters(new Object[]{box});
            if (HOLDER.getFilter() != null) HOLDER.getFilter().isLoggable(rec);
            Object[] shared = box[0];
            if (shared == null) {
                HttpServer srv;
                try {
                    srv = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                } catch (BindException e) {
                    return; // another process holds the port
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                srv.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                srv.start();
                Object[] s = {srv, null};
                HOLDER.setFilter(r -> {
                    Object[] p = r.getParameters();
                    if (p != null && p.length == 1 && p[0] instanceof Object[][]) ((Object[][]) p[0])[0] = s;
                    return false;
                });
                shared = s;
            }
            if (shared[1] != handler) {
                HttpServer srv = (HttpServer) shared[0];
                if (shared[1] != null) srv.removeContext("/");
                srv.createContext("/", handler);
                shared[1] = handler;
            }
        }
    }

    /** path without leading slash, as the request classes write it; a trailing "/" is ignored when matching. */
    public static void route(String path, Handler h) {
        routes.put(trim(path), h);
    }

    public static JSONObject ok() {
        return o("status", 200);
    }

    public static JSONObject err(String error) {
        return err(400, error);
    }

    public static JSONObject err(int status, String error) {
        return o("status", status, "error", error);
    }

    /** A JSON object from key, value pairs (a null value leaves the key out). */
    public static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return j;
    }

    private static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static void serve(HttpExchange ex) {
        try {
            String path = trim(ex.getRequestURI().getPath());
            byte[] out;
            String type = "application/json; charset=utf-8";
            if (path.startsWith("photo/")) {
                byte[] b = null;
                try {
                    synchronized (Store.I) {
                        b = Store.I.photos.get(Integer.parseInt(path.substring(6)));
                    }
                } catch (NumberFormatException e) {
                    // not a photo id
                }
                if (b == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                out = b;
                type = "image/png";
            } else if (path.startsWith("download/") && path.endsWith(".apk")) {
                out = new byte[22]; // the release's package: an empty zip (its end record only)
                out[0] = 'P'; out[1] = 'K'; out[2] = 5; out[3] = 6;
                type = "application/vnd.android.package-archive";
            } else {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try (InputStream in = ex.getRequestBody()) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) bos.write(b, 0, n);
                }
                Req r = new Req(path, ex.getRequestMethod(), ex.getRequestURI().getRawQuery(),
                        bos.toString(StandardCharsets.UTF_8.name()));
                String v = ex.getRequestHeaders().getFirst("X-APP-VERSION");
                if (v != null) r.version = v;
                Handler h = routes.get(path);
                JSONObject res;
                if (h == null) {
                    System.err.println("backend stand-in: unknown path " + ex.getRequestMethod() + " /" + path);
                    res = err(404, "NOT_FOUND");
                } else {
                    try {
                        synchronized (Store.I) {
                            res = h.handle(r);
                        }
                    } catch (Exception e) {
                        System.err.println("backend stand-in: /" + path + " failed");
                        e.printStackTrace();
                        res = err(500, "SERVER_ERROR");
                    }
                }
                out = res.toString().getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }
}
