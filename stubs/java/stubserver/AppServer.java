// Stand-in for the app's own server (the maker's, not available here): a small working
// replacement on the JDK's com.sun.net.httpserver.HttpServer, bound to loopback. It serves the
// paths that ApiService and the update check call, from state it keeps: the app config, VIP
// packages, pay ways and update entry are read from the data file stubserver/config.json; SMS
// codes, users, orders and reports are kept in memory as requests arrive. Replies use the
// envelope {"code":0,"msg":"...","data":...}; code 1 is a refusal. It also stands in for the
// billing hosts (settings pay.api.url, pay.query.url and pay.url): /http/pay gives the order info
// each pay leg reads, built from the request, and /http/order-query answers every order as not
// paid, since nothing here pays.
// Tests: start(port) / stop() and the methods below; main runs it on the port of the setting
// api.base.url (default http://localhost:8089/, as R.string.api_base_url).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers every path from one catch-all handler on a loopback HttpServer, with replies built from
 * config.json data and from in-memory maps and lists. start reloads that data and clears all
 * recorded state, so setConfig and setUpdate must follow it, or they change data that the next
 * start discards. A request under /http/ is logged with its path before it is routed. Each reply
 * is written once by send, and any exception becomes a 500 carrying the exception text. An SMS
 * code works for one login only, and a user is created the first time its userCode is seen.
 */
public class AppServer {

    private static HttpServer server;
    /** config, packages, payWays, update (from config.json) */
    private static JsonObject data;
    private static byte[] apk;
    private static int orderCount;
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private static final List<JsonObject> orders = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> ecpmReports = Collections.synchronizedList(new ArrayList<>());
    private static final List<Map<String, String>> billingRequests = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : URI.create(System.getProperty("api.base.url", "http://localhost:8089/")).getPort();
        System.out.println("app server on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + start(port));
    }

    /**
     * Starts with fresh state on the loopback port (0 = any free port) and returns the port.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        try (InputStream in = AppServer.class.getResourceAsStream("config.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        apk = null;
        codes.clear();
        users.clear();
        orders.clear();
        feedbacks.clear();
        ecpmReports.clear();
        billingRequests.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", AppServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Changes one app-config value (isOpenRecharge, isOpenAd, isSmsLogin, kaiping, reward, chaping). */
    public static void setConfig(String key, String value) {
        data.getAsJsonObject("config").addProperty(key, value);
    }

    /** The last SMS code issued for this number and not yet used, or null. */
    public static String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Publishes a version (e.g. "1.0.1") whose package the download path serves. */
    public static void setUpdate(String version, String description, byte[] apkBytes) {
        JsonObject update = data.getAsJsonObject("update");
        update.addProperty("currentVersion", version);
        update.addProperty("updateDescription", description);
        apk = apkBytes;
    }

    public static List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public static List<String> ecpmReports() {
        return new ArrayList<>(ecpmReports);
    }

    /** The billing requests so far (/http/pay, /http/order-query): their query parameters and "path". */
    public static List<Map<String, String>> billingRequests() {
        return new ArrayList<>(billingRequests);
    }

    /** The orders created so far (orderNo, money, userCode, payPriceId, payWayId, paid), as JSON. */
    public static List<String> orders() {
        List<String> list = new ArrayList<>();
        for (JsonObject order : orders.toArray(new JsonObject[0])) {
            list.add(order.toString());
        }
        return list;
    }

