// Stand-in for the app's backend (its REST API, the device-command API and the version check):
// a plain server on the JDK's HTTP server, on a loopback port, with its state in memory.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Usage: {@code java standin.StandInServer <port> <data.json>}. The data file holds the accounts
 * (phone, MD5 password), the vehicles with their owner (the main account) and sub-accounts, and
 * their positions; calls change that state as the real backend would. Every call but login and the
 * device API answers in the app's envelope {statusCode, success, message, data}; an unknown access
 * token gets HTTP 401.
 */
public class StandInServer {

    /** A call's parsed request: query and form fields in {@link #params}, a JSON body in {@link #json}. */
    public static final class Call {
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public JSONObject json;
        /** The raw request body and its Content-Type (for multipart calls). */
        public byte[] body;
        public String type;
        /** The phone of the account whose token the call carries, or null for calls without one. */
        public String phone;
        final Map<String, String> headers = new HashMap<>();

        Call(String method) {
            this.method = method;
        }

        public String get(String key) {
            if (params.containsKey(key)) return params.get(key);
            return json == null ? null : json.getString(key);
        }
    }

    /** A route's answer: an HTTP status and a JSON body (or raw bytes, such as a stored picture). */
    public static final class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    final JSONObject data;
    /** access token -> phone */
    final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Route> open = new LinkedHashMap<>();
    private final Map<String, Route> authed = new LinkedHashMap<>();
    private HttpServer http;

    public StandInServer(JSONObject data) {
        this.data = data;
        open.put("token/login", this::login);
        authed.put("token/logout", call -> {
            tokens.values().remove(call.phone);
            return ok(null);
        });
        authed.put("user/getUserInfo", this::userInfo);
        // The phone's own position, kept on the account it names.
        open.put("user/uploadLocation", call -> {
            JSONObject account = account(call.get("mobilePhone"));
            if (account == null || call.json == null) return fail("用户不存在");
            account.put("phoneLocation", call.json);
            return ok(null);
        });
        authed.put("user/getVehicleList", this::vehicleList);
        authed.put("vehicle/getLastLocation", call -> {
            JSONObject vehicle = ownVehicle(call);
            return vehicle == null ? fail("设备不存在") : ok(vehicle.getJSONObject("location"));
        });
        // The key-value store several screens share (CacheApi): entries keyed by type and cacheKey.
        open.put("putCache", this::putCache);
        open.put("getCache", this::getCache);
        authed.put("vehicle/getEquipmentMileage", call -> {
            JSONObject vehicle = ownVehicle(call);
            return vehicle == null ? fail("设备不存在") : ok(vehicle.getJSONObject("mileage"));
        });
        // Home's title comes from the vehicle record; its insurance rows from the vehicle's policies.
        authed.put("vehicle/getVehicleRecord", call -> {
            JSONObject vehicle = ownVehicle(call);
            if (vehicle == null) return fail("设备不存在");
            return vehicle.containsKey("record") ? ok(vehicle.getJSONObject("record")) : fail("暂无车辆档案");
        });
        authed.put("insurance/getUserVehiclePolicy", call -> {
            JSONObject vehicle = ownVehicle(call);
            if (vehicle == null) return fail("设备不存在");
            JSONArray list = new JSONArray();
            for (Object o : data.containsKey("policies") ? data.getJSONArray("policies") : new JSONArray()) {
                if (vehicle.getString("serialNumber").equals(((JSONObject) o).getString("serialNumber"))) list.add(o);
            }
            return ok(page(list));
        });
        AccountRoutes.register(this);
        VehicleRoutes.register(this);
        DriveRoutes.register(this);
        MapRoutes.register(this);
        MessageRoutes.register(this);
        InsuranceRoutes.register(this);
        LegacyRoutes.register(this);
    }

    /** Lets a later part of the app add the calls its jobs make. */
    public void route(String path, boolean needsToken, Route route) {
        (needsToken ? authed : open).put(path, route);
    }

