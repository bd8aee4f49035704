package com.sybetor.electrombile.api;

import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.model.MotorInfo;
import com.sybetor.electrombile.util.PrefsUtil;
import com.sybetor.library.retrofit.RetrofitManager;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The v1 calls about a vehicle by its tracker IMEI (its serial number), made with the session of
 * the logged-in account. Answers as {@link ApiClient} does.
 */
public final class NetworkApi {

    private NetworkApi() {
    }

    /** The vehicle's last report under "motorInfo". */
    public static Map<String, Object> getMotorInfo(String imei) throws IOException {
        Map<String, Object> result = ApiClient.call(RetrofitManager.getInstance().create(VehicleQueryApi.class)
                .getLastLocation(sessionId(), imei), "motorInfo");
        if (Integer.valueOf(1).equals(result.get("result")) && result.get("motorInfo") != null) {
            MotorInfo motorInfo = toMotorInfo((VehicleLocationEntity) result.get("motorInfo"));
            motorInfo.setVehicleIMEI(imei);
            result.put("motorInfo", motorInfo);
        }
        return result;
    }

    /**
     * The track between two days ("yyyy-MM-dd", both included) under "motorInfoList", oldest
     * first. The server answers one day at a time, so each day is asked for in turn.
     */
    public static Map<String, Object> queryTrace(String imei, String startDate, String endDate) throws IOException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        long end;
        try {
            day.setTime(format.parse(startDate));
            end = format.parse(endDate).getTime();
        } catch (ParseException e) {
            return ApiClient.reply(0, "日期格式错误");
        }
        UserEntity user = AppKitImpl.getInstance().getCurrentUser();
        String equipmentModel = user != null ? String.valueOf(user.equModel) : null;
        VehicleQueryApi api = RetrofitManager.getInstance().create(VehicleQueryApi.class);
        List<MotorInfo> track = new ArrayList<>();
        Map<String, Object> result = ApiClient.reply(1, null);
        while (day.getTimeInMillis() <= end) {
            long begin = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            result = ApiClient.call(api.getLocationList(sessionId(), imei, equipmentModel,
                    String.valueOf(begin), String.valueOf(day.getTimeInMillis() - 1)), "page");
            if (!Integer.valueOf(1).equals(result.get("result"))) {
                return result;
            }
            ListDataEntity<VehicleLocationEntity> page = (ListDataEntity<VehicleLocationEntity>) result.remove("page");
            if (page != null && page.list != null) {
                for (VehicleLocationEntity point : page.list) {
                    track.add(toMotorInfo(point));
                }
            }
        }
        result.put("motorInfoList", track);
        return result;
    }

    /** A report as v1 holds it: position in Baidu coordinates, power, mileage, online state. */
    public static MotorInfo toMotorInfo(VehicleLocationEntity report) {
        MotorInfo motorInfo = new MotorInfo();
        motorInfo.setSerialNumber(report.serialNumber);
        motorInfo.setLatitude(report.blat);
        motorInfo.setLongitude(report.bLng);
        motorInfo.setPower((int) Math.round(report.power));
        motorInfo.setPowerStatus(report.powerStatus);
        motorInfo.setMile(report.mile);
        motorInfo.setOnlineStatus(report.online);
        motorInfo.setOnlineDate(report.utcDate);
        motorInfo.setSpeed(String.valueOf(report.speed));
        return motorInfo;
    }

    private static String sessionId() {
        Object sessionId = PrefsUtil.get("sessionId");
        return sessionId != null ? sessionId.toString() : null;
    }
}
