package backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.Store.User;

import static backend.Backend.err;
import static backend.Backend.o;
import static backend.Backend.ok;
import static backend.SportsData.route;

/**
 * Backend stand-in (test scope): the app's own paths — ad slots and pushed banners (from the data file, their
 * pictures small PNGs served by this server), the version check, VIP products, swapping points for a VIP day,
 * coins for points, mall products for coins, and payment: a top-up or VIP order is created pending and credited
 * once, only when the payment provider (the Alipay stand-in, set paid by a test) calls v7/app/alipay_notify.
 * WeChat Pay orders get their request object but are never credited (WeChat is absent).
 */
public final class AppApi {

    static final class Order {
        String trxId, solution, kind, productId = "";
        int userId, coins, days, jifen;
        double rmb;
        boolean paid;
    }

    private static final Map<String, Order> orders = new LinkedHashMap<>();
    /** picture name -> photo id in the Store (the photos are served at Store.photoUrl). */
    private static final Map<String, Integer> images = new HashMap<>();

    private AppApi() {
    }

    static void clear() throws Exception {
        orders.clear();
        images.clear();
        JSONObject colours = SportsData.data.getJSONObject("images");
        for (Iterator<String> it = colours.keys(); it.hasNext(); ) {
            String name = it.next();
            images.put(name, Store.I.addPhoto(png(Integer.parseInt(colours.getString(name).substring(1), 16))));
        }
    }

    /** URL of a picture named in the data file ("" if none). */
    static String image(String name) {
        Integer id = images.get(name);
        return id == null ? "" : Store.photoUrl(id);
    }

    /** The app sending r is older than version.min_version of the data file (it must update: v3/user answers 777). */
    static boolean belowMinVersion(Req r) throws Exception {
        SportsData.sync();
        String min = SportsData.data.getJSONObject("version").optString("min_version", "").replace(".", "");
        return !min.isEmpty() && r.version.matches("\\d+") && Integer.parseInt(r.version) < Integer.parseInt(min);
    }

    /** A new release of the app, as its publisher would put it out (tests): the version check offers newVersion,
     *  and apps older than minVersion must update. Lasts until Store.reset(). */
    public static void release(String newVersion, String minVersion) throws Exception {
        SportsData.sync();
        SportsData.data.getJSONObject("version").put("new_version", newVersion).put("min_version", minVersion);
    }