    private static JsonObject user(String userCode) {
        return users.computeIfAbsent(userCode, code -> {
            JsonObject user = new JsonObject();
            user.addProperty("id", users.size() + 1);
            user.addProperty("isLogin", 0);
            user.addProperty("nickName", "");
            user.addProperty("mobile", "");
            user.addProperty("vipType", 0);
            user.addProperty("vipTime", "");
            user.addProperty("vipIsValid", 0);
            return user;
        });
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestURI().getPath().startsWith("/http/")) {
                query.put("path", exchange.getRequestURI().getPath());
                billingRequests.add(query);
            }
            String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject in = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            switch (exchange.getRequestURI().getPath()) {
                case "/api/app/getConfig":
                    ok(exchange, data.get("config"));
                    break;
                case "/api/user/sendAppVerifyCode": {
                    String mobile = query.get("mobile");
                    if (mobile == null || mobile.isEmpty()) {
                        fail(exchange, "手机号不能为空");
                        break;
                    }
                    codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                    ok(exchange, null);
                    break;
                }
                case "/api/user/loginByMobile": {
                    String mobile = text(in, "mobile");
                    String code = codes.get(mobile);
                    if (code == null || !code.equals(text(in, "verifyCode"))) {
                        fail(exchange, "验证码错误");
                        break;
                    }
                    codes.remove(mobile);
                    JsonObject user = user(text(in, "userCode"));
                    user.addProperty("mobile", mobile);
                    user.addProperty("isLogin", 1);
                    ok(exchange, user);
                    break;
                }
                case "/api/user/loginByUserCode": {
                    String userCode = text(in, "userCode");
                    if (userCode.isEmpty()) {
                        fail(exchange, "缺少用户码");
                        break;
                    }
                    JsonObject user = user(userCode);
                    if (!text(in, "nickName").isEmpty()) {
                        user.addProperty("nickName", text(in, "nickName"));
                    }
                    if (!text(in, "mobile").isEmpty()) {
                        user.addProperty("mobile", text(in, "mobile"));
                    }
                    user.addProperty("isLogin", 1);
                    ok(exchange, user);
                    break;
                }
                case "/api/pay/getVipPackages": {
                    JsonObject packages = new JsonObject();
                    packages.add("packages", data.get("packages"));
                    packages.add("payWays", data.get("payWays"));
                    ok(exchange, packages);
                    break;
                }
                case "/api/pay/createPayOrder": {
                    JsonObject buyPackage = byId(data.getAsJsonArray("packages"), query.get("payPriceId"));
                    if (buyPackage == null || byId(data.getAsJsonArray("payWays"), query.get("payWayId")) == null) {
                        fail(exchange, "套餐或支付方式不存在");
                        break;
                    }
                    JsonObject order = new JsonObject();
                    synchronized (AppServer.class) {
                        order.addProperty("orderNo", "WM" + System.currentTimeMillis() + (++orderCount));
                    }
                    order.addProperty("money", buyPackage.get("discountPrice").getAsInt());
                    order.addProperty("userCode", exchange.getRequestHeaders().getFirst("userCode"));
                    order.addProperty("payPriceId", query.get("payPriceId"));
                    order.addProperty("payWayId", query.get("payWayId"));
                    order.addProperty("paid", false);
                    orders.add(order);
                    ok(exchange, order);
                    break;
                }
                case "/api/user/feedback":
                    feedbacks.add(body);
                    ok(exchange, null);
                    break;
                case "/api/ad/reportEcpm":
                    ecpmReports.add(body);
                    ok(exchange, null);
                    break;
                case "/api/user/submitFlows":
                    ok(exchange, null);
                    break;
                case "/api/app/checkUpdate": {
                    JsonObject update = data.getAsJsonObject("update").deepCopy();
                    update.addProperty("downloadUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/app/download");
                    ok(exchange, update);
                    break;
                }
                case "/http/pay": {
                    JsonObject pay = new JsonObject();
                    if ("alipay".equals(query.get("provider"))) {
                        pay.addProperty("orderInfo", "out_trade_no=" + URLEncoder.encode(query.get("outTradeNo"), "UTF-8")
                                + "&total_amount=" + new BigDecimal(query.get("totalFee")).movePointLeft(2)
                                + "&subject=" + URLEncoder.encode(query.get("subject"), "UTF-8"));
                    } else if ("wxpay".equals(query.get("provider"))) {
                        JsonObject orderInfo = new JsonObject();
                        orderInfo.addProperty("package", "prepay_id=wx" + query.get("outTradeNo"));
                        pay.add("orderInfo", orderInfo);
                    } else {
                        send(exchange, 400, "text/plain;charset=UTF-8", "不支持的支付方式".getBytes(StandardCharsets.UTF_8));
                        break;
                    }
                    json(exchange, pay);
                    break;
                }
                case "/http/order-query":
                    // Alipay's caller reads the trade status; WeChat's takes any answer as paid, so
                    // its unpaid order is a failed query
                    if ("alipay".equals(query.get("provider"))) {
                        JsonObject trade = new JsonObject();
                        trade.addProperty("out_trade_no", query.get("outTradeNo"));
                        trade.addProperty("trade_status", "WAIT_BUYER_PAY");
                        json(exchange, trade);
                    } else {
                        send(exchange, 402, "text/plain;charset=UTF-8", "订单未支付".getBytes(StandardCharsets.UTF_8));
                    }
                    break;
                case "/app/download":
                    if (apk == null) {
                        send(exchange, 404, "text/plain", "no package".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, "application/vnd.android.package-archive", apk);
                    }
                    break;
                default:
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    break;
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject byId(JsonArray array, String id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void ok(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "success");
        reply.add("data", data);
        json(exchange, reply);
    }

    private static void fail(HttpExchange exchange, String msg) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", msg);
        json(exchange, reply);
    }

    private static void json(HttpExchange exchange, JsonElement reply) throws IOException {
        send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
