// Part of the stand-in server (StandInServer): the calls of the drive screens, and the device-command
// service (the Bird/gpslink API) that carries remote control and the speed limit to the vehicle.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class DriveRoutes {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private DriveRoutes() {
    }

    static void register(StandInServer server) {
        new DeviceCommands(server).register();
        server.route("vehicle/getVehicleStatus", true, call -> {
            JSONObject vehicle = server.ownVehicle(call);
            if (vehicle == null) return StandInServer.fail("设备不存在");
            JSONObject status = vehicle.getJSONObject("status");
            return status == null ? StandInServer.fail("暂无车辆自检信息") : StandInServer.ok(status);
        });
        server.route("vehicle/getLocationList", true, call -> locationList(server, call));
    }

    /** The stored track points of the vehicle between beginTime and endTime (epoch ms, one day). */
    private static StandInServer.Reply locationList(StandInServer server, StandInServer.Call call) throws ParseException {
        JSONObject vehicle = server.ownVehicle(call);
        if (vehicle == null) return StandInServer.fail("设备不存在");
        long begin, end;
        try {
            begin = Long.parseLong(call.get("beginTime"));
            end = Long.parseLong(call.get("endTime"));
        } catch (NumberFormatException | NullPointerException e) {
            return StandInServer.fail("参数错误");
        }
        if (begin > end || !sameDay(begin, end)) return StandInServer.fail("查询时间必须在同一天内");
        JSONArray list = new JSONArray();
        JSONArray track = vehicle.getJSONArray("track");
        if (track != null) {
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
            for (Object o : track) {
                JSONObject point = (JSONObject) o;
                long time = format.parse(point.getString("utcDate")).getTime();
                if (time >= begin && time <= end) {
                    JSONObject item = new JSONObject(new LinkedHashMap<>(point));
                    item.put("serialNumber", vehicle.getString("serialNumber"));
                    list.add(item);
                }
            }
        }
        return StandInServer.ok(StandInServer.page(list));
    }

    private static boolean sameDay(long a, long b) {
        Calendar x = Calendar.getInstance(), y = Calendar.getInstance();
        x.setTimeInMillis(a);
        y.setTimeInMillis(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The device-command service: a device token for the serial number and the device password,
     * commands queued per device, and their acknowledgement (delflag 1) on a poll after the first,
     * once the device is online; the acknowledged command then sets the state the vehicle reports.
     */
    static final class DeviceCommands {
        private final StandInServer server;
        /** device access token -> serial number */
        private final Map<String, String> tokens = new HashMap<>();
        /** command id -> command record */
        private final Map<String, JSONObject> commands = new LinkedHashMap<>();
        private int nextId = 1;

        DeviceCommands(StandInServer server) {
            this.server = server;
        }

        void register() {
            server.route("Token", false, this::token);
            server.route("api/Tcpcmds", false, call -> {
                String serial = tokens.get(bearer(call));
                if (serial == null) {
                    JSONObject denied = new JSONObject();
                    denied.put("Message", "Authorization has been denied for this request.");
                    return new StandInServer.Reply(401, denied);
                }
                return "POST".equals(call.method) ? send(serial, call) : poll(serial, call);
            });
        }

        private static String bearer(StandInServer.Call call) {
            String header = call.headers.get("authorization");
            if (header == null || !header.toLowerCase().startsWith("bearer ")) return null;
            return header.substring("bearer ".length()).trim();
        }

        private StandInServer.Reply token(StandInServer.Call call) {
            JSONObject vehicle = call.get("username") == null ? null : server.vehicle(call.get("username"));
            if (!"password".equals(call.get("grant_type")) || vehicle == null
                    || !vehicle.getString("devicePassword").equals(call.get("password"))) {
                JSONObject error = new JSONObject();
                error.put("error", "invalid_grant");
                error.put("error_description", "设备号或密码错误");
                return new StandInServer.Reply(400, error);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, vehicle.getString("serialNumber"));
            JSONObject reply = new JSONObject();
            reply.put("access_token", token);
            reply.put("token_type", "bearer");
            // expires_in promises 86400 seconds, yet the token stays in the map and keeps being
            // accepted for as long as this object lives. A standard OAuth 2.0 bearer token stops
            // working once its stated lifetime ends.
            reply.put("expires_in", 86400);
            return new StandInServer.Reply(200, reply);
        }

        /** Queues the command for the token's device; a refused one comes back without an id. */
        private StandInServer.Reply send(String serial, StandInServer.Call call) {
            JSONObject record = new JSONObject();
            record.put("cid", call.get("cid"));
            record.put("delflag", 0);
            record.put("getcount", 0);
            JSONObject vehicle = server.vehicle(serial);
            String code = call.json == null ? null : call.json.getString("code");
            String param = call.json == null ? null : call.json.getString("param");
            String refused = !serial.equals(call.get("cid")) ? "设备号与令牌不符" : refusal(vehicle, code, param);
            if (refused != null) {
                record.put("returnmsg", refused);
                return new StandInServer.Reply(200, record);
            }
            String id = String.valueOf(nextId++);
            record.put("id", id);
            record.put("cmdtype", code);
            record.put("cmdtxt", param);
            record.put("createtime", new SimpleDateFormat(TIME_FORMAT).format(new Date()));
            record.put("returnmsg", "指令已下发");
            commands.put(id, record);
            return new StandInServer.Reply(200, record);
        }

        /** Why the device can't take the command, or null when it can. */
        private static String refusal(JSONObject vehicle, String code, String param) {
            if (code == null) return "指令为空";
            boolean lockModel = vehicle.getIntValue("equmodel") == 3 || vehicle.getIntValue("equmodel") == 4;
            switch (code) {
                case "S15":
                    if (!"0".equals(param) && !"1".equals(param)) return "指令参数错误";
                    // fall through
                case "S12":
                case "S13":
                    return lockModel ? null : "该设备不支持此指令";
                case "FINDCAR":
                    return null;
                case "LIMITSPEED":
                    try {
                        int speed = Integer.parseInt(param);
                        return speed == 0 || (speed > 0 && speed < 100) ? null : "指令参数错误";
                    } catch (NumberFormatException | NullPointerException e) {
                        return "指令参数错误";
                    }
                default:
                    return "不支持的指令";
            }
        }

        /** The command's record; a poll after the first finds it carried out if the device is online. */
        private StandInServer.Reply poll(String serial, StandInServer.Call call) {
            JSONObject record = commands.get(call.get("id"));
            if (record == null || !serial.equals(record.getString("cid"))) {
                JSONObject missing = new JSONObject();
                missing.put("Message", "指令不存在");
                return new StandInServer.Reply(404, missing);
            }
            int count = record.getIntValue("getcount") + 1;
            record.put("getcount", count);
            JSONObject vehicle = server.vehicle(serial);
            // A device that has not reported a position yet is not online.
            JSONObject location = vehicle.getJSONObject("location");
            boolean online = location != null && location.getIntValue("online") != 0;
            if (record.getIntValue("delflag") == 0 && count > 1 && online) {
                carryOut(vehicle, record.getString("cmdtype"), record.getString("cmdtxt"));
                record.put("delflag", 1);
                record.put("retime", new SimpleDateFormat(TIME_FORMAT).format(new Date()));
                record.put("returnmsg", "执行成功");
            }
            return new StandInServer.Reply(200, record);
        }

        /** The state the device reports once it has done the command. */
        private static void carryOut(JSONObject vehicle, String code, String param) {
            JSONObject location = vehicle.getJSONObject("location");
            switch (code) {
                case "S15":
                    location.put("lockStatus", "1".equals(param) ? 1 : 2);
                    break;
                case "S12":
                    location.put("pStatus", 1);
                    break;
                case "S13":
                    location.put("pStatus", 2);
                    break;
                case "LIMITSPEED":
                    vehicle.put("limitSpeed", "0".equals(param) ? 100 : Integer.parseInt(param));
                    break;
                default:
                    break;
            }
        }
    }
}
