/*
 * Configures the shared Retrofit base URL from manifest meta-data and interprets the server's
 * response envelope. initApiHost hands the resulting URL to the RetrofitManager singleton.
 * isSuccess is the check that DataTransformers and StatusTransformers apply, and the two parse
 * methods pull one JSON field from an error body for ApiErrorHandler.
 */
package com.sybetor.electrombile.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.sybetor.library.retrofit.RetrofitManager;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ApiHelper {

    public static void initApiHost(@NonNull Context context) {
        String baseRequestHttpHost;
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            final String apiMetaDataKey = context.getString(ApiResIds.Strings.api_rest_api_prefix_meta_data);
            final String apiPrefix = ai.metaData.getString(apiMetaDataKey);
            final String httpMetaDataKey = context.getString(ApiResIds.Strings.api_base_http_url_meta_data);
            final String httpHost = ai.metaData.getString(httpMetaDataKey);
            baseRequestHttpHost = httpHost + apiPrefix;
            if (!baseRequestHttpHost.matches(context.getString(ApiResIds.Strings.api_regex_url))) {
                throw new RuntimeException("u must provider your api host in AndroidManifest");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Only a missing package falls back here; a URL that fails the regex throws instead of
            // falling back.
            baseRequestHttpHost = context.getString(ApiResIds.Strings.api_base_request_http_host);
        }
        RetrofitManager.getInstance().init(baseRequestHttpHost);
    }

    public static boolean isSuccessCode(int statusCode) {
        // 状态码 1 表示成功
        return 1 == statusCode;
    }

    public static boolean isSuccess(@NonNull HttpResultModel model) {
        // A null success counts as false, so success=true with statusCode 0 fails, and so does
        // success=null with statusCode 1.
        return Boolean.TRUE.equals(model.success) && isSuccessCode(model.statusCode);
    }

    @Nullable
    public static String parseMessage(@Nullable ResponseBody body) throws IOException {
        if (null == body) {
            return null;
        }
        // OkHttp's string() reads and closes the body, so a ResponseBody can be parsed only once.
        final JSONObject object = JSONObject.parseObject(body.string());
        return null == object ? null : object.getString("message");
    }

    @Nullable
    public static String parseErrorDescription(@Nullable ResponseBody body) throws IOException {
        if (null == body) {
            return null;
        }
        final JSONObject object = JSONObject.parseObject(body.string());
        return null == object ? null : object.getString("error_description");
    }

}