    public static void register() {
        route("v3/app/check_version", r -> {
            JSONObject v = SportsData.data.getJSONObject("version");
            return o("status", 200, "can_use", belowMinVersion(r) ? 0 : v.getInt("can_use"), "new_version", v.getString("new_version"),
                    "version_message", v.getString("version_message"), "download_url", v.getString("download_url"));
        });
        route("v10/app/ad", r -> {
            JSONArray slots = SportsData.data.getJSONArray("ads"), a = new JSONArray();
            for (int i = 0; i < slots.length(); i++) {
                JSONObject s = slots.getJSONObject(i);
                JSONArray pics = new JSONArray();
                for (int k = 0; k < s.getJSONArray("photo_array").length(); k++) {
                    JSONObject p = new JSONObject(s.getJSONArray("photo_array").getJSONObject(k).toString());
                    p.put("pic", image(p.getString("pic")));
                    pics.put(p);
                }
                a.put(o("str", s.getString("str"), "photo_array", pics));
            }
            return o("status", 200, "ad", a);
        });
        route("v5/app/banners_push", r -> {
            // start_time/end_time are plain epoch seconds (the app compares them with its clock)
            JSONArray list = SportsData.data.getJSONArray("banners"), a = new JSONArray();
            long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            for (int i = 0; i < list.length(); i++) {
                JSONObject b = new JSONObject(list.getJSONObject(i).toString());
                long start = today + b.getInt("start_day") * 86400L, end = today + b.getInt("end_day") * 86400L;
                if (Store.now() > end) continue;
                b.remove("start_day");
                b.remove("end_day");
                b.put("photo", image(b.getString("photo")));
                b.put("start_time", start);
                b.put("end_time", end);
                a.put(b);
            }
            return o("status", 200, "banners", a);
        });
        route("v9/app/vip_products", r -> {
            JSONArray list = SportsData.data.getJSONArray("vip_products"), vips = new JSONArray();
            for (int i = 0; i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                vips.put(o("id", p.getString("id"), "title", p.getString("title"), "amount", p.getString("amount"),
                        "jifen", p.getString("jifen")));
            }
            JSONArray banner = new JSONArray(SportsData.data.getJSONArray("vip_banner").toString());
            for (int i = 0; i < banner.length(); i++) {
                banner.getJSONObject(i).put("image", image(banner.getJSONObject(i).getString("image")));
            }
            return o("status", 200, "vips", vips, "banner", banner);
        });
        route("v3/app/exchange_vip", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            int days = Math.max(1, r.i("days", 1));
            if (UserApi.jifenForVip(u).getInt("jifen_for_vip_can") != 1 || u.jifen < Store.JIFEN_FOR_VIP_PER_DAY * days) {
                return err("CANNOT_EXCHANGE_VIP");
            }
            Store.Txn t = Store.I.addJifen(u, "exchange_vip", -Store.JIFEN_FOR_VIP_PER_DAY * days, "积分兑换VIP");
            u.lastVipExchange = Store.now();
            vip(u, days, t);
            JSONObject res = UserApi.jifenForVip(u);
            res.put("status", 200);
            return res;
        });
        route("v3/app/qiubi2jifen", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            int q = r.i("qiubi", 0);
            if (q <= 0) return err("AMOUNT_INVALID");
            if (Store.I.addTransaction(u, "qiubi2jifen", -q, "球币兑换积分") == null) return err("NOT_ENOUGH_QIUBI");
            Store.I.addJifen(u, "qiubi2jifen", q * SportsData.data.getInt("qiubi_to_jifen"), "球币兑换积分");
            return o("status", 200, "chongzhi_qiubi", u.chongzhi_qiubi, "shouru_qiubi", u.shouru_qiubi, "jifen", u.jifen);
        });
        route("v8/app/exchange_product", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            JSONArray list = SportsData.data.getJSONArray("products");
            for (int i = 0; i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                if (!p.getString("id").equals(r.s("product_id"))) continue;
                if (Store.I.addTransaction(u, "exchange_product", -p.getInt("coin"), p.getString("name")) == null) {
                    return err("NOT_ENOUGH_QIUBI");
                }
                return o("status", 200, "coin", (int) u.coin);
            }
            return err("PRODUCT_NOT_FOUND");
        });
        route("v7/app/alipay_topup", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            int amount = r.i("amount", 0);
            if (amount <= 0 || amount > 100000) return err("AMOUNT_INVALID");
            Order ord = order(u, r.s("solution"), "coin");
            ord.coins = amount;
            ord.rmb = amount;
            return pay(ord, "购买" + amount + "球币");
        });
        route("v7/app/alipay_phurcase", r -> {
            User u = r.user();
            if (u == null) return UserApi.needLogin();
            JSONArray list = SportsData.data.getJSONArray("vip_products");
            for (int i = 0; i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                if (!p.getString("id").equals(r.s("set")) && !(r.s("set").isEmpty() && String.valueOf(p.getInt("days")).equals(r.s("days")))) continue;
                Order ord = order(u, r.s("solution"), "vip");
                ord.productId = p.getString("id");
                ord.days = p.getInt("days");
                ord.jifen = r.i("give_jifen", 0) == 1 ? Integer.parseInt(p.getString("jifen")) : 0;
                ord.rmb = Double.parseDouble(p.getString("amount"));
                JSONObject res = pay(ord, p.getString("title"));
                res.put("rmb", (int) ord.rmb);
                res.put("buy_status", "pending");
                return res;
            }
            return err("PRODUCT_NOT_FOUND");
        });
        route("v7/app/alipay_notify", r -> {
            // the payment provider's call: credits a pending Alipay order once, when the paid sum matches
            Order ord = orders.get(r.s("out_trade_no"));
            // Alipay's own asynchronous notifications carry a sign and sign_type that the
            // receiving server checks. This route reads no signature; it reads only out_trade_no,
            // trade_status and total_fee. Alipay can also report a completed payment as
            // TRADE_FINISHED, but here any status other than TRADE_SUCCESS is answered NOT_PAID.
            if (ord == null || !ord.solution.equals("alipay")) return err("ORDER_NOT_FOUND");
            if (!r.s("trade_status").equals("TRADE_SUCCESS")) return err("NOT_PAID");
            if (Math.abs(r.d("total_fee", -1) - ord.rmb) > 0.001) return err("FEE_MISMATCH");
            if (ord.paid) return ok();
            User u = Store.I.userById(ord.userId);
            if (u == null) return err("USER_NOT_FOUND");
            ord.paid = true;
            if (ord.kind.equals("coin")) {
                Store.I.addTransaction(u, "TOPUP", ord.coins, "购买球币").rmb = (int) Math.round(ord.rmb);
            } else {
                Store.Txn t = Store.I.addTransaction(u, "buy_vip", 0, "购买VIP会员服务");
                t.rmb = (int) Math.round(ord.rmb);
                vip(u, ord.days, t);
                if (ord.jifen > 0) Store.I.addJifen(u, "buy_vip_give_jifen", ord.jifen, "赠送积分");
            }
            return ok();
        });
    }

    /** Extends (or starts) the user's VIP by days and notes the period on the ledger row. */
    private static void vip(User u, int days, Store.Txn t) {
        long from = Math.max(Store.now(), SportsApi.vip(u) ? u.vip_expire_time : 0);
        u.is_vip = 1;
        u.vip_expire_time = from + days * 86400L;
        if (t != null) {
            t.vipFrom = from;
            t.vipTo = u.vip_expire_time;
        }
    }

    private static Order order(User u, String solution, String kind) {
        Order ord = new Order();
        ord.trxId = String.valueOf(Store.now()) + Store.I.nextId();
        ord.userId = u.id;
        ord.solution = solution.equals("alipay") ? "alipay" : "wechatpay";
        ord.kind = kind;
        orders.put(ord.trxId, ord);
        return ord;
    }

    /** The pending order's reply: an Alipay order string, or a WeChat Pay request object. */
    private static JSONObject pay(Order ord, String subject) throws Exception {
        String fee = String.format(java.util.Locale.US, "%.2f", ord.rmb);
        JSONObject res = o("status", 200, "trx_id", ord.trxId, "rmb", ord.rmb);
        if (ord.solution.equals("alipay")) {
            // Alipay's mobile order strings also carry the merchant's partner and service fields
            // and end with a sign and its sign_type. This string holds only the four fields built
            // here, so Alipay's own SDK would not accept it.
            res.put("orderString", "out_trade_no=\"" + ord.trxId + "\"&subject=\"" + subject + "\"&total_fee=\"" + fee
                    + "\"&notify_url=\"" + Backend.BASE + "v7/app/alipay_notify\"");
        } else {
            String nonce = Store.I.randomHex(8), ts = String.valueOf(Store.now());
            String appid = "wx" + Store.md5("dslanqiu").substring(0, 16), partner = "1000000001", prepay = "wx" + ord.trxId;
            // WeChat Pay signs an app payment request by appending "&key=" and the merchant's API
            // key to these sorted fields before the uppercase MD5. Here the MD5 covers the fields
            // alone, so the object is well formed but carries a signature WeChat would reject.
            String sign = Store.md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                    + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
            res.put("orderString", o("appid", appid, "partnerid", partner, "prepayid", prepay, "noncestr", nonce,
                    "timestamp", ts, "package", "Sign=WXPay", "sign", sign));
        }
        return res;
    }

    /** A small solid-colour banner-shaped PNG (64x8, RGB). */
    static byte[] png(int rgb) {
        try {
            int w = 64, h = 8;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            byte[] buf = new byte[1024];
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            d.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
