// Stands in for the app's API server (the endpoints of api/ApiService), on the JDK's HttpServer with Gson and data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The app's API server, served on 127.0.0.1 from its own state: accounts, sessions, captcha and SMS codes
 * (printed, standing in for the SMS gateway), per-user flags, and content read from data.json.
 * Start it with {@code ApiServer.start(port)} (0 picks a free port) or {@code main(port)}.
 */
public class ApiServer {
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final HttpServer http;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, JsonObject> projects = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Session tokens map to mobiles in memory with no expiry: only user/logout removes one, and
     * all are lost when the server stops.
     */
    private final Map<String, String> sessions = new HashMap<>();
    /**
     * Each image code stays here until a registration code request uses it; unused codes are never
     * dropped.
     */
    private final List<String> captchas = new ArrayList<>();
    /**
     * Keyed "type:mobile"; a later code of the same type for that mobile replaces the earlier one.
     */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /**
     * The last code per mobile over both types, kept after use and read by lastSmsCode.
     */
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    private final Map<String, List<String>> activations = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private byte[] apk;
    private static ApiServer local;
    /** While set, requests whose path ends with it answer HTTP 500, as a failing server does. */
    public volatile String failing;

    /** One account; the data file holds the same shape ("newUser" and "users"). */
    static class User {
        String mobile, password, uuid, registered, trueName = "", pid = "", depAccountId = "", depMobile = "";
        String headPic = "", feedbackStatus = "NONE", appVersion = "";
        double balance;
        boolean inviteReminder, pointReminder, lotteryReminder, shareExchanged;
        int lotteryTimes;
        List<String> riskTypes = new ArrayList<>();
        List<String> readReminders = new ArrayList<>();
        List<String> noRiskRemind = new ArrayList<>();
        Map<String, Integer> guideSteps = new HashMap<>();
        transient byte[] avatar;
        transient String avatarType;
    }

    /** One request: its parameters (query and form), path arguments and the logged-in user if any. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        List<String> args;
        User user;
        HttpExchange exchange;
        byte[] body;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String arg(int i) {
            return args.get(i);
        }
    }

    interface Handler {
        JsonElement handle(Call c) throws IOException;
    }

    static class Route {
        final String[] pattern;
        final boolean needsUser;
        final Object tokenErrorResult;
        final Handler handler;

        Route(String path, boolean needsUser, Object tokenErrorResult, Handler handler) {
            this.pattern = path.split("/", -1);
            this.needsUser = needsUser;
            this.tokenErrorResult = tokenErrorResult;
            this.handler = handler;
        }

        List<String> match(String[] segments) {
            if (segments.length != pattern.length) return null;
            List<String> args = new ArrayList<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].equals("{}")) args.add(decodePath(segments[i]));
                else if (!pattern[i].equals(segments[i])) return null;
            }
            return args;
        }
    }

    private ApiServer(int port) throws IOException {
        // Bound to the loopback address only; port 0 lets the system pick a free port, which the
        // next line reads back.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            // Every "$base" in data.json becomes this server's address, so image, file and page
            // links in the content lead back here.
            String text = readAll(in).replace("$base", base);
            data = new JsonParser().parse(text).getAsJsonObject();
        }
        loadContent();
        routes();
        http.createContext("/", this::serve);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    /**
     * One server per class loader, started on first use, with licai.api.baseUrl pointing at it. ApiClient fixes
     * its base URL once per class loader (its first use), and Robolectric shares a loader between test classes,
     * so tests that reach ApiClient take this one rather than starting and stopping their own.
     */
    public static synchronized ApiServer local() throws IOException {
        if (local == null) {
            local = start(0);
            System.setProperty("licai.api.baseUrl", local.baseUrl());
        }
        return local;
    }

