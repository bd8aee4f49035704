// Part of the stand-in server (StandInServer): the calls of the map screens (geofence, vehicle
// settings, alert handling).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class MapRoutes {

    /** The largest fence radius in metres that the fence screen can draw. */
    private static final float MAX_FENCE_RADIUS = 5000f;

    private MapRoutes() {
    }

    static void register(StandInServer server) {
        server.route("vehicle/getFenceList", true, call -> {
            JSONObject vehicle = server.ownVehicle(call);
            return vehicle == null ? StandInServer.fail("设备不存在") : StandInServer.ok(StandInServer.page(fences(vehicle)));
        });
        server.route("vehicle/saveFence", true, call -> saveFence(server, call));
        server.route("vehicle/deleteFence", true, call -> {
            JSONObject vehicle = server.ownVehicle(call);
            if (vehicle == null) return StandInServer.fail("设备不存在");
            JSONArray fences = fences(vehicle);
            for (int i = 0; i < fences.size(); i++) {
                if (fences.getJSONObject(i).getString("fenceId").equals(call.get("fenceId"))) {
                    fences.remove(i);
                    return StandInServer.ok(null);
                }
            }
            return StandInServer.fail("电子围栏不存在");
        });
        server.route("vehicle/getAutoLock", true, call -> {
            JSONObject vehicle = server.ownVehicle(call);
            return vehicle == null ? StandInServer.fail("设备不存在") : StandInServer.ok(vehicle.getBooleanValue("autoLock"));
        });
        server.route("vehicle/setAutoLock", true, call -> {
            JSONObject vehicle = server.ownVehicle(call);
            if (vehicle == null) return StandInServer.fail("设备不存在");
            if (call.json == null || !(call.json.get("autoLock") instanceof Boolean)) return StandInServer.fail("参数错误");
            vehicle.put("autoLock", call.json.getBooleanValue("autoLock"));
            return StandInServer.ok(null);
        });
        server.route("vehicle/uploadAlert", true, call -> uploadAlert(server, call));
    }

    private static JSONArray fences(JSONObject vehicle) {
        JSONArray fences = vehicle.getJSONArray("fences");
        if (fences == null) {
            fences = new JSONArray();
            vehicle.put("fences", fences);
        }
        return fences;
    }

    /** Body: {serialNumber, type, options: {radius, lat, lng}}; answers the stored fence. */
    private static StandInServer.Reply saveFence(StandInServer server, StandInServer.Call call) {
        JSONObject vehicle = server.ownVehicle(call);
        if (vehicle == null) return StandInServer.fail("设备不存在");
        JSONObject circle = call.json == null ? null : call.json.getJSONObject("options");
        if (circle == null || !circle.containsKey("lat") || !circle.containsKey("lng")) return StandInServer.fail("参数错误");
        float radius = circle.getFloatValue("radius");
        if (radius <= 0 || radius > MAX_FENCE_RADIUS) return StandInServer.fail("围栏半径超出范围");
        JSONObject fence = new JSONObject();
        fence.put("fenceId", UUID.randomUUID().toString().replace("-", ""));
        fence.put("serialNumber", vehicle.getString("serialNumber"));
        fence.put("type", call.json.getIntValue("type"));
        JSONObject options = new JSONObject();
        options.put("radius", radius);
        options.put("lat", circle.getDoubleValue("lat"));
        options.put("lng", circle.getDoubleValue("lng"));
        fence.put("options", options);
        fences(vehicle).add(fence);
        return StandInServer.ok(fence);
    }

    /** Body: {alertId, alertStatus}: 1 ignores the alert, 2 reports it to the police. */
    private static StandInServer.Reply uploadAlert(StandInServer server, StandInServer.Call call) {
        String status = call.get("alertStatus");
        if (!"1".equals(status) && !"2".equals(status)) return StandInServer.fail("参数错误");
        JSONArray alerts = server.data.getJSONArray("alerts");
        if (alerts != null) {
            for (Object o : alerts) {
                JSONObject alert = (JSONObject) o;
                if (!alert.getString("alertId").equals(call.get("alertId")) || alert.getBooleanValue("deleted")) continue;
                JSONObject vehicle = server.vehicle(alert.getString("serialNumber"));
                if (vehicle == null || !server.holds(call.phone, vehicle)) break;
                alert.put("alertStatus", Integer.parseInt(status));
                return StandInServer.ok(null);
            }
        }
        return StandInServer.fail("告警不存在");
    }
}
