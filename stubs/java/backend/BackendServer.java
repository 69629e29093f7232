// Stand-in for the GPS platform server that the app talks to (the real one commands trackers and is
// not rebuilt here). It answers the app's JSON envelope calls and the GetCarNum form post on the
// loopback address, from state held in memory and seeded from backend/seed.json; it also acts for
// the trackers (parameter values, query answers) and for the SMS gateway (codes go to stdout).
// Run: java -cp <classes>:<gson.jar> backend.BackendServer <port>
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long CODE_MS = 10 * 60 * 1000L;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonArray users;
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, String> answers = new HashMap<>();
    private final List<JsonObject> fences = new ArrayList<>();
    private final List<JsonObject> alarms = new ArrayList<>();
    private int nextId = 1;

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in at " + start(Integer.parseInt(args[0])).url());
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        // Track times are kept as minutes before start, so the points are recent whatever the day.
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            for (JsonElement p : d.getAsJsonArray("track")) {
                p.getAsJsonObject().addProperty("gt", FMT.format(now.minusMinutes(p.getAsJsonObject().get("min").getAsLong())));
            }
            devices.put(d.getAsJsonObject("baseInfo").get("devicenumber").getAsString(), d);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verification code sent to this phone (what the SMS would carry), or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String out;
        synchronized (this) {
            out = body.startsWith("{") ? answer(JsonParser.parseString(body).getAsJsonObject()) : plate(body);
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** GetCarNum: form field devicenumber, answered with the plate as plain text ("" if unknown). */
    private String plate(String form) {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("devicenumber") && kv.length == 2) {
                JsonObject d = devices.get(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                return d == null ? "" : d.getAsJsonObject("baseInfo").get("platenumber").getAsString();
            }
        }
        return "";
    }

    private String answer(JsonObject env) {
        String method = env.get("method").getAsString();
        JsonObject p = env.has("parameter") ? env.getAsJsonObject("parameter") : new JsonObject();
        switch (method) {
            case "app.user.verification":
                return sendCode(s(p, "phone"), user(s(p, "phone")) == null);
            case "app.user.forgetPwd":
                return sendCode(s(p, "phone"), user(s(p, "phone")) != null);
            case "app.security.login":
                return login(s(p, "mobilePhone"), s(p, "password"));
            case "app.user.register":
                return register(s(p, "phone"), s(p, "verification"), s(p, "pwd"));
            case "app.user.verificationUpdatePwd":
                return resetPwd(s(p, "phone"), s(p, "verification"), s(p, "pwd"));
        }
        JsonObject me = env.has("token") ? tokens.get(env.get("token").getAsString()) : null;
        if (me == null) {
            return error("请先登录");
        }
        if (method.equals("app.user.updatePwd")) {
            if (user(s(p, "phone")) != me || !me.get("password").getAsString().equals(s(p, "oldpwd"))) {
                return state("0");
            }
            me.addProperty("password", s(p, "newpwd"));
            return state("1");
        }
        if (method.equals("app.device.binding") || method.equals("app.device.unbinding")) {
            return binding(me.getAsJsonArray("devices"), s(p, "number"), method.equals("app.device.binding"));
        }
        if (method.equals("app.device.Location")) {
            JsonObject latests = new JsonObject();
            for (JsonElement n : me.getAsJsonArray("devices")) {
                latests.add(n.getAsString(), latest(devices.get(n.getAsString())));
            }
            JsonObject r = new JsonObject();
            r.add("latests", latests);
            return ok(r);
        }
        if (method.equals("app.instruct.fetch")) {
            String a = answers.get(s(p, "instructId"));
            return a == null ? error("没有该指令结果") : ok(single("result", a));
        }
        if (method.equals("app.alarm.process")) {
            JsonObject a = byId(alarms, i(p, "alarmId"), me);
            if (a == null) {
                return error("没有该报警");
            }
            a.addProperty("aid", i(p, "userId") != 0 ? i(p, "userId") : me.get("id").getAsInt());
            return ok(true);
        }
        if (method.equals("app.enclosure.select")) {
            JsonObject f = byId(fences, i(p, "toareaId"), me);
            return f == null || !f.has("radius") ? error("没有该围栏") : ok(single("enclosureCircles", f));
        }
        // Every other call names one car, which must be one the user holds.
        JsonElement car = p.has("carName") ? p.get("carName") : p.get("number");
        String name = car == null ? "" : car.getAsString();
        JsonObject d = me.getAsJsonArray("devices").contains(car) ? devices.get(name) : null;
        if (d == null) {
            return error("没有该设备");
        }
        switch (method) {
            case "app.view.baseInfo":
                JsonObject r = new JsonObject();
                r.add("baseInfo", d.get("baseInfo"));
                r.add("devicerInfos", d.get("devicerInfos"));
                return ok(r);
            case "app.instruct.location":
                return online(d) ? ok(true) : error("设备不在线");
            case "app.instruct.send":
                return instruct(d, s(p, "instructId"), JsonParser.parseString(s(p, "command")).getAsJsonObject().get("command").getAsString());
            case "app.track.count":
                return ok(single("total", window(track(d), p).size()));
            case "app.track.load":
                List<JsonObject> tracks = new ArrayList<>();
                for (JsonObject t : page(window(track(d), p), p)) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"lat", "lng", "gt", "sp"}) {
                        o.add(k, t.get(k));
                    }
                    tracks.add(o);
                }
                return ok(single("tracks", tracks));
            case "app.enclosure_circle.save":
            case "app.enclosure_polygon.save":
                JsonObject f = p.deepCopy();
                f.addProperty("id", nextId++);
                f.addProperty("CREATETIME", FMT.format(LocalDateTime.now()));
                fences.add(f);
                raiseAlarms(d, f);
                return state("1");
            case "app.enclosure_circle.select":
                List<JsonObject> circles = new ArrayList<>();
                for (JsonObject c : fences) {
                    if (c.has("radius") && s(c, "number").equals(name)) {
                        circles.add(c);
                    }
                }
                return ok(single("enclosureCircles", circles));
            case "app.enclosure_circle.delete":
                JsonObject c = byId(fences, i(p, "id"), me);
                return state(c != null && c.has("radius") && s(c, "number").equals(name) && fences.remove(c) ? "1" : "0");
            case "app.alarm.select":
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : alarms) {
                    if (s(a, "number").equals(name)) {
                        list.add(a);
                    }
                }
                list.sort(Comparator.comparing((JsonObject a) -> s(a, "gt")).reversed());
                return ok(single("alarms", page(window(list, p), p)));
            case "app.alarm.processAll":
                for (JsonObject a : window(alarms, p)) {
                    if (s(a, "number").equals(name) && i(a, "aid") == 0) {
                        a.addProperty("aid", i(p, "userId") != 0 ? i(p, "userId") : me.get("id").getAsInt());
                    }
                }
                return ok(true);
        }
        return error("不支持的方法: " + method);
    }

    private String sendCode(String phone, boolean allowed) {
        if (!allowed) {
            return state("0");
        }
        Long sent = codeTimes.get(phone);
        if (sent != null && System.currentTimeMillis() - sent < CODE_MS) {
            return state("3");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        System.out.println("SMS to " + phone + ": " + code);
        return state("2");
    }

    /** Null when the code is right and fresh, else the state to answer. */
    private String checkCode(String phone, String code, String expired) {
        if (!codes.containsKey(phone)) {
            return "0";
        }
        if (System.currentTimeMillis() - codeTimes.get(phone) >= CODE_MS) {
            return expired;
        }
        return codes.get(phone).equals(code) ? null : "2";
    }

    private String login(String phone, String password) {
        JsonObject u = user(phone);
        if (u == null || !u.get("password").getAsString().equals(password)) {
            return error("手机号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        JsonObject r = new JsonObject();
        r.addProperty("token", token);
        r.addProperty("phone", phone);
        r.addProperty("id", u.get("id").getAsString());
        return ok(r);
    }

    private String register(String phone, String code, String pwd) {
        if (user(phone) != null) {
            return state("3");
        }
        String bad = checkCode(phone, code, "4");
        if (bad != null) {
            return state(bad);
        }
        int id = 0;
        for (JsonElement u : users) {
            id = Math.max(id, u.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject u = new JsonObject();
        u.addProperty("phone", phone);
        u.addProperty("password", pwd);
        u.addProperty("id", id + 1);
        u.add("devices", new JsonArray());
        users.add(u);
        codes.remove(phone);
        return state("1");
    }

    private String resetPwd(String phone, String code, String pwd) {
        JsonObject u = user(phone);
        String bad = u == null ? "0" : checkCode(phone, code, "3");
        if (bad != null) {
            return state(bad);
        }
        u.addProperty("password", pwd);
        codes.remove(phone);
        return state("1");
    }

    private String binding(JsonArray mine, String number, boolean bind) {
        JsonElement n = gson.toJsonTree(number);
        if (!bind) {
            return state(mine.remove(n) ? "1" : "0");
        }
        if (!devices.containsKey(number)) {
            return state("2");
        }
        if (!mine.contains(n)) {
            if (mine.size() >= 5) {
                return state("0");
            }
            mine.add(n);
        }
        return state("1");
    }

    /** A set applies the value; a query stores the tracker's answer under the instruct id. */
    private String instruct(JsonObject d, String instructId, String command) {
        JsonObject params = d.getAsJsonObject("params");
        String[] kv = command.split("=", 2);
        if (!params.has(kv[0])) {
            return error("不支持的指令");
        }
        // An offline tracker gets nothing past the gateway: no value changes, no answer comes.
        if (kv.length == 2) {
            if (online(d)) {
                params.addProperty(kv[0], kv[1]);
            }
        } else {
            answers.put(instructId, online(d) ? kv[0] + "=" + params.get(kv[0]).getAsString() : "网关下发成功");
        }
        return ok(true);
    }

    private JsonObject latest(JsonObject d) {
        List<JsonObject> track = track(d);
        JsonObject last = track.get(track.size() - 1);
        String today = LocalDate.now().toString();
        double dayStart = last.get("m").getAsDouble();
        for (JsonObject t : track) {
            if (s(t, "gt").startsWith(today)) {
                dayStart = t.get("m").getAsDouble();
                break;
            }
        }
        JsonObject o = new JsonObject();
        o.add("st", last.get("gt"));
        o.add("o", d.get("online"));
        o.add("lat", last.get("lat"));
        o.add("lng", last.get("lng"));
        o.add("sp", last.get("sp"));
        o.addProperty("dm", Math.round((last.get("m").getAsDouble() - dayStart) * 100) / 100.0);
        o.add("m", last.get("m"));
        return o;
    }

    /** Alarm types: circle fence 9/10/11 and polygon fence 12/13/14 for out/in/over speed. */
    private void raiseAlarms(JsonObject d, JsonObject f) {
        int type = i(f, "alarmType");
        for (JsonObject t : track(d)) {
            boolean in = inside(f, t.get("lat").getAsDouble(), t.get("lng").getAsDouble());
            if (type == 0 && !in || type == 1 && in || type == 2 && in && t.get("sp").getAsDouble() > i(f, "speed")) {
                JsonObject a = new JsonObject();
                a.addProperty("id", nextId++);
                a.add("number", f.get("number"));
                a.addProperty("a", (f.has("radius") ? 9 : 12) + type);
                a.addProperty("aid", 0);
                a.add("iid", f.get("id"));
                a.add("gt", t.get("gt"));
                a.add("st", t.get("gt")); // recorded as its point came in, the st latest() gives a point
                alarms.add(a);
            }
        }
    }

    private static boolean inside(JsonObject f, double lat, double lng) {
        if (f.has("radius")) {
            double lat0 = Math.toRadians(f.get("circleLAT").getAsDouble());
            double dLat = lat0 - Math.toRadians(lat);
            double dLng = Math.toRadians(f.get("circleLNG").getAsDouble() - lng);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat0) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h)) <= f.get("radius").getAsDouble();
        }
        // Ray casting over the points in the order they were sent.
        JsonArray pts = f.getAsJsonArray("polygonPoints");
        boolean in = false;
        for (int a = 0, b = pts.size() - 1; a < pts.size(); b = a++) {
            JsonObject p = pts.get(a).getAsJsonObject(), q = pts.get(b).getAsJsonObject();
            double pLat = p.get("lat").getAsDouble(), qLat = q.get("lat").getAsDouble();
            double pLng = p.get("lng").getAsDouble(), qLng = q.get("lng").getAsDouble();
            if ((pLat > lat) != (qLat > lat) && lng < (qLng - pLng) * (lat - pLat) / (qLat - pLat) + pLng) {
                in = !in;
            }
        }
        return in;
    }

    private List<JsonObject> track(JsonObject d) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement t : d.getAsJsonArray("track")) {
            list.add(t.getAsJsonObject());
        }
        return list;
    }

    /** Items whose gt lies in [timeIntervalMin, timeIntervalMax]; the fixed format compares as text. */
    private List<JsonObject> window(List<JsonObject> items, JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : items) {
            if (s(o, "gt").compareTo(s(p, "timeIntervalMin")) >= 0 && s(o, "gt").compareTo(s(p, "timeIntervalMax")) <= 0) {
                list.add(o);
            }
        }
        return list;
    }

    private List<JsonObject> page(List<JsonObject> items, JsonObject p) {
        int from = Math.max(0, (i(p, "pageNum") - 1) * i(p, "pageSize"));
        return items.subList(Math.min(from, items.size()), Math.min(from + i(p, "pageSize"), items.size()));
    }

    /** The fence or alarm with this id, if it belongs to one of the user's cars. */
    private JsonObject byId(List<JsonObject> items, int id, JsonObject me) {
        for (JsonObject o : items) {
            if (i(o, "id") == id && me.getAsJsonArray("devices").contains(o.get("number"))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject user(String phone) {
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean online(JsonObject d) {
        return d.get("online").getAsInt() == 1;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static int i(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private JsonObject single(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, gson.toJsonTree(value));
        return o;
    }

    private String ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("result", gson.toJsonTree(result));
        return o.toString();
    }

    private String error(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("error", text);
        return o.toString();
    }

    private String state(String state) {
        return ok(single("state", state));
    }
}
