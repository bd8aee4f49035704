/*
 * Static entry points for the v1 home screen, built on the api package's ApiClient. login and
 * logout delegate directly. getMotorInfo runs up to five calls in order. The user call yields the
 * serial number that keys the other four calls. The last-location call yields the map that is
 * finally returned, with its "motorInfo" entry replaced by a MotorInfo. The vehicle list, record
 * and policy calls only add the alias, the motor number and the insurance state, and a failure in
 * any of them is skipped. Every result is a map whose "result" entry equals 1 on success.
 */
package com.sybetor.electrombile.net;

import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.api.NetworkApi;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.api.service.OrderApi;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.enums.ServiceStatus;
import com.sybetor.electrombile.model.MotorInfo;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.retrofit.RetrofitManager;

import java.io.IOException;
import java.util.Map;

/**
 * The v1 home screen's client: the same calls as {@link com.sybetor.electrombile.api.ApiClient}
 * (which it hands login and logout on to), plus the vehicle of the logged-in account.
 */
public final class ApiClient {

    /**
     * Only the static methods are meant to be used.
     */
    private ApiClient() {
    }

    /** Logs in again with the saved login (its password as the server takes it). */
    public static Map<String, Object> login(String account, String password) throws IOException {
        return com.sybetor.electrombile.api.ApiClient.loginSaved(account, password);
    }

    public static Map<String, Object> logout(String sessionId) throws IOException {
        return com.sybetor.electrombile.api.ApiClient.logout(sessionId);
    }

    /**
     * The account's current vehicle under "motorInfo": its name, record and insurance state, and
     * its last report (Baidu coordinates). Fails as the user or location call fails; a vehicle with
     * no record, policy or report keeps those fields empty (not insured).
     */
    public static Map<String, Object> getMotorInfo(String sessionId) throws IOException {
        RetrofitManager retrofit = RetrofitManager.getInstance();
        JSONObject body = new JSONObject();
        body.put("systemType", "Android");
        // The session id goes in the JSON body as "token" and is also passed as a separate
        // argument.
        body.put("token", sessionId);
        Map<String, Object> user = com.sybetor.electrombile.api.ApiClient.call(retrofit.create(OrderApi.class)
                .getUserInfo(sessionId, RequestBodyFactory.createJsonRequestBody(body)), "user");
        if (!ok(user)) {
            return user;
        }
        // This serial number keys all later calls and is stored on the MotorInfo.
        String serialNumber = ((UserEntity) user.get("user")).serialNumber;
        Map<String, Object> location = com.sybetor.electrombile.api.ApiClient.call(retrofit.create(VehicleQueryApi.class)
                .getLastLocation(sessionId, serialNumber), "motorInfo");
        if (!ok(location)) {
            return location;
        }
        VehicleLocationEntity report = (VehicleLocationEntity) location.get("motorInfo");
        // With no report, a blank MotorInfo is used, so the serial number and the other fields are
        // still filled in.
        MotorInfo motorInfo = report != null ? NetworkApi.toMotorInfo(report) : new MotorInfo();
        motorInfo.setVehicleIMEI(serialNumber);
        motorInfo.setSerialNumber(serialNumber);

        Map<String, Object> vehicles = com.sybetor.electrombile.api.ApiClient.call(retrofit.create(VehicleManageApi.class)
                .getVehicleList(sessionId), "vehicles");
        ListDataEntity<VehicleEntity> list = ok(vehicles) ? (ListDataEntity<VehicleEntity>) vehicles.get("vehicles") : null;
        if (list != null && list.list != null) {
            // The loop does not stop at a match, so if several vehicles share the serial number,
            // the last one's alias is kept; a null serial number matches none.
            for (VehicleEntity vehicle : list.list) {
                if (serialNumber != null && serialNumber.equals(vehicle.serialNumber)) {
                    motorInfo.setMotorName(vehicle.vehicleAlias);
                }
            }
        }
        Map<String, Object> record = com.sybetor.electrombile.api.ApiClient.call(retrofit.create(VehicleManageApi.class)
                .getVehicleRecord(sessionId, serialNumber), "record");
        if (ok(record) && record.get("record") != null) {
            motorInfo.setMotorNo(((VehicleRecordEntity) record.get("record")).motorNo);
        }
        Map<String, Object> policies = com.sybetor.electrombile.api.ApiClient.call(retrofit.create(InsuranceApi.class)
                .getVehiclePolicies(sessionId, serialNumber), "policies");
        ListDataEntity<InsurancePolicyEntity> page = ok(policies) ? (ListDataEntity<InsurancePolicyEntity>) policies.get("policies") : null;
        if (page != null && page.list != null && !page.list.isEmpty()) {
            // Only the first policy in the page sets the state and the audit reason.
            InsurancePolicyEntity policy = page.list.get(0);
            motorInfo.setInsuranceStatus(insuranceStatus(ServiceStatus.fromOrdinal(policy.insuranceStatus)));
            motorInfo.setAuditReason(policy.message);
        }
        // The location call's map is returned with its other entries kept, and the raw report is
        // replaced by the MotorInfo.
        location.put("motorInfo", motorInfo);
        return location;
    }

    /** The v1 codes: 0 not insured, 1 under review, 2 refused, 3 insured. */
    private static int insuranceStatus(ServiceStatus status) {
        // For example, ENSURING and UPCOMING both give 3; any status not listed here gives 0.
        switch (status) {
            case AUDITING:
                return 1;
            case UN_APPROVE:
                return 2;
            case ENSURING:
            case UPCOMING:
                return 3;
            default:
                return 0;
        }
    }

    private static boolean ok(Map<String, Object> result) {
        // Only an Integer equal to 1 counts; a missing entry, or a 1 held in another numeric type
        // such as Long, counts as failure.
        return Integer.valueOf(1).equals(result.get("result"));
    }
}