    public static StandInServer start(int port, JSONObject data) throws IOException {
        StandInServer server = new StandInServer(data);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File(args[1]).toPath()), StandardCharsets.UTF_8));
        start(Integer.parseInt(args[0]), data);
        System.out.println("stand-in server on http://127.0.0.1:" + args[0] + "/");
    }

    // ---- the calls ----

    Reply login(Call call) {
        JSONObject account = account(call.get("username"));
        if (account == null || !account.getString("password").equalsIgnoreCase(call.get("password"))) {
            JSONObject error = new JSONObject();
            error.put("error", "invalid_grant");
            error.put("error_description", "用户名或密码错误");
            return new Reply(400, error);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.getString("phone"));
        JSONObject reply = new JSONObject();
        reply.put("access_token", token);
        reply.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        reply.put("expires_in", 7200);
        reply.put("loginName", account.getString("phone"));
        return new Reply(200, reply);
    }

    Reply userInfo(Call call) {
        JSONObject account = account(call.phone);
        JSONObject user = new JSONObject();
        user.put("userName", call.phone);
        user.put("otherPhone", account.getString("otherPhone"));
        user.put("registerTime", account.getLongValue("registerTime"));
        user.put("areaId", account.getString("areaId"));
        // The vehicle the app asks for (one switched to), if the caller holds it; else the common one.
        JSONObject vehicle = ownVehicle(call) != null ? ownVehicle(call) : currentVehicle(call.phone);
        // The main account of its vehicle: the owner, not a sub-account.
        user.put("whetherMain", vehicle == null || call.phone.equals(vehicle.getString("owner")));
        if (vehicle != null) {
            user.put("serialNumber", vehicle.getString("serialNumber"));
            user.put("authorizationPsw", vehicle.getString("devicePassword"));
            user.put("equmodel", vehicle.getIntValue("equmodel"));
            user.put("protocolType", vehicle.getIntValue("protocolType"));
            // A vehicle that has not reported yet has no position.
            JSONObject location = vehicle.getJSONObject("location");
            if (location != null) {
                user.put("lat", location.getDoubleValue("lat"));
                user.put("lng", location.getDoubleValue("lng"));
            }
        }
        return ok(user);
    }

    Reply putCache(Call call) {
        String type = call.get("type"), key = call.get("cacheKey");
        if (type == null || key == null) return fail("参数错误");
        JSONObject entry = cacheEntry(type, key);
        if (entry == null) {
            entry = new JSONObject();
            entry.put("type", type);
            entry.put("cacheKey", key);
            if (!data.containsKey("netCache")) data.put("netCache", new JSONArray());
            data.getJSONArray("netCache").add(entry);
        }
        entry.put("cacheValue", call.get("cacheValue"));
        return ok(null);
    }

    Reply getCache(Call call) {
        JSONObject entry = cacheEntry(call.get("type"), call.get("cacheKey"));
        if (entry == null) {
            entry = new JSONObject();
            entry.put("type", call.get("type"));
            entry.put("cacheKey", call.get("cacheKey"));
        }
        return ok(entry);
    }

    public JSONObject cacheEntry(String type, String key) {
        JSONArray entries = data.getJSONArray("netCache");
        if (entries == null) return null;
        for (Object o : entries) {
            JSONObject entry = (JSONObject) o;
            if (entry.getString("type").equals(type) && entry.getString("cacheKey").equals(key)) return entry;
        }
        return null;
    }

    Reply vehicleList(Call call) {
        JSONArray list = new JSONArray();
        JSONObject current = currentVehicle(call.phone);
        for (JSONObject vehicle : vehicles(call.phone)) {
            JSONObject item = new JSONObject();
            for (String key : new String[]{"id", "equipmentId", "serialNumber", "vehicleName", "carPhotoUrl"}) {
                item.put(key, vehicle.get(key));
            }
            item.put("userId", account(call.phone).getString("id"));
            item.put("whetherCommon", vehicle == current);
            item.put("whetherCurrent", vehicle == current);
            // 1 marks a sub-account (the app then refuses unbinding); the owner is the main account.
            item.put("userLevel", call.phone.equals(vehicle.getString("owner")) ? 0 : 1);
            list.add(item);
        }
        return ok(page(list));
    }

    // ---- state ----

    public JSONObject account(String phone) {
        for (Object o : data.getJSONArray("accounts")) {
            JSONObject account = (JSONObject) o;
            if (account.getString("phone").equals(phone)) return account;
        }
        return null;
    }

    /** The vehicles the account holds: those it owns and those it is a sub-account of. */
    public java.util.List<JSONObject> vehicles(String phone) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : data.getJSONArray("vehicles")) {
            JSONObject vehicle = (JSONObject) o;
            if (holds(phone, vehicle)) out.add(vehicle);
        }
        return out;
    }

    /** Whether the account owns the vehicle or is named among its "subAccounts" (phones). */
    public boolean holds(String phone, JSONObject vehicle) {
        JSONArray subAccounts = vehicle.getJSONArray("subAccounts");
        return phone.equals(vehicle.getString("owner")) || subAccounts != null && subAccounts.contains(phone);
    }

    public JSONObject vehicle(String serialNumber) {
        for (Object o : data.getJSONArray("vehicles")) {
            JSONObject vehicle = (JSONObject) o;
            if (vehicle.getString("serialNumber").equals(serialNumber)) return vehicle;
        }
        return null;
    }

    /** The account's common vehicle, or the first one it holds. */
    public JSONObject currentVehicle(String phone) {
        String common = account(phone).getString("commonVehicle");
        JSONObject first = null;
        for (JSONObject vehicle : vehicles(phone)) {
            if (vehicle.getString("serialNumber").equals(common)) return vehicle;
            if (first == null) first = vehicle;
        }
        return first;
    }

    /** The vehicle named by the call's serialNumber, if the caller holds it. */
    public JSONObject ownVehicle(Call call) {
        JSONObject vehicle = vehicle(call.get("serialNumber"));
        return vehicle != null && holds(call.phone, vehicle) ? vehicle : null;
    }

    // ---- SMS codes ----

    /** The code last sent to each phone, per purpose ("phone/codeType" -> code); a test reads it as the user reads the SMS. */
    public final Map<String, String> smsCodes = new HashMap<>();

    /** Sends (stores) a new 4-digit code to the phone for the purpose (REGISTER, ASSIST_BOUND, ...). */
    public String issueCode(String phone, String codeType) {
        String code = String.format("%04d", new java.security.SecureRandom().nextInt(10000));
        smsCodes.put(phone + "/" + codeType, code);
        smsSentAt.put(phone + "/" + codeType, System.currentTimeMillis());
        System.out.println("[SMS stand-in] to " + phone + " (" + codeType + "): " + code);
        return code;
    }

    /** When each code was sent ("phone/codeType" -> epoch ms); a code is good for data "smsCodeSeconds" (default 300). */
    public final Map<String, Long> smsSentAt = new HashMap<>();

    /** Whether the code last sent to the phone for the purpose is past its time (it is then dropped). */
    public boolean codeExpired(String phone, String codeType) {
        String key = phone + "/" + codeType;
        int seconds = data.containsKey("smsCodeSeconds") ? data.getIntValue("smsCodeSeconds") : 300;
        boolean expired = smsCodes.containsKey(key) && System.currentTimeMillis() - smsSentAt.get(key) > seconds * 1000L;
        if (expired) smsCodes.remove(key);
        return expired;
    }

    /** Whether the code is the one last sent to the phone for the purpose; a right code is used up. */
    public boolean checkCode(String phone, String codeType, String code) {
        return code != null && !codeExpired(phone, codeType) && smsCodes.remove(phone + "/" + codeType, code);
    }

    // ---- replies ----

    public static Reply ok(Object data) {
        JSONObject body = new JSONObject();
        body.put("statusCode", 1);
        body.put("success", true);
        body.put("message", "操作成功");
        body.put("data", data);
        return new Reply(200, body);
    }

    public static Reply fail(String message) {
        JSONObject body = new JSONObject();
        body.put("statusCode", 0);
        body.put("success", false);
        body.put("message", message);
        return new Reply(200, body);
    }

    public static JSONObject page(JSONArray list) {
        JSONObject page = new JSONObject();
        page.put("list", list);
        page.put("pageNo", 1);
        page.put("totalPages", 1);
        page.put("pageSize", list.size());
        page.put("total", list.size());
        return page;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, fail(String.valueOf(e.getMessage())).body);
        }
        boolean raw = reply.body instanceof byte[];
        byte[] bytes = raw ? (byte[]) reply.body : JSON.toJSONString(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw ? "image/jpeg" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String[] segments = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/+");
        Call call = new Call(exchange.getRequestMethod());
        parseParams(exchange.getRequestURI().getRawQuery(), call.params);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(exchange.getRequestBody());
        call.body = body;
        call.type = type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseParams(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            call.json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        }
        for (String name : exchange.getRequestHeaders().keySet()) {
            call.headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        // Routes are matched on the path's tail, so any API prefix in front of them works.
        for (int i = 0; i < segments.length; i++) {
            for (int n = 1; n <= 2 && i + n <= segments.length; n++) {
                String key = String.join("/", java.util.Arrays.copyOfRange(segments, i, i + n));
                if (open.containsKey(key) && i + n == segments.length) {
                    return open.get(key).handle(call);
                }
                if (authed.containsKey(key) && i + n == segments.length - 1) {
                    call.phone = tokens.get(segments[i + n]);
                    if (call.phone == null) {
                        return new Reply(401, fail("登录已过期，请重新登录").body);
                    }
                    return authed.get(key).handle(call);
                }
            }
        }
        return new Reply(404, fail("no such call: " + exchange.getRequestURI().getPath()).body);
    }

    private static void parseParams(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
