// Stand-in for the app's backend server: channel info, order info, the free trial, open and share reports,
// SMS-code login, logout and paid orders, kept per device (its DeviceInfo ids) and per login, on loopback.
// Every request is a JSON POST; every answer is {code, msg, data} with code 0 for success.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class BackendServer {

    public static final int BAD_PHONE = 1001, TOO_SOON = 1002, WRONG_CODE = 1003;
    public static final int TRIAL_USED = 2001;
    public static final int NOT_PAID = 3001, NO_ORDER = 3002, NO_PLAN = 3003;
    public static final int NOT_FOUND = 4004;

    static final long TRIAL_MILLIS = 30 * 60 * 1000L, CODE_INTERVAL = 60 * 1000L, DAY = 24 * 60 * 60 * 1000L;
    // the plans on sale: name, price type, price; type 1 never ends, 2 runs a month, 3 a year
    static final Object[][] PLANS = {{"Month", 2, "15"}, {"Year", 3, "68"}, {"Lifetime", 1, "98"}};

    static class Account {
        int pricetype;
        long endtime;
        int opens;
        int shares;
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    public final PayGateway gateway = new PayGateway();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Set<String> trialDevices = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, String> uids = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Random random = new Random();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on loopback; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent to the phone, as its owner would read it. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public synchronized int shares(String device) {
        Account account = accounts.get("d:" + device);
        return account == null ? 0 : account.shares;
    }

    public synchronized boolean isLoggedIn(String token) {
        return tokens.containsKey(token);
    }

    private final Map<String, byte[]> apks = new HashMap<>();

    /** Puts a package's APK for an ABI type (1, 2) up for download at /apk?package=..&type=.. */
    public synchronized void publishApk(String pkg, int type, byte[] apk) {
        apks.put("package=" + pkg + "&type=" + type, apk);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/apk")) {
            byte[] apk;
            synchronized (this) {
                apk = apks.get(exchange.getRequestURI().getQuery());
            }
            exchange.sendResponseHeaders(apk == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, apk == null ? -1 : apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (apk != null) out.write(apk);
            }
            return;
        }
        JsonElement body;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            body = JsonParser.parseReader(in);
        } catch (RuntimeException e) {
            body = null;
        }
        JsonObject request = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        Map<String, Object> answer = new LinkedHashMap<>();
        Object data;
        synchronized (this) {
            try {
                data = answer(exchange.getRequestURI().getPath(), request);
                answer.put("code", 0);
            } catch (Refusal r) {
                data = null;
                answer.put("code", r.code);
            }
        }
        answer.put("msg", "");
        answer.put("data", data);
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static class Refusal extends Exception {
        final int code;

        Refusal(int code) {
            this.code = code;
        }
    }

    private static String text(JsonObject request, String name) {
        JsonElement e = request.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The device: the first of its ids the app knows. */
    private static String device(JsonObject request) {
        for (String id : new String[]{"uuid", "androidId", "imei"}) {
            if (!text(request, id).isEmpty()) {
                return text(request, id);
            }
        }
        return "";
    }

    /** The login's account when the token is valid, else the device's. */
    private Account account(JsonObject request) {
        String uid = tokens.get(text(request, "token"));
        String key = uid != null && uid.equals(text(request, "uid")) ? "u:" + uid : "d:" + device(request);
        return accounts.computeIfAbsent(key, k -> new Account());
    }

    private Object answer(String path, JsonObject request) throws Refusal {
        String device = device(request);
        switch (path) {
            case "/":
                return 1; // the API version; the app pings it
            case "/channel":
                Map<String, Object> channel = new LinkedHashMap<>();
                channel.put("content", "Open a second copy of any app. Questions? Ask customer service.");
                channel.put("memotype", 2);
                channel.put("memotext", "Try it free for 30 minutes");
                return channel;
            case "/splash":
                Map<String, Object> proportion = new LinkedHashMap<>();
                proportion.put("subtype", 1);
                proportion.put("adtype", 0);
                proportion.put("proportion", 3);
                proportion.put("intervaltime", 30);
                proportion.put("frequency", 5);
                Map<String, Object> splash = new LinkedHashMap<>();
                splash.put("proportions", List.of(proportion));
                splash.put("nsplashs", List.of());
                return splash;
            case "/order/info":
                return orderInfo(account(request), device);
            case "/order/trial":
                if (!trialDevices.add(device)) {
                    throw new Refusal(TRIAL_USED);
                }
                Account trial = account(request);
                trial.endtime = Math.max(trial.endtime, System.currentTimeMillis()) + TRIAL_MILLIS;
                return orderInfo(trial, device);
            case "/order/open":
                account(request).opens++;
                return orderInfo(account(request), device);
            case "/order/share":
                account(request).shares++;
                return orderInfo(account(request), device);
            case "/sms/send":
                return sendCode(text(request, "phone"));
            case "/user/login":
                return login(text(request, "phone"), text(request, "code"));
            case "/user/logout":
                tokens.remove(text(request, "token"));
                return null;
            case "/pay/create":
                int type = request.has("type") ? request.get("type").getAsInt() : 0;
                if (plan(type) == null) {
                    throw new Refusal(NO_PLAN);
                }
                return gateway.create(tokens.containsKey(text(request, "token")) ? "u:" + tokens.get(text(request, "token")) : "d:" + device,
                        type, text(request, "mode"));
            case "/order/submit":
                return submit(text(request, "pay"), device);
            default:
                throw new Refusal(NOT_FOUND);
        }
    }

    private static Object[] plan(int type) {
        for (Object[] plan : PLANS) {
            if ((Integer) plan[1] == type) {
                return plan;
            }
        }
        return null;
    }

    private Map<String, Object> orderInfo(Account account, String device) {
        int pricetype = account.pricetype;
        if (pricetype == 0 && trialDevices.contains(device) && account.endtime <= System.currentTimeMillis()) {
            pricetype = 5; // the trial is over and nothing was bought
        }
        List<Map<String, Object>> payinfo = new ArrayList<>();
        for (Object[] plan : PLANS) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("name", plan[0]);
            bean.put("type", plan[1]);
            bean.put("price", plan[2]);
            payinfo.add(bean);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("isFree", 1);
        info.put("pricetype", pricetype);
        info.put("endtime", account.endtime);
        info.put("enddate", account.endtime == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(account.endtime));
        info.put("isf", 1);
        info.put("imlogin", 0);
        info.put("payinfo", payinfo);
        info.put("paytype", 1);
        for (String flag : new String[]{"useser", "minver", "maxver", "ispop", "armtype", "ishh", "skipoat"}) {
            info.put(flag, 0);
        }
        return info;
    }

    private Object sendCode(String phone) throws Refusal {
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(BAD_PHONE);
        }
        Long last = codeTimes.get(phone);
        if (last != null && System.currentTimeMillis() - last < CODE_INTERVAL) {
            throw new Refusal(TOO_SOON);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return null;
    }

    private Object login(String phone, String code) throws Refusal {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Refusal(WRONG_CODE);
        }
        codes.remove(phone); // good for one login
        String uid = uids.computeIfAbsent(phone, p -> String.valueOf(10000 + uids.size()));
        String token = UUID.randomUUID().toString();
        tokens.put(token, uid);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("uid", uid);
        login.put("token", token);
        login.put("username", phone);
        login.put("isAlive", true);
        return login;
    }

    private Object submit(String number, String device) throws Refusal {
        PayGateway.Order order = gateway.get(number);
        if (order == null) {
            throw new Refusal(NO_ORDER);
        }
        if (!order.paid) {
            throw new Refusal(NOT_PAID);
        }
        Account account = accounts.computeIfAbsent(order.account, k -> new Account());
        if (!order.applied) {
            order.applied = true;
            account.pricetype = order.type;
            long days = order.type == 2 ? 31 : order.type == 3 ? 365 : 0;
            account.endtime = days == 0 ? 0 : Math.max(account.endtime, System.currentTimeMillis()) + days * DAY;
        }
        return orderInfo(account, device);
    }
}
