/*
 * Fetches version data asynchronously with an HTTP GET and parses the JSON reply. The reply must
 * have statusCode 1 and success true. Its data field is parsed again as an object to fill an
 * AppVersionInfo, which goes to the callback. Otherwise the callback gets an UpdateStatus: 1002
 * with the server message, 2001 for a bad reply or a parse error, and 2004 for a network failure.
 */
package com.sybetor.electrombile.update;

import android.text.TextUtils;

import com.sybetor.common.update.UpdateStatus;
import com.sybetor.common.update.VersionCallback;
import com.sybetor.common.update.VersionFetcher;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 版本信息获取
 */
final class VersionInfoFetcher implements VersionFetcher<AppVersionInfo> {

    public VersionInfoFetcher() {
    }

    @Override
    public void fetch(final VersionCallback<AppVersionInfo> versionInfoCallback, String url) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // The callbacks below run on OkHttp's thread, not the caller's.
        HttpClientFactory.createHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                versionInfoCallback.onError(new UpdateStatus(2004));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String json = response.body().string();
                        JSONObject root = new JSONObject(json);
                        // Both conditions must hold. statusCode 1 with success false still counts
                        // as "no data".
                        if (root.getInt("statusCode") == 1 && root.getBoolean("success")) {
                            // data is read as text and then parsed as its own object.
                            json = root.getString("data");
                            JSONObject datum = new JSONObject(json);
                            AppVersionInfo info = new AppVersionInfo();
                            // Any missing key or wrong type throws JSONException, which is
                            // reported as 2001 by the catch below rather than as 1002.
                            info.mustUpdate = datum.getInt("isMust");
                            info.versionCode = datum.getString("verCode");
                            info.changeLog = datum.getString("changeInfo");
                            info.fileUrl = datum.getString("verFilePath");
                            info.fileSize = datum.getLong("fileSize");
                            info.fileMd5 = datum.getString("fileMd5");
                            versionInfoCallback.onVersionInfo(info);
                        } else {
                            //接口回调成功，但是判定没有获取到数据
                            String message = root.getString("message");
                            if (TextUtils.isEmpty(message)) {
                                message = "没有可更新的版本！";
                            }
                            // AppUpdateChecker maps 1002 to onNoUpdate.
                            versionInfoCallback.onError(new UpdateStatus(1002, message));
                        }
                    } else {
                        // The body is closed here because only the success branch consumes it
                        // through string().
                        if (response.body() != null) {
                            response.body().close();
                        }
                        versionInfoCallback.onError(new UpdateStatus(2001, "抱歉，检查版本失败！"));
                    }
                } catch (Exception e) {
                    // Catches every exception from parsing or from the callback itself and reports
                    // it as 2001.
                    versionInfoCallback.onError(new UpdateStatus(2001, "抱歉，检查版本错误！"));
                    e.printStackTrace();
                }
            }
        });
    }
}