    /** The base URL for ApiClient, ending with "/". */
    public String baseUrl() {
        return base + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Publishes an app version, as the operator does: the version query hands it out from then on. */
    public void publishAppVersion(int versionCode, boolean force) {
        JsonObject v = data.getAsJsonObject("appVersion");
        v.addProperty("versionCode", versionCode);
        v.addProperty("force", force);
    }

    /** The last SMS code issued to the mobile, or null. */
    public String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + server.baseUrl() + " (run the app with -Dlicai.api.baseUrl=" + server.baseUrl() + ")");
    }

    // ---- content ----

    private void loadContent() throws IOException {
        for (JsonElement e : data.getAsJsonArray("investments")) {
            JsonObject inv = e.getAsJsonObject();
            // Times become today minus daysAgo at 10:00:00, so daysAgo 3 dates an investment three
            // days back. This must run before the projects loop, because addInvestors compares
            // these times.
            inv.addProperty("time", LocalDate.now().minusDays(inv.get("daysAgo").getAsLong()) + " 10:00:00");
        }
        JsonObject defaults = data.getAsJsonObject("projectDefaults");
        for (JsonElement e : data.getAsJsonArray("projects")) {
            JsonObject p = new JsonObject();
            for (Map.Entry<String, JsonElement> d : defaults.entrySet()) p.add(d.getKey(), d.getValue());
            for (Map.Entry<String, JsonElement> d : e.getAsJsonObject().entrySet()) p.add(d.getKey(), d.getValue());
            // Computed once at load: a BIDDING project with collectAmount 100000 and finishAmount
            // 100000 gets false, as does a project with any other status.
            p.addProperty("canInvest", "BIDDING".equals(str(p, "status")) && num(p, "finishAmount") < num(p, "collectAmount"));
            addInvestors(p);
            projects.put(str(p, "uuid"), p);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.mobile, u);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("licai " + str(data.getAsJsonObject("appVersion"), "versionName") + " (stand-in package)\n").getBytes(StandardCharsets.UTF_8));
        }
        // The apk download is this one-entry zip, not an installable package.
        apk = bytes.toByteArray();
    }

    /** bidCount, last and biggest investor of a project, from the investments in the data file. */
    private void addInvestors(JsonObject p) {
        JsonObject last = null;
        Map<String, Double> sums = new HashMap<>();
        int count = 0;
        for (JsonElement e : data.getAsJsonArray("investments")) {
            JsonObject inv = e.getAsJsonObject();
            if (!str(inv, "project").equals(str(p, "uuid"))) continue;
            count++;
            // Times are "yyyy-MM-dd HH:mm:ss" strings, so comparing them as text orders them by
            // time.
            if (last == null || str(inv, "time").compareTo(str(last, "time")) > 0) last = inv;
            sums.merge(str(inv, "mobile"), num(inv, "amount"), Double::sum);
        }
        // With no investments in the project, only bidCount (0) is set; lastInvestUser and
        // mostInvestUser stay absent.
        p.addProperty("bidCount", count);
        if (last != null) p.add("lastInvestUser", investUser(str(last, "mobile"), num(last, "amount"), str(last, "time")));
        sums.entrySet().stream().max(Map.Entry.comparingByValue())
                .ifPresent(m -> p.add("mostInvestUser", investUser(m.getKey(), m.getValue(), "")));
    }

    private JsonObject investUser(String mobile, double amount, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mask(mobile));
        o.add("buyAmount", money(amount));
        o.addProperty("payTime", time);
        return o;
    }

    private JsonArray projectsWhere(String status) {
        JsonArray list = new JsonArray();
        for (JsonObject p : projects.values()) if (str(p, "status").equals(status)) list.add(p);
        return list;
    }

    private JsonArray page(JsonArray all, int pageNo, int size) {
        JsonArray list = new JsonArray();
        // pageNo counts from 1: page 2 of size 10 takes items 10 to 19, and page 0 or less, or a
        // page past the end, gives an empty array.
        for (int i = Math.max(0, (pageNo - 1) * size); i < all.size() && i < pageNo * size; i++) list.add(all.get(i));
        return list;
    }

    private JsonObject notice(JsonElement e) {
        JsonObject n = new JsonObject();
        for (Map.Entry<String, JsonElement> d : e.getAsJsonObject().entrySet()) n.add(d.getKey(), d.getValue());
        n.addProperty("gmtDateStr", LocalDate.now().minusDays(n.get("daysAgo").getAsLong()).toString());
        n.addProperty("dayDiff", n.get("daysAgo").getAsInt());
        return n;
    }

    private JsonObject findNotice(String uuid) {
        for (JsonElement e : data.getAsJsonArray("notices")) if (str(e.getAsJsonObject(), "uuid").equals(uuid)) return notice(e);
        return null;
    }

    private JsonObject riskAmount(String type) {
        for (JsonElement e : data.getAsJsonArray("riskRemindAmounts")) if (str(e.getAsJsonObject(), "type").equals(type)) return e.getAsJsonObject();
        return null;
    }

    private JsonArray reminders(String category) {
        JsonArray list = new JsonArray();
        JsonArray all = data.getAsJsonObject("reminders").getAsJsonArray(category);
        if (all == null) return list;
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            // Writes scope into the shared objects of data.json, so each call returns those same
            // objects; an unknown category gives an empty array.
            r.addProperty("scope", category);
            list.add(r);
        }
        return list;
    }

    // ---- accounts and assets ----

    private User newUser(String mobile, String password) {
        // Parsed from the newUser template on each call, so every account gets its own lists and
        // map.
        User u = gson.fromJson(data.get("newUser"), User.class);
        u.mobile = mobile;
        u.password = password;
        u.uuid = "u-" + Long.toHexString(random.nextLong());
        u.registered = LocalDate.now().toString();
        return u;
    }

    private String token(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        sessions.put(t.toString(), u.mobile);
        return t.toString();
    }

    private String issueSms(String type, String mobile) {
        // Six digits with leading zeros: 42 becomes "000042".
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + mobile, code);
        lastSms.put(mobile, code);
        System.out.println("[SMS] " + type + " code for " + mobile + ": " + code);
        return code;
    }

    private boolean useSms(String type, String mobile, String code) {
        // The two-argument remove deletes only on a match, so a code works once, and a wrong code
        // leaves the right one usable.
        return !code.isEmpty() && smsCodes.remove(type + ":" + mobile, code);
    }

    /** The user's holdings, valued today: ondemand and fixed principal, income per day, income so far. */
    class Assets {
        double ondemand, ondemandDay, ondemandIncome, fixed, fixedDay, fixedIncome, payment, today;
        LocalDate nextDue;
        final Map<String, JsonObject> groups = new LinkedHashMap<>();
        final Map<String, Double> byProject = new HashMap<>();

        Assets(User u) {
            LocalDate now = LocalDate.now();
            for (JsonElement e : data.getAsJsonArray("investments")) {
                JsonObject inv = e.getAsJsonObject();
                JsonObject p = projects.get(str(inv, "project"));
                if (!str(inv, "mobile").equals(u.mobile) || p == null) continue;
                double amount = num(inv, "amount");
                // Example: 10000 at 5 plus 1 percent a year earns 10000 * 6 / 100 / 365, about
                // 1.6438 a day.
                double daily = amount * (num(p, "annualizedRates") + num(p, "annualizedRatePlus")) / 100 / 365;
                LocalDate start = LocalDate.parse(str(inv, "time").substring(0, 10));
                long days = Math.max(0, ChronoUnit.DAYS.between(start, now));
                if (start.equals(now)) today += amount;
                if ("ONDEMAND".equals(str(p, "type"))) {
                    ondemand += amount;
                    ondemandDay += daily;
                    ondemandIncome += daily * days;
                    continue;
                }
                int period = p.get("period").getAsInt();
                LocalDate due = start.plusDays(period);
                // Income stops at the period, so a 30-day investment held 40 days earns 30 days'
                // worth.
                fixedIncome += daily * Math.min(days, period);
                // Matured investments (due before today) still add their income but no principal,
                // payment or group; one due today stays, with nothing left to pay.
                if (due.isBefore(now)) continue;
                fixed += amount;
                fixedDay += daily;
                // Income still to come: with period 30, 10 days held and 1.6438 a day, 20 * 1.6438
                // gives about 32.88.
                payment += daily * (period - days);
                byProject.merge(str(p, "uuid"), amount, Double::sum);
                if (nextDue == null || due.isBefore(nextDue)) nextDue = due;
                JsonObject g = groups.get(str(p, "uuid"));
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("show", true);
                    g.addProperty("targetId", str(p, "uuid"));
                    g.addProperty("targetName", str(p, "name"));
                    g.add("annualizedRates", p.get("annualizedRates"));
                    g.add("period", p.get("period"));
                    g.add("isDepository", p.get("isDepository"));
                    g.addProperty("earlierPayTime", due.toString());
                    groups.put(str(p, "uuid"), g);
                }
                g.add("totalPrincipal", money(num(g, "totalPrincipal") + amount));
                g.add("totalProfit", money(num(g, "totalProfit") + daily * days));
                g.add("totalAssets", money(num(g, "totalAssets") + amount + daily * days));
                g.add("dayProfit", money(num(g, "dayProfit") + daily));
                g.add("tomorrowProfit", money(num(g, "tomorrowProfit") + daily));
                g.addProperty("buyCount", (int) num(g, "buyCount") + 1);
            }
        }

        double total(User u) {
            return u.balance + ondemand + fixed;
        }
    }

    private JsonObject assetsJson(double total, double available, double principal, double day, double income, double payment, double today) {
        // Several keys carry the same value: the three balances, both income totals and both
        // payment totals.
        JsonObject o = new JsonObject();
        o.add("totalAsset", money(total));
        o.add("availableBalance", money(available));
        o.add("canAvailableBalance", money(available));
        o.add("commAvailableBalance", money(available));
        o.add("totalPrincipal", money(principal));
        o.add("dayIncome", money(day));
        o.add("accumulatedIncome", money(income));
        o.add("totalIncome", money(income));
        o.add("paymentIncome", money(payment));
        o.add("expireIncome", money(payment));
        o.add("curdayprincipal", money(today));
        o.add("couponIncome", money(0));
        o.addProperty("poorBHint", "");
        return o;
    }

    private JsonObject userAssets(User u) {
        Assets a = new Assets(u);
        return assetsJson(a.total(u), u.balance, a.ondemand + a.fixed, a.ondemandDay + a.fixedDay,
                a.ondemandIncome + a.fixedIncome, a.payment, a.today);
    }

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", u.uuid);
        o.addProperty("mobile", u.mobile);
        o.addProperty("headPic", u.headPic);
        o.addProperty("trueName", u.trueName);
        o.addProperty("pid", u.pid);
        o.addProperty("depMobile", u.depMobile);
        o.addProperty("depAccountId", u.depAccountId);
        return o;
    }

    // ---- endpoints ----

    private void open(String path, Handler h) {
        routes.add(new Route(path, false, null, h));
    }

    /**
     * Open routes run with or without a session (c.user may still be set); user routes answer
     * TOKEN_ERROR, with tokenErrorResult as the result, when no session matches.
     */
    private void user(String path, Object tokenErrorResult, Handler h) {
        routes.add(new Route(path, true, tokenErrorResult, h));
    }

    private void routes() {
        // codes
        open("verify_code/open_auth/image", c -> {
            StringBuilder code = new StringBuilder();
            // Four characters drawn from CAPTCHA_CHARS; the code comes back as text in the JSON,
            // with no image drawn.
            for (int i = 0; i < 4; i++) code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
            captchas.add(code.toString());
            return ok(code.toString());
        });
        open("verify_code/open_auth/torlelia", c -> {
            String mobile = c.p("mobile"), type = c.p("verifyType");
            if (mobile.isEmpty() || type.isEmpty()) return fail("PARAM_ERROR");
            if (!mobile.matches("1\\d{10}")) return fail("MOBILE_ERROR");
            if (!type.equals("REGIST") && !type.equals("RESET_LOGINPWD")) return fail("VERIFY_TYPE_ERROR");
            if (type.equals("REGIST")) {
                // the reset steps ask for no image code (ForgetPwdActivity sends ""); registration must match one
                String image = c.p("imageCode").toUpperCase();
                // Upper-casing lets an image code be typed in any case, and each one is consumed
                // by its first match.
                if (!captchas.remove(image)) return fail("VERIFY_CODE_ERROR");
                if (users.containsKey(mobile)) return fail("USER_EXIST");
            } else if (!users.containsKey(mobile)) {
                return fail("USER_NOT_EXIST_OR_DISABLE");
            }
            issueSms(type, mobile);
            return ok(null);
        });
        // accounts
        open("open_auth/user/register", c -> {
            // The password is taken untrimmed, unlike the parameters read through p.
            String mobile = c.p("mobile"), pwd = c.params.get("loginPwd");
            if (mobile.isEmpty() || pwd == null || pwd.isEmpty() || c.p("verifyCode").isEmpty()) return fail("PARAM_ERROR");
            if (!mobile.matches("1\\d{10}")) return fail("MOBILE_ERROR");
            if (users.containsKey(mobile)) return fail("USER_EXIST");
            if (!useSms("REGIST", mobile, c.p("verifyCode"))) return fail("VERIFY_CODE_ERROR");
            User u = newUser(mobile, pwd);
            users.put(mobile, u);
            User inviter = users.get(c.p("inviteFrom"));
            // The inviter is found by mobile; the identity check stops a user who names their own
            // mobile from becoming their own inviter.
            if (inviter != null && inviter != u) inviter.inviteReminder = true;
            return ok(u.uuid);
        });
        open("user/login", c -> {
            // Answers with code only, with no msg or result, and the failure codes are plain
            // messages rather than constants.
            JsonObject out = new JsonObject();
            String mobile = c.p("identity"), pwd = c.params.get("password");
            User u = users.get(mobile);
            if (mobile.isEmpty() || pwd == null || pwd.isEmpty()) out.addProperty("code", "PARAM_ERROR");
            else if (u == null) out.addProperty("code", "用户不存在");
            else if (!u.password.equals(pwd)) out.addProperty("code", "密码错误");
            else {
                out.addProperty("code", "SUCCESS");
                JsonObject us = new JsonObject();
                us.addProperty("sessionToken", token(u));
                out.add("us", us);
            }
            return out;
        });
        user("user/logout", null, c -> {
            sessions.remove(c.p("token"));
            sessions.remove(c.p("app_token"));
            return ok(null);
        });
        user("user/check_token", false, c -> ok(true));
        user("user/login_pwd/change", null, c -> {
            String oldPwd = c.params.get("oldPwd"), newPwd = c.params.get("newPwd");
            if (oldPwd == null || newPwd == null || newPwd.isEmpty()) return fail("PARAM_ERROR");
            if (!c.user.password.equals(oldPwd)) return fail("修改密码失败:原密码不匹配");
            c.user.password = newPwd;
            return ok(null);
        });
        open("user/open_auth/is_identify/{}", c -> {
            User u = users.get(c.arg(0));
            if (u == null) return fail("USER_NOT_EXIST");
            JsonObject o = new JsonObject();
            o.addProperty("mobile", u.mobile);
            // a uuid sends the app to the ID-number step, so only a user with an ID number gets one
            o.addProperty("uuid", u.pid.isEmpty() ? "" : u.uuid);
            return ok(o);
        });
        open("open_auth/user/reset_login_pwd/verify/pid/{}", c -> {
            // Looked up by uuid; the ID number matches regardless of case, and a user with no ID
            // number always gets false.
            for (User u : users.values()) if (u.uuid.equals(c.arg(0))) return ok(!u.pid.isEmpty() && u.pid.equalsIgnoreCase(c.p("pid")));
            return fail("USER_NOT_EXIST", false);
        });
        open("open_auth/user/reset_login_pwd/reset", c -> {
            String mobile = c.p("mobile"), pwd = c.params.get("newPassword");
            if (mobile.isEmpty() || pwd == null || pwd.isEmpty() || c.p("verifyCode").isEmpty()) return fail("PARAM_ERROR");
            if (!mobile.matches("1\\d{10}")) return fail("MOBILE_ERROR");
            User u = users.get(mobile);
            if (u == null) return fail("USER_NOT_EXIST");
            if (!useSms("RESET_LOGINPWD", mobile, c.p("verifyCode"))) return fail("VERIFY_CODE_ERROR");
            u.password = pwd;
            return ok(null);
        });
        user("user/profile", null, c -> ok(userInfo(c.user)));
        user("user/avatar/upload", null, c -> {
            String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.contains("boundary=")) return fail("PARAM_ERROR");
            // The boundary is the text after "boundary=" with quotes removed: boundary="xyz" gives
            // xyz.
            if (!readPart(c, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))) return fail("PARAM_ERROR");
            c.user.headPic = base + "/avatar/" + c.user.uuid + "?v=" + System.currentTimeMillis();
            return ok(c.user.headPic);
        });
        user("user/is_new_investor", false, c -> ok(!hasInvested(c.user)));
        user("user/is_depos_fun_open", false, c -> ok(data.get("depositoryOpen").getAsBoolean()));
        user("user/newbie_guide/get/{}", null, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("position", c.arg(0));
            o.addProperty("step", c.user.guideSteps.containsKey(c.arg(0)) ? c.user.guideSteps.get(c.arg(0)) : 0);
            return ok(o);
        });
        user("user/newbie_guide/record/{}", null, c -> {
            if (!c.p("step").matches("\\d+")) return fail("PARAM_ERROR");
            // A step with too many digits overflows Integer.valueOf, and serve answers the
            // NumberFormatException with SYSTEM_ERROR.
            c.user.guideSteps.put(c.arg(0), Integer.valueOf(c.p("step")));
            return ok(Integer.valueOf(c.p("step")));
        });
        // depository account
        user("account/depository/is_has", false, c -> ok(!c.user.depAccountId.isEmpty()));
        user("account/depository/get/account_mobile", null, c -> ok(userInfo(c.user)));
        user("account/depository/open_account", null, c -> {
            if (!c.user.depAccountId.isEmpty()) return reply("ACCOUNT_EXIST", null, "已开通存管账户");
            JsonObject o = new JsonObject();
            // The token goes into the page URL because serveFile finds the user from that
            // request's own parameters when it opens the account.
            o.addProperty("url", base + "/depository/open_account?token=" + c.p("token"));
            return ok(o);
        });
        user("account/depository/deal_password/reset", null, c ->
                c.user.depAccountId.isEmpty() ? reply("ACCOUNT_NOT_EXIST", null, "未开通存管账户") : ok(null));
        // assets
        user("assets/combine/total/user", null, c -> ok(userAssets(c.user)));
        user("assets/depository/total/user", null, c -> ok(c.user.depAccountId.isEmpty() ? assetsJson(0, 0, 0, 0, 0, 0, 0) : userAssets(c.user)));
        user("assets/combine/total/ondemand", null, c -> {
            Assets a = new Assets(c.user);
            return ok(assetsJson(a.ondemand + a.ondemandIncome, a.ondemand, a.ondemand, a.ondemandDay, a.ondemandIncome, 0, 0));
        });
        user("assets/combine/fixed_account", null, c -> {
            Assets a = new Assets(c.user);
            return ok(assetsJson(a.fixed, 0, a.fixed, a.fixedDay, a.fixedIncome, a.payment, a.today));
        });
        Handler ondemandProfit = c -> {
            Assets a = new Assets(c.user);
            JsonObject o = new JsonObject();
            o.addProperty("code", "SUCCESS");
            o.addProperty("principal", money(a.ondemand).getAsString());
            o.addProperty("dayProfit", money(a.ondemandDay).getAsString());
            o.addProperty("totalProfit", money(a.ondemandIncome).getAsString());
            return o;
        };
        user("assets/combine/ondemand/withdraw/amount", null, ondemandProfit);
        user("get_sui_cun_bao_merged_profit.htm", null, ondemandProfit);
        user("member/user/grade", null, c -> {
            double total = new Assets(c.user).total(c.user);
            JsonObject grade = null;
            // The last grade whose minAssets is reached wins, so vipGrades must be listed by
            // rising minAssets; below every grade the result is null.
            for (JsonElement e : data.getAsJsonArray("vipGrades")) if (num(e.getAsJsonObject(), "minAssets") <= total) grade = e.getAsJsonObject();
            return ok(grade);
        });
        user("financing_project_bid/due_bid_to_account_date", null, c -> {
            LocalDate due = new Assets(c.user).nextDue;
            return ok(due == null ? null : due.toString());
        });
        user("financing_project_bid/fixed_group/list", new JsonArray(), c -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : new Assets(c.user).groups.values()) list.add(g);
            return ok(list);
        });
        user("financing_project_bid/user/bid_amount/{}", null, c -> {
            Double amount = new Assets(c.user).byProject.get(c.arg(0));
            return ok(money(amount == null ? 0 : amount));
        });
        // risk
        user("risk_preference_assessment/save_risk_type", null, c -> {
            if (riskAmount(c.p("riskType")) == null) return fail("PARAM_ERROR");
            c.user.riskTypes.add(c.p("riskType"));
            return ok(null);
        });
        user("risk_preference_assessment/result", new JsonArray(), c -> {
            JsonArray list = new JsonArray();
            List<String> types = c.user.riskTypes;
            if (!types.isEmpty()) {
                // version 0: the first assessment; version 1: the current one
                for (int v = 0; v < 2; v++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("version", v);
                    o.add("grade", riskAmount(types.get(v == 0 ? 0 : types.size() - 1)).get("grade"));
                    list.add(o);
                }
            }
            return ok(list);
        });
        user("user_reminder/invest_amount_risk/remind", false, c -> {
            if (!projects.containsKey(c.p("projectUuid"))) return fail("PARAM_ERROR", false);
            if (!c.user.noRiskRemind.contains(c.p("projectUuid"))) c.user.noRiskRemind.add(c.p("projectUuid"));
            return ok(true);
        });
        user("user_reminder/invest_amount_risk/is_remind", false, c -> ok(c.user.noRiskRemind.contains(c.p("projectUuid"))));
        // reminders
        open("user_reminder/open_auth/list/sys/{}", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement r : reminders(c.arg(0)))
                if (c.user == null || !c.user.readReminders.contains(str(r.getAsJsonObject(), "id"))) list.add(r);
            return ok(list);
        });
        user("user_reminder/list/user/{}", new JsonArray(), c -> {
            JsonArray list = new JsonArray();
            for (JsonElement r : reminders(c.arg(0))) if (c.user.readReminders.contains(str(r.getAsJsonObject(), "id"))) list.add(r);
            return ok(list);
        });
        user("user_reminder/read/{}", null, c -> {
            boolean known = false;
            for (Map.Entry<String, JsonElement> category : data.getAsJsonObject("reminders").entrySet())
                for (JsonElement r : reminders(category.getKey())) known |= str(r.getAsJsonObject(), "id").equals(c.arg(0));
            if (!known) return fail("PARAM_ERROR");
            c.user.readReminders.remove(c.arg(0));
            // needReminder=true takes the id off the read list so it shows again; anything else
            // marks it read.
            if (!Boolean.parseBoolean(c.p("needReminder"))) c.user.readReminders.add(c.arg(0));
            return ok(c.arg(0));
        });
        // invite, points, lottery, feedback
        user("invite_award/new_invitee_remind", false, c -> ok(c.user.inviteReminder));
        user("invite_award/change_status/read", false, c -> {
            c.user.inviteReminder = false;
            return ok(true);
        });
        user("point/account/user", null, c -> ok(pointAccount(c.user)));
        user("point/account/modify_reminder", null, c -> {
            c.user.pointReminder = false;
            return ok(pointAccount(c.user));
        });
        user("lottery/points/user_lottery_times", null, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("newAddReminder", c.user.lotteryReminder);
            o.addProperty("times", c.user.lotteryTimes);
            return ok(o);
        });
        user("lottery/points/modify_reminder", false, c -> {
            c.user.lotteryReminder = false;
            return ok(true);
        });
        user("lottery/points/can_share_exchange", false, c -> ok(!c.user.shareExchanged));
        user("feed_back/answer_status", null, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", c.user.feedbackStatus);
            return ok(o);
        });
        // projects
        open("open_auth/financing_project/out/count", c -> ok(projectsWhere("FULLBID").size()));
        open("open_auth/financing_project/repay/count", c -> ok(projectsWhere("REPAY").size()));
        open("open_auth/financing_project/out/page/{}", c -> ok(page(projectsWhere("FULLBID"), Integer.parseInt(c.arg(0)), 10)));
        open("open_auth/financing_project/repay/page/{}", c -> ok(page(projectsWhere("REPAY"), Integer.parseInt(c.arg(0)), 10)));
        open("open_auth/financing_project/position/dynamic/financing", c -> {
            JsonObject view = new JsonObject();
            view.add("newInvestFinancialVo", projects.get(str(data.getAsJsonObject("financing"), "newInvest")));
            JsonObject groups = new JsonObject();
            JsonArray tags = new JsonArray();
            for (JsonElement e : data.getAsJsonObject("financing").getAsJsonArray("tags")) {
                JsonObject tag = e.getAsJsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement p : projectsWhere("BIDDING"))
                    if (str(p.getAsJsonObject(), "typeGroup").equals(str(tag, "typeGroup"))) list.add(p);
                groups.add(tag.get("sortIdx").getAsString(), list);
                tags.add(tag);
            }
            view.add("financialVo", groups);
            view.add("tagVo", tags);
            return ok(view);
        });
        open("open_auth/financing_project/position/{}/list", c -> {
            JsonArray list = new JsonArray();
            JsonArray uuids = data.getAsJsonObject("positions").getAsJsonArray(c.arg(0));
            if (uuids != null) for (JsonElement id : uuids) list.add(projects.get(id.getAsString()));
            return ok(list);
        });
        // the legacy screens' list: a bare array, each project also under "id"
        open("financing_target_findby_position.htm", c -> {
            JsonArray list = new JsonArray();
            JsonArray uuids = data.getAsJsonObject("positions").getAsJsonArray(c.p("position"));
            int limit = c.p("limit").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(c.p("limit"));
            if (uuids != null) for (JsonElement id : uuids) {
                if (list.size() == limit) break;
                JsonObject p = new JsonObject();
                for (Map.Entry<String, JsonElement> d : projects.get(id.getAsString()).entrySet()) p.add(d.getKey(), d.getValue());
                p.add("id", p.get("uuid"));
                list.add(p);
            }
            return list;
        });
        open("open_auth/financing_project/user/today_recommends", c -> {
            boolean newcomer = c.user == null || !hasInvested(c.user);
            JsonArray list = new JsonArray();
            for (JsonElement e : projectsWhere("BIDDING")) {
                JsonObject p = e.getAsJsonObject();
                // Newcomers are callers with no session or no investments. Others lose
                // newcomer-only projects, and full projects are skipped for everyone.
                if (!p.get("canInvest").getAsBoolean() || (p.get("newInvestor").getAsBoolean() && !newcomer)) continue;
                JsonObject h = new JsonObject();
                for (String k : new String[]{"uuid", "name", "period", "minAmount", "annualizedRates"}) h.add(k, p.get(k));
                h.add("annualizedRatesPlus", p.get("annualizedRatePlus"));
                list.add(h);
            }
            return ok(list);
        });
        open("open_auth/financing_project/financing_tag_detail/{}", c -> {
            JsonObject p = projects.get(c.arg(0));
            return p == null ? fail("PROJECT_NOT_EXIST", new JsonArray()) : ok(p.get("tagDetailBolList"));
        });
        open("open_auth/financing_project/{}", c -> {
            JsonObject p = projects.get(c.arg(0));
            return p == null ? fail("PROJECT_NOT_EXIST") : ok(p);
        });
        // banners, notices, platform content
        open("pub/banner/open_auth/list/{}", c -> {
            JsonArray list = data.getAsJsonObject("banners").getAsJsonArray(c.arg(0));
            return ok(list == null ? new JsonArray() : list);
        });
        open("pub/register/open_auth/app_welcome_pic", c -> ok(data.get("welcomePic")));
        open("notice/news/page/{}", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("notices")) all.add(notice(e));
            int limit = c.p("limit").matches("\\d+") ? Integer.parseInt(c.p("limit")) : 10;
            return ok(page(all, Integer.parseInt(c.arg(0)), limit));
        });
        open("notice/open_auth/grave_notice", c -> ok(findNotice(str(data, "graveNotice"))));
        user("notice/unread_count", 0, c -> {
            int count = 0;
            for (JsonElement e : data.getAsJsonArray("notices"))
                if (str(notice(e), "gmtDateStr").compareTo(c.user.registered) >= 0) count++;
            return ok(count);
        });
        open("open_auth/platform_data/recently/invest_data", c -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("investments")) all.add(e.getAsJsonObject());
            all.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            int limit = c.p("limit").matches("\\d+") ? Integer.parseInt(c.p("limit")) : 10;
            JsonArray list = new JsonArray();
            for (JsonObject inv : all.subList(0, Math.min(limit, all.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("spliceString", mask(str(inv, "mobile")) + " 出借" + str(projects.get(str(inv, "project")), "name")
                        + " " + money(num(inv, "amount")).getAsString() + "元");
                list.add(o);
            }
            return ok(list);
        });
        open("info_disclosure/operation_data/total", c -> {
            double amount = 0;
            for (JsonObject p : projects.values()) amount += num(p, "finishAmount");
            JsonObject o = new JsonObject();
            o.addProperty("registerUserNum", users.size());
            o.add("amount", money(amount));
            return ok(o);
        });
        open("pub/about_us/open_auth/detail", c -> ok(data.get("aboutUs")));
        open("pub/app_version/open_auth/android", c -> {
            JsonObject v = data.getAsJsonObject("appVersion");
            v.addProperty("apk", base + "/files/licai-" + str(v, "versionName") + ".apk");
            return ok(v);
        });
        open("pub/user_app_version/check", c -> {
            if (c.p("version").isEmpty()) return fail("PARAM_ERROR");
            if (c.user != null) c.user.appVersion = c.p("os") + " " + c.p("version");
            return ok(null);
        });
        open("pub/register/open_auth/risk_remind_amount_limit", c -> ok(data.get("riskRemindAmounts")));
        open("open_auth/channel/promotion_record/toutiao/app_activate/{}", c -> activate("toutiao", c.arg(0)));
        open("open_auth/channel/promotion_record/hui_chuan/app_activate/{}", c -> activate("hui_chuan", c.arg(0)));
    }

    private boolean hasInvested(User u) {
        for (JsonElement e : data.getAsJsonArray("investments")) if (str(e.getAsJsonObject(), "mobile").equals(u.mobile)) return true;
        return false;
    }

    private JsonObject pointAccount(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("reminder", u.pointReminder);
        return o;
    }

    /** Records a device activation per channel; true the first time a device is seen. */
    private JsonElement activate(String channel, String device) {
        List<String> seen = activations.computeIfAbsent(channel, k -> new ArrayList<>());
        boolean first = !seen.contains(device);
        if (first) seen.add(device);
        return ok(first);
    }

    // ---- http ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", ""); // as sent: "//api/x" keeps its "api"
            if (failing != null && path.endsWith(failing)) {
                send(ex, 500, "text/plain", new byte[0]);
                return;
            }
            Call c = new Call();
            c.exchange = ex;
            c.body = readAll(ex.getRequestBody());
            // Query parameters go in first, so a form field with the same name overrides them.
            readParams(ex.getRequestURI().getRawQuery(), false, c.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                readParams(new String(c.body, StandardCharsets.UTF_8), true, c.params);
            }
            String token = c.p("token").isEmpty() ? c.p("app_token") : c.p("token");
            c.user = sessions.containsKey(token) ? users.get(sessions.get(token)) : null;
            // Routed paths are /api/v2/... and /api/name.htm with one or more leading slashes; the
            // prefix is cut off and the rest split on "/", so "/api/v2/user/login" gives ["user",
            // "login"].
            if (path.startsWith("/api/v2/") || path.matches("/+api/[^/]+\\.htm")) {
                String[] segments = path.replaceFirst("^/+api/(v2/+)?", "").split("/", -1);
                // Routes are tried in registration order and the first with matching segments
                // answers; a route that needs a user gets TOKEN_ERROR without its handler running.
                for (Route r : routes) {
                    c.args = r.match(segments);
                    if (c.args == null) continue;
                    JsonElement out = r.needsUser && c.user == null ? fail("TOKEN_ERROR", r.tokenErrorResult) : r.handler.handle(c);
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            serveFile(ex, c, path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(fail("SYSTEM_ERROR")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** What the JSON points at: images, the apk, avatars, notice and content pages, the depository account page. */
    private void serveFile(HttpExchange ex, Call c, String path) throws IOException {
        String name = decodePath(path.substring(path.lastIndexOf('/') + 1));
        if (path.startsWith("/img/")) {
            BufferedImage img = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
            // Every image is a solid 120x60 PNG whose hue comes from the file name's hash, so the
            // same name always gives the same colour.
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
            for (int x = 0; x < 120; x++) for (int y = 0; y < 60; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else if (path.startsWith("/files/") && path.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if (path.startsWith("/avatar/")) {
            User owner = null;
            for (User u : users.values()) if (u.uuid.equals(name) && u.avatar != null) owner = u;
            if (owner == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, owner.avatarType, owner.avatar);
        } else if (path.startsWith("/notice/") && findNotice(name) != null) {
            JsonObject n = findNotice(name);
            html(ex, 200, str(n, "title"), "<h3>" + str(n, "title") + "</h3><p>" + str(n, "gmtDateStr") + "</p><p>" + str(n, "summary") + "</p>");
        } else if (path.startsWith("/pages/") && data.getAsJsonObject("pages").has(name)) {
            html(ex, 200, name, str(data.getAsJsonObject("pages"), name));
        } else if (path.equals("/depository/open_account")) {
            if (c.user == null) {
                html(ex, 401, "开户", "<p>登录已失效，请重新登录</p>");
                return;
            }
            if (c.user.depAccountId.isEmpty()) {
                // "6212" plus 12 zero-padded digits; floorMod keeps the number in 0 to
                // 999999999999 even for a negative long. A user keeps the first id issued.
                c.user.depAccountId = "6212" + String.format("%012d", Math.floorMod(random.nextLong(), 1000000000000L));
                c.user.depMobile = c.user.mobile;
            }
            html(ex, 200, "开户", "<p>存管账户已开通：" + c.user.depAccountId + "</p>");
        } else {
            send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Keeps the "filedata" part of a multipart body as the user's avatar. */
    private boolean readPart(Call c, String boundary) {
        // ISO-8859-1 maps each byte to one char and back, so the binary image survives the string
        // handling.
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"filedata\"")) continue;
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)Content-Type: *([^\r\n]+)").matcher(part.substring(0, head));
            c.user.avatar = content.getBytes(StandardCharsets.ISO_8859_1);
            c.user.avatarType = m.find() && m.group(1).startsWith("image/") ? m.group(1) : "image/jpeg";
            return c.user.avatar.length > 0;
        }
        return false;
    }

    private void html(HttpExchange ex, int status, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // With HttpServer, -1 means no body, while 0 would mean a chunked one.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private JsonObject ok(Object result) {
        return reply("SUCCESS", result, "");
    }

    private JsonObject fail(String code) {
        return fail(code, null);
    }

    private JsonObject fail(String code, Object result) {
        return reply(code, result, "");
    }

    private JsonObject reply(String code, Object result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        return o;
    }

    // ---- small helpers ----

    /** Form bodies decode "+" as a space; paths and query strings (as OkHttp sends them) keep it. */
    private static void readParams(String raw, boolean form, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no "=" gets an empty value, and a repeated key keeps the last value.
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(form ? decodeForm(k) : decodePath(k), form ? decodeForm(v) : decodePath(v));
        }
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decodePath(String s) {
        // Turning "+" into %2B keeps it a plus: "a+b" stays "a+b" here, while decodeForm gives "a
        // b".
        return decodeForm(s.replace("+", "%2B"));
    }

    private static String readAll(Reader in) throws IOException {
        StringBuilder s = new StringBuilder();
        char[] buf = new char[8192];
        for (int n; (n = in.read(buf)) > 0; ) s.append(buf, 0, n);
        return s.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static JsonPrimitive money(double value) {
        // Two decimals, rounding half up: 32.875 gives 32.88.
        return new JsonPrimitive(BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP));
    }

    private static String mask(String mobile) {
        // Keeps the first three and last four digits: 13800001111 gives 138****1111; shorter
        // numbers pass through unchanged.
        return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
