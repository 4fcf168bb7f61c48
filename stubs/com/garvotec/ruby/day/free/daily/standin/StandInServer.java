/*
 * Stand-in for the app's own backend server, which is not here, and for the promoted-news service
 * that ads.mobitech.AdServiceFactory calls. Not the real services: a plain HTTP server on this
 * machine's loopback interface, on a port chosen at start, that keeps its state in memory while it
 * runs. It answers each path of network/interception/ApiService and ServerService that the app
 * calls, in the JSON shapes of network/model, the news service (GET /news/promoted?type=&country=&count=), the time
 * request of TimeManager (every answer carries the Date header) and the web pages that
 * UrlConfig.homeUrl and the news click URLs open (GET / and /view/...). Each value comes from the
 * request, the stored state or the fixed config below.
 *
 * Sessions: POST /lw/auth sets the cookie "sid"; the other /lw/ paths answer code -1 without a
 * valid one. Balances: PUT /lw/user/info {"money", "coin", optional "package_name"} stores a
 * package's balance; the login and withdrawal answers hand it back (other packages under "extra").
 */
package com.garvotec.ruby.day.free.daily.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StandInServer {
    private static final String APP_NAME = "merryruby";
    /** The country the shield check reports for a request from this machine. */
    private static final String COUNTRY = "US";
    /** The dollar multiple handed to each user ("ratio"); Cash Crazy's target is ten times it. */
    private static final double RATIO = 1.0;
    private static final double CASH_TARGET = 10 * RATIO;
    /** Shares of the Cash Crazy target given on opening the gift and by each invited friend. */
    private static final double OPEN_SHARE = 0.9, HELP_SHARE = 0.02;
    private static final long SESSION_SECONDS = 30L * 24 * 3600;
    private static final int LIST_SIZE = 20;
    private static final String[][] NEWS = {
            {"Five habits of people who save", "Small daily steps that add up over a year.", "Money Desk"},
            {"Weekend recipes under ten dollars", "Cheap, quick meals for the whole family.", "Kitchen Notes"},
            {"How gift cards really work", "What to check before you redeem one.", "Money Desk"},
            {"The puzzle everyone is talking about", "Can you solve it in under a minute?", "Brain Games"},
            {"Walking more without trying", "Easy ways to add steps to a busy day.", "Health Daily"},
            {"Stars who started with nothing", "Their first jobs may surprise you.", "Celebrity Beat"}};

    /** Seconds a withdrawal or a Cash Crazy payout waits before it counts as paid. */
    public volatile long reviewSeconds = 3600;
    /** The update config's versions (settings' update check) and the shield check's ret (0 passes). */
    public volatile int latestVersion = 1, forceVersion, shieldRet;
    /** When not 0, every request is answered with this HTTP status and no body (error paths). */
    public volatile int failStatus;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, User> usersByAccount = new LinkedHashMap<>();
    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, Object[]> sessions = new HashMap<>(); // sid -> {user, expiry seconds}
    private final Map<String, Integer> newsCursor = new HashMap<>();
    private int lastId;
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        System.out.println(new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts on a free loopback port and returns the base URL, e.g. http://127.0.0.1:40123 */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        InetAddress address = server.getAddress().getAddress();
        String host = address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress();
        return "http://" + host + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static class User {
        int id, beInvited, invitees;
        String account, name, avatar, inviteCode, deviceId, pkg, beInvitedCode = "";
        long createTime, loginTime, subTs;
        double subMoney, subCoin;
        final Map<String, double[]> balances = new LinkedHashMap<>(); // package -> {money, coin}
        final Map<String, Integer> taskStatus = new LinkedHashMap<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final List<Task> tasks = new ArrayList<>();
        final List<int[]> shareCodes = new ArrayList<>(); // {id, ivee_order, claimed}
        final List<Map<String, Object>> dailyRewards = new ArrayList<>();
    }

    private static class Withdrawal {
        int id, wdType, coinWdType, coinWdCost;
        String account;
        double amount;
        long applyTs;
    }

    /** One Cash Crazy task: opened money, raised by invited friends, then applied for. */
    private static class Task {
        int id;
        double money, unseen;
        long createMs, applyTs;
        String account;
        final List<Map<String, Object>> helpers = new ArrayList<>();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] out = new byte[0];
        int status = failStatus;
        if (status == 0) {
            String path = ex.getRequestURI().getPath(), key = ex.getRequestMethod() + " " + path;
            String type = "application/json; charset=utf-8";
            Object answer;
            try {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                JsonElement json = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body);
                if (key.equals("GET /") || key.startsWith("GET /view/")) {
                    type = "text/html; charset=utf-8";
                    answer = page(path);
                } else if (key.equals("GET /news/promoted")) {
                    answer = news(ex);
                } else if (path.startsWith("/lw/")) {
                    answer = lw(key, ex, json);
                } else {
                    answer = api(key, json, "http://" + ex.getRequestHeaders().getFirst("Host"));
                }
                status = answer == null ? 404 : 200;
                if (answer == null) answer = result(404, "no such path: " + key);
            } catch (RuntimeException e) {
                status = 400;
                answer = result(400, e.toString());
            }
            out = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    // ---- network/interception/ApiService ----

    private Object api(String key, JsonElement json, String base) {
        JsonObject body = json.getAsJsonObject();
        switch (key) {
            case "POST /is/forbidden":
                Map<String, Object> shield = result(200, "ok");
                shield.put("ret", shieldRet);
                shield.put("country_code", COUNTRY);
                return shield;
            case "POST /apii/data/list":
                if (!APP_NAME.equals(str(body, "app_name"))) return result(404, "unknown app");
                Map<String, Object> config = result(200, "ok");
                switch (str(body, "config_key")) {
                    case "adconfig":
                        config.put("organic", map("closeresult_inter_freeze_time_new", 60, "closeresult_inter_freeze_time_old", 120,
                                "closeresult_inter_count_limit", 3, "rv_upper_limit", 20, "rv_change_inter_count", 3));
                        config.put("non-organic", map("closeresult_inter_freeze_time_new", 30, "closeresult_inter_freeze_time_old", 60,
                                "closeresult_inter_count_limit", 2, "rv_upper_limit", 30, "rv_change_inter_count", 2));
                        return config;
                    case "apiconfig":
                        config.put("organic", map("reward_shield", 0));
                        config.put("non-organic", map("reward_shield", 1));
                        return config;
                    case "update":
                        config.put("data", map("content", "A new version is ready.", "path", "",
                                "force_version", forceVersion, "latest_version", latestVersion));
                        return config;
                    default:
                        return result(404, "unknown config_key");
                }
            case "POST /app/data/list":
                if (!APP_NAME.equals(str(body, "app_name"))) return result(404, "unknown app");
                boolean organic = num(body, "organic") == 1;
                String name = organic ? "lucky.puzzle" : "cash.quiz";
                return data(list(map("package_name", "com.example." + name, "title", organic ? "Lucky Puzzle" : "Cash Quiz",
                        "icon_url", base + "/view/promo/" + name + "/icon", "cover_url", base + "/view/promo/" + name + "/cover",
                        "download_url", "market://details?id=com.example." + name, "type", organic ? "organic" : "non-organic",
                        "desc", "Play and win more coins.")));
            default:
                return null;
        }
    }

    // ---- network/interception/ServerService ----

    private Object lw(String key, HttpExchange ex, JsonElement json) {
        String sid = null;
        for (String cookie : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("sid=")) sid = part.trim().substring(4);
            }
        }
        Object[] session = sid == null ? null : sessions.get(sid);
        if (session != null && (long) session[1] < now()) {
            sessions.remove(sid);
            session = null;
        }
        if (key.equals("GET /lw/auth/logout")) {
            if (session != null) sessions.remove(sid);
            return result(200, session != null ? "ok" : "no session");
        }
        if (session == null && (sid != null || !key.equals("POST /lw/auth"))) {
            return result(-1, sid != null ? "session expired" : "not logged in");
        }
        if (key.equals("PUT /lw/inviter/reward")) return claimShareCodes((User) session[0], json.getAsJsonArray());
        JsonObject body = json.getAsJsonObject();
        if (key.equals("POST /lw/auth")) return login(ex, body);
        User user = (User) session[0];
        switch (key) {
            case "POST /lw/daily/reward":
                Map<String, Object> record = gson.fromJson(body, LinkedHashMap.class);
                record.put("id", ++lastId);
                record.put("ts", now());
                user.dailyRewards.add(record);
                return data(record);
            case "PUT /lw/user/info":
                String pkg = body.has("package_name") ? str(body, "package_name") : user.pkg;
                double[] balance = balance(user, pkg);
                if (body.has("money")) balance[0] = round2(num(body, "money"));
                if (body.has("coin")) balance[1] = Math.round(num(body, "coin"));
                return data(rewards(user));
            case "PUT /lw/withdraw/cash":
                return withdraw(user, body);
            case "POST /lw/withdraw/cash":
                List<Object> records = new ArrayList<>();
                int pending = 0;
                for (Withdrawal w : user.withdrawals) {
                    if (body.has("wd_type") && w.wdType != num(body, "wd_type")) continue;
                    boolean paid = paidAt(w.applyTs) > 0;
                    if (!paid) pending++;
                    records.add(map("id", w.id, "user_id", user.id, "status", paid ? 1 : 0, "account", w.account,
                            "apply_ts", w.applyTs, "finished_ts", paidAt(w.applyTs), "amount", w.amount, "wd_type", w.wdType,
                            "coin_wd_type", w.coinWdType, "coin_wd_cost", w.coinWdCost));
                }
                Map<String, Object> cashList = data(records);
                cashList.put("wwd", pending);
                cashList.put("page_total", 1);
                return cashList;
            case "POST /lw/withdraw/cash/ts":
                List<Object> paid = new ArrayList<>();
                for (Withdrawal w : user.withdrawals) {
                    if (paidAt(w.applyTs) > 0) paid.add(map("create_ts", w.applyTs, "wd_type", w.wdType, "wd_id", w.id));
                }
                return data(paid);
            case "POST /lw/share/cash/open":
                return openTask(user);
            case "POST /lw/share/cash/ts":
                Task last = user.tasks.isEmpty() ? null : user.tasks.get(user.tasks.size() - 1);
                Map<String, Object> ts = result(200, "ok");
                ts.put("money", last == null ? 0 : last.unseen);
                ts.put("total_money", last == null ? 0 : last.money);
                ts.put("ct_id", last == null ? 0 : last.id);
                List<Map<String, Object>> helpers = last == null ? new ArrayList<>() : last.helpers;
                ts.put("title", helpers.isEmpty() ? "" : helpers.get(helpers.size() - 1).get("name") + " helped your cash-out");
                ts.put("content", String.format(Locale.US, "Raised $%.2f of $%.2f. New help:", last == null ? 0 : last.money, CASH_TARGET));
                if (last != null) last.unseen = 0;
                return ts;
            case "POST /lw/share/cash/info":
                Task info = user.tasks.isEmpty() ? null : user.tasks.get(user.tasks.size() - 1);
                return data(info == null ? map("status", -1, "money", 0, "ct_id", 0, "apply_ts", 0, "wd_ts", 0)
                        : map("status", taskStatus(info), "money", info.money, "ct_id", info.id,
                        "apply_ts", info.applyTs, "wd_ts", info.applyTs > 0 ? paidAt(info.applyTs) : 0));
            case "POST /lw/share/cash/invitee":
                return enterInviteCode(user, str(body, "invite_code").trim().toUpperCase());
            case "PUT /lw/share/cash/invitee":
                Task helped = task(user, (int) num(body, "ct_id"));
                return helped == null ? result(404, "no such task") : data(helped.helpers);
            case "POST /lw/share/cash/wd":
                List<Object> payouts = new ArrayList<>();
                for (User u : usersByAccount.values()) {
                    for (Task t : u.tasks) {
                        if (taskStatus(t) == 2) payouts.add(map("id", t.id, "user_id", u.id, "name", u.name,
                                "avatar_url", u.avatar, "amount", t.money, "finished_ts", paidAt(t.applyTs)));
                    }
                }
                payouts.sort((a, b) -> Long.compare((long) ((Map<?, ?>) b).get("finished_ts"), (long) ((Map<?, ?>) a).get("finished_ts")));
                return data(payouts.subList(0, Math.min(LIST_SIZE, payouts.size())));
            case "PUT /lw/share/cash/wd":
                return applyPayout(user, (int) num(body, "ct_id"), str(body, "account").trim());
            case "POST /lw/inviter/reward":
                List<Object> codes = new ArrayList<>();
                for (int[] c : user.shareCodes) {
                    if (c[2] == 0) codes.add(map("id", c[0], "ivee_order", c[1]));
                }
                return data(codes);
            case "POST /lw/sub/ts/info":
                // What the user's other packages gained since the last call.
                double money = 0, coin = 0;
                for (Map.Entry<String, double[]> e : user.balances.entrySet()) {
                    if (!e.getKey().equals(user.pkg)) {
                        money += e.getValue()[0];
                        coin += e.getValue()[1];
                    }
                }
                Map<String, Object> reward = map("ts", user.subTs, "money", round2(Math.max(0, money - user.subMoney)),
                        "coin", (long) Math.max(0, coin - user.subCoin));
                user.subMoney = money;
                user.subCoin = coin;
                user.subTs = now();
                return data(reward);
            case "POST /lw/user/task/extra":
                Map<String, Object> status = new LinkedHashMap<>();
                for (String k : new String[]{"slave_coin", "slave_down", "fb_home", "fb_login"}) {
                    status.put(k, user.taskStatus.getOrDefault(k, 0));
                }
                return data(status);
            case "PUT /lw/user/task/extra":
                for (String k : new String[]{"slave_coin", "slave_down", "fb_home", "fb_login"}) {
                    if (body.has(k)) user.taskStatus.put(k, (int) num(body, k));
                }
                return result(200, "ok");
            default:
                return null;
        }
    }

    private Object login(HttpExchange ex, JsonObject body) {
        String openid = str(body, "openid");
        if (openid.isEmpty()) return result(400, "no account");
        String account = (int) num(body, "platform") + ":" + openid;
        User user = usersByAccount.get(account);
        if (user == null) {
            user = new User();
            user.id = 10000 + usersByAccount.size() + 1;
            user.account = account;
            user.inviteCode = Integer.toString(user.id * 37 + 100000, 36).toUpperCase();
            user.createTime = now();
            user.pkg = body.has("master_pk_name") ? str(body, "master_pk_name") : "";
            usersByAccount.put(account, user);
            usersByCode.put(user.inviteCode, user);
        }
        if (user.name == null || !str(body, "pl_name").isEmpty()) user.name = str(body, "pl_name");
        if (user.avatar == null || !str(body, "pl_avatar_url").isEmpty()) user.avatar = str(body, "pl_avatar_url");
        if (user.deviceId == null || !str(body, "device_id").isEmpty()) user.deviceId = str(body, "device_id");
        user.loginTime = now();
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, new Object[]{user, now() + SESSION_SECONDS});
        ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/; Max-Age=" + SESSION_SECONDS);
        Map<String, Object> data = rewards(user);
        data.putAll(map("status", 1, "user_id", user.id, "name", user.name, "invite_code", user.inviteCode,
                "avatar_url", user.avatar, "create_time", user.createTime, "device_id", user.deviceId,
                "be_invited", user.beInvited, "be_invited_code", user.beInvitedCode, "login_time", user.loginTime,
                "ratio", RATIO, "cash_shared", user.tasks.isEmpty() ? 0 : 1));
        return data(data);
    }

    private Object withdraw(User user, JsonObject body) {
        Withdrawal w = new Withdrawal();
        w.wdType = (int) num(body, "wd_type");
        w.account = str(body, "account").trim();
        w.amount = round2(num(body, "amount"));
        w.coinWdCost = (int) num(body, "coin_wd_cost");
        w.coinWdType = (int) num(body, "coin_wd_type");
        if (w.account.isEmpty() || w.wdType < 1 || w.wdType > 2) return result(400, "account and wd_type 1 or 2 needed");
        double[] balance = balance(user, user.pkg);
        if (w.wdType == 1 ? w.amount <= 0 || balance[0] < w.amount : w.coinWdCost <= 0 || balance[1] < w.coinWdCost) {
            return result(1001, "Not enough balance for this withdrawal.");
        }
        if (w.wdType == 1) balance[0] = round2(balance[0] - w.amount);
        else balance[1] -= w.coinWdCost;
        w.id = ++lastId;
        w.applyTs = now();
        user.withdrawals.add(w);
        return data(rewards(user));
    }

    private Object openTask(User user) {
        Task task = user.tasks.isEmpty() ? null : user.tasks.get(user.tasks.size() - 1);
        if (task == null || taskStatus(task) == 2) {
            task = new Task();
            task.id = ++lastId;
            task.money = round2(CASH_TARGET * OPEN_SHARE);
            task.createMs = System.currentTimeMillis();
            user.tasks.add(task);
        }
        List<Object> winners = new ArrayList<>();
        for (User u : usersByAccount.values()) {
            for (Task t : u.tasks) {
                if (u != user) winners.add(map("user_id", u.id, "name", u.name, "avatar_url", u.avatar,
                        "money", t.money, "create_ts", t.createMs));
            }
        }
        Map<String, Object> open = result(200, "ok");
        open.putAll(map("money", task.money, "status", taskStatus(task), "ct_id", task.id,
                "data", winners.subList(Math.max(0, winners.size() - LIST_SIZE), winners.size())));
        return open;
    }

    /** The user enters a friend's invite code: the friend gets a share-code reward and Cash Crazy help. */
    private Object enterInviteCode(User user, String code) {
        User inviter = usersByCode.get(code);
        Map<String, Object> answer;
        if (inviter == null || inviter == user) {
            answer = result(1002, code.isEmpty() ? "Enter an invite code." : "This invite code is not valid.");
        } else if (user.beInvited == 1) {
            answer = result(1003, "You have already entered an invite code.");
        } else {
            user.beInvited = 1;
            user.beInvitedCode = code;
            inviter.shareCodes.add(new int[]{++lastId, ++inviter.invitees, 0});
            double help = 0;
            Task task = inviter.tasks.isEmpty() ? null : inviter.tasks.get(inviter.tasks.size() - 1);
            if (task != null && taskStatus(task) == 0) {
                help = round2(Math.min(CASH_TARGET * HELP_SHARE, CASH_TARGET - task.money));
                task.money = round2(task.money + help);
                task.unseen = round2(task.unseen + help);
                task.helpers.add(map("user_id", user.id, "name", user.name, "avatar_url", user.avatar,
                        "money", help, "st", help > 0 ? 1 : 0, "create_ts", now()));
            }
            answer = result(200, "ok");
            answer.put("money", help);
        }
        answer.put("ret", answer.get("code").equals(200) ? 0 : 1);
        return answer;
    }

    private Object applyPayout(User user, int ctId, String account) {
        Task task = task(user, ctId);
        Map<String, Object> answer;
        if (task == null || account.isEmpty()) {
            answer = result(400, task == null ? "No such task." : "Enter your account.");
        } else if (task.applyTs > 0) {
            answer = result(1004, "You have already applied.");
        } else if (task.money < CASH_TARGET) {
            answer = result(1005, "The target is not reached yet.");
        } else {
            task.applyTs = now();
            task.account = account;
            answer = result(200, "ok");
            answer.put("apply_ts", task.applyTs);
        }
        answer.put("ret", answer.get("code").equals(200) ? 0 : 1);
        answer.put("status", task == null ? -1 : taskStatus(task));
        return answer;
    }

    private Object claimShareCodes(User user, JsonArray ids) {
        List<int[]> claimed = new ArrayList<>();
        for (JsonElement id : ids) {
            int[] found = null;
            for (int[] c : user.shareCodes) {
                if (c[0] == id.getAsInt() && c[2] == 0 && !claimed.contains(c)) found = c;
            }
            if (found == null) return result(1006, "Reward " + id + " is not yours to claim.");
            claimed.add(found);
        }
        for (int[] c : claimed) c[2] = 1;
        return data(claimed.size());
    }

    // ---- the promoted-news service and web pages ----

    private Object news(HttpExchange ex) {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
        }
        String country = query.getOrDefault("country", "");
        int count = Math.min(NEWS.length, Math.max(0, Integer.parseInt(query.getOrDefault("count", "0"))));
        List<Object> documents = new ArrayList<>();
        if (!"promoted".equals(query.get("type"))) return map("responseStatus", 400, "documents", documents);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        int cursor = newsCursor.getOrDefault(country, 0);
        for (int i = 0; i < count; i++) {
            int n = (cursor + i) % NEWS.length;
            String page = base + "/view/news/" + n, image = base + "/news/" + n + ".jpg";
            documents.add(map("impressionImageUrl", base + "/news/" + n + "/impression.gif", "title", NEWS[n][0],
                    "description", NEWS[n][1], "clickUrl", page + "?country=" + country, "originalUrl", page,
                    "author", NEWS[n][2], "authorLogo", base + "/news/logo.png", "imageUrl", image,
                    "originalImageUrl", image, "thumbnails", list(map("url", image, "height", "180", "width", "320"))));
        }
        newsCursor.put(country, cursor + count);
        return map("responseStatus", 200, "documents", documents);
    }

    private String page(String path) {
        String title = decode(path), text = "";
        if (path.matches("/view/news/\\d+") && Integer.parseInt(path.substring(11)) < NEWS.length) {
            String[] story = NEWS[Integer.parseInt(path.substring(11))];
            title = story[0];
            text = story[1] + " (" + story[2] + ")";
        }
        title = title.replace("&", "&amp;").replace("<", "&lt;");
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + text.replace("<", "&lt;") + "</p></body></html>";
    }

    // ---- helpers ----

    private long paidAt(long applyTs) {
        return applyTs + reviewSeconds <= now() ? applyTs + reviewSeconds : 0;
    }

    /** 0: collecting, 1: payout applied for, 2: paid. */
    private int taskStatus(Task task) {
        return task.applyTs == 0 ? 0 : paidAt(task.applyTs) > 0 ? 2 : 1;
    }

    private static Task task(User user, int id) {
        for (Task t : user.tasks) {
            if (t.id == id) return t;
        }
        return null;
    }

    private static double[] balance(User user, String pkg) {
        return user.balances.computeIfAbsent(pkg, k -> new double[2]);
    }

    /** WithRewardResponse: the master package's balance, the others under "extra". */
    private static Map<String, Object> rewards(User user) {
        double[] own = balance(user, user.pkg);
        List<Object> extra = new ArrayList<>();
        for (Map.Entry<String, double[]> e : user.balances.entrySet()) {
            if (!e.getKey().equals(user.pkg)) {
                extra.add(map("package_name", e.getKey(), "money", e.getValue()[0], "coin", (long) e.getValue()[1]));
            }
        }
        return map("package_name", user.pkg, "money", own[0], "coin", (long) own[1], "extra", extra);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static double num(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsDouble() : 0;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return text;
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) list.add(item);
        return list;
    }

    private static Map<String, Object> result(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> map = result(200, "ok");
        map.put("data", data);
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
