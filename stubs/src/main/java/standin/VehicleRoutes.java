// Part of the stand-in server (StandInServer): the calls of the vehicle screens.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Binding, unbinding and the common vehicle. Each vehicle has one owner, its main account (its
 * "owner" phone, empty when nobody has bound it), and may have sub-accounts ("subAccounts", phones);
 * an account's "commonVehicle" names the vehicle its home shows. The vehicle list and the record are
 * StandInServer's own calls.
 */
final class VehicleRoutes {

    private VehicleRoutes() {
    }

    static void register(StandInServer server) {
        server.route("vehicle/getEquipmentWhetherBound", true, call -> {
            JSONObject vehicle = server.vehicle(String.valueOf(call.get("encryptSerialNumber")));
            if (vehicle == null) return StandInServer.fail("设备不存在，请核对设备序列号");
            String owner = vehicle.getString("owner");
            if (server.holds(call.phone, vehicle)) return StandInServer.fail("您已绑定该设备");
            JSONObject status = new JSONObject();
            status.put("encryptSerialNumber", vehicle.getString("serialNumber"));
            status.put("bindingStatus", owner != null && !owner.isEmpty());
            status.put("mobilePhone", owner);
            return StandInServer.ok(status);
        });
        // A free device is bound at once, the caller becoming its owner; to a device someone owns the
        // caller is added as a sub-account, only with the owner's phone and the SMS code sent to it
        // for ASSIST_BOUND.
        server.route("vehicle/equipmentBound", true, call -> {
            JSONObject vehicle = server.vehicle(String.valueOf(call.get("encryptSerialNumber")));
            if (vehicle == null) return StandInServer.fail("设备不存在，请核对设备序列号");
            String owner = vehicle.getString("owner");
            if (server.holds(call.phone, vehicle)) return StandInServer.fail("您已绑定该设备");
            if (owner != null && !owner.isEmpty()) {
                if (call.get("authCode") == null) return StandInServer.fail("该设备已被其他账户绑定");
                if (!owner.equals(call.get("mobilePhone"))
                        || !server.checkCode(owner, "ASSIST_BOUND", call.get("authCode"))) {
                    return StandInServer.fail("验证码错误");
                }
                if (!vehicle.containsKey("subAccounts")) vehicle.put("subAccounts", new JSONArray());
                vehicle.getJSONArray("subAccounts").add(call.phone);
            } else {
                vehicle.put("owner", call.phone);
            }
            JSONObject account = server.account(call.phone);
            if (server.vehicles(call.phone).size() == 1) {
                account.put("commonVehicle", vehicle.getString("serialNumber"));
            }
            return StandInServer.ok(null);
        });
        // The common vehicle (and so the last one left) stays bound; only the owner unbinds, which
        // frees the device of its sub-accounts too.
        server.route("vehicle/equipmentUnbundling", true, call -> {
            JSONObject vehicle = server.ownVehicle(call);
            if (vehicle == null) return StandInServer.fail("设备不存在");
            if (vehicle == server.currentVehicle(call.phone)) return StandInServer.fail("常用车辆不能解绑");
            if (!call.phone.equals(vehicle.getString("owner"))) return StandInServer.fail("只有主账户才能解绑设备");
            vehicle.put("owner", "");
            vehicle.remove("subAccounts");
            return StandInServer.ok(null);
        });
        server.route("vehicle/commonVehicleChange", true, call -> {
            for (JSONObject vehicle : server.vehicles(call.phone)) {
                if (vehicle.getString("equipmentId").equals(call.get("equipmentId"))) {
                    server.account(call.phone).put("commonVehicle", vehicle.getString("serialNumber"));
                    return StandInServer.ok(null);
                }
            }
            return StandInServer.fail("设备不存在");
        });
    }
}
