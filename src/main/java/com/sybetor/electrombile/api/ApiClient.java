package com.sybetor.electrombile.api;

import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.TokenEntity;
import com.sybetor.electrombile.api.service.AccountApi;
import com.sybetor.electrombile.api.service.LoginApi;
import com.sybetor.electrombile.api.service.LogoutApi;
import com.sybetor.electrombile.api.service.RepairStationApi;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.enums.Platform;
import com.sybetor.electrombile.model.StationInfo;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.util.HashUtils;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.retrofit.RetrofitManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.HttpException;

/**
 * The v1 screens' client. Each call blocks (the screens run it on a worker thread) and answers a
 * map: "result" 1 when the server did it, 0 when it refused (with its reason under "msg"), plus
 * the call's data under its own key. A network failure is thrown. The calls go to the v3 API
 * (api/service); the session id is the login's access token.
 */
public final class ApiClient {

    private ApiClient() {
    }

    /** Logs in; on success "loginInfo" holds the account, password, session and push tag. */
    public static Map<String, Object> login(String account, String password) throws IOException {
        return login(account, password, HashUtils.Md5.md5(password));
    }

    /** Logs in with a saved password, already in the form the server takes (its MD5). */
    public static Map<String, Object> loginSaved(String account, String encryptPwd) throws IOException {
        return login(account, encryptPwd, encryptPwd);
    }

    private static Map<String, Object> login(String account, String password, String encryptPwd) throws IOException {
        LoginInfo device = DeviceInfo.createLoginInfo();
        try {
            TokenEntity token = RetrofitManager.getInstance().create(LoginApi.class)
                    .login("CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER", "password", account,
                            encryptPwd, device.deviceId, device.deviceName, Platform.Android.name())
                    .blockingFirst();
            Map<String, Object> result = reply(1, null);
            result.put("loginInfo", new com.sybetor.electrombile.model.LoginInfo(account, password, token.accessToken, account));
            return result;
        } catch (RuntimeException e) {
            HttpException refused = httpError(e);
            return reply(0, ApiHelper.parseErrorDescription(refused.response().errorBody()));
        }
    }

    public static Map<String, Object> logout(String sessionId) throws IOException {
        return call(RetrofitManager.getInstance().create(LogoutApi.class).logout(sessionId), null);
    }

    /** Changes the password of the logged-in account from oldPassword to newPassword. */
    public static Map<String, Object> modifyPassword(String sessionId, com.sybetor.electrombile.model.LoginInfo loginInfo,
                                                     String oldPassword, String newPassword) throws IOException {
        JSONObject json = new JSONObject();
        json.put("oldPwd", HashUtils.Md5.md5(oldPassword));
        json.put("password", HashUtils.Md5.md5(newPassword));
        return call(RetrofitManager.getInstance().create(AccountApi.class)
                .resetPassword(sessionId, RequestBodyFactory.createJsonRequestBody(json)), null);
    }

    /** The repair stations of the city, under "stationInfoList" (never null on success). */
    public static Map<String, Object> getStationList(String sessionId, String city) throws IOException {
        Map<String, Object> result = call(RetrofitManager.getInstance().create(RepairStationApi.class)
                .getStationList(sessionId, city), "stationInfoList");
        if (Integer.valueOf(1).equals(result.get("result"))) {
            ListDataEntity<StationInfo> page = (ListDataEntity<StationInfo>) result.get("stationInfoList");
            result.put("stationInfoList", page != null && page.list != null ? page.list : new ArrayList<StationInfo>());
        }
        return result;
    }

    /** Runs a v3 call and puts its data under key (when key is not null). */
    public static <T> Map<String, Object> call(Observable<HttpResultModel<T>> request, String key) throws IOException {
        HttpResultModel<T> model;
        try {
            model = request.blockingFirst();
        } catch (RuntimeException e) {
            HttpException refused = httpError(e);
            return reply(0, ApiHelper.parseMessage(refused.response().errorBody()));
        }
        if (!ApiHelper.isSuccess(model)) {
            return reply(0, model.message);
        }
        Map<String, Object> result = reply(1, model.message);
        if (key != null) {
            result.put(key, model.data);
        }
        return result;
    }

    static Map<String, Object> reply(int code, String message) {
        Map<String, Object> result = new HashMap<>();
        result.put("result", code);
        result.put("msg", message);
        return result;
    }

    /** The server's refusal inside a blocking call's exception; anything else is rethrown. */
    private static HttpException httpError(RuntimeException e) throws IOException {
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        if (e instanceof HttpException) {
            return (HttpException) e;
        }
        if (cause instanceof HttpException) {
            return (HttpException) cause;
        }
        if (cause instanceof IOException) {
            throw (IOException) cause;
        }
        throw e;
    }
}
