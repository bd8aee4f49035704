/*
 * Turns a failed request's Throwable into either a user-facing message or a login-expired signal.
 * It has two parallel pairs of methods. resolveMessage and dispatchError read the
 * "error_description" field of an HTTP error body, while resolveBodyMessage and dispatchBodyError
 * read its "message" field. Any Throwable that is not an HttpException skips the body and goes to
 * resolveFallbackMessage. On every path, an empty result is replaced by the caller's
 * defaultMessage.
 */
package com.sybetor.electrombile.api.exception;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sybetor.electrombile.api.ApiHelper;
import com.sybetor.electrombile.api.ErrorCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class ApiErrorHandler {

    /**
     * 解析异常中的目标消息
     *
     * @param throwable 异常
     */
    public static String resolveMessage(@NonNull Throwable throwable, @NonNull String defaultMessage) {
        String description = null;
        if (throwable instanceof HttpException) {
            final ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
            if (null != errorBody) {
                // A parse failure is only printed; description stays null, so the default below
                // applies.
                try {
                    description = ApiHelper.parseErrorDescription(errorBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(description)) {
                description = defaultMessage;
            }
        } else {
            description = resolveFallbackMessage(throwable, defaultMessage);
        }
        return description;
    }

    /**
     * 处理异常。尝试能处理的
     *
     * @param throwable 异常
     */
    public static void dispatchError(@NonNull Throwable throwable, @NonNull String defaultMessage, ErrorCallback callback) {
        if (null != callback) {
            // An HTTP 401 calls onUnauthorized without parsing any body. Every other code, and
            // every non-HTTP throwable, goes to onError. A null callback means nothing is
            // reported.
            if (!(throwable instanceof HttpException) || 401 != ((HttpException) throwable).code()) {
                callback.onError(resolveMessage(throwable, defaultMessage));
            } else {
                callback.onUnauthorized();
            }
        }
    }

    /**
     * 解析异常中的目标消息
     *
     * @param throwable 异常
     */
    public static String resolveBodyMessage(@NonNull Throwable throwable, @NonNull String defaultMessage) {
        String message = null;
        if (throwable instanceof HttpException) {
            final ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
            try {
                // parseMessage returns null for a null errorBody, so no separate null check is
                // needed here.
                message = ApiHelper.parseMessage(errorBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(message)) {
                message = defaultMessage;
            }
        } else {
            message = resolveFallbackMessage(throwable, defaultMessage);
        }
        return message;
    }

    public static void dispatchBodyError(@NonNull Throwable throwable, @NonNull String defaultMessage, ErrorCallback callback) {
        if (null != callback) {
            if (!(throwable instanceof HttpException) || 401 != ((HttpException) throwable).code()) {
                callback.onError(resolveBodyMessage(throwable, defaultMessage));
            } else {
                callback.onUnauthorized();
            }
        }
    }

    /**
     * Only the ApiException branch can yield empty text; for example, new ApiException(null)
     * returns defaultMessage. The three fixed texts are never empty.
     */
    public static String resolveFallbackMessage(@NonNull Throwable throwable, @NonNull String defaultMessage) {
        String kind;
        if (throwable instanceof ApiException) {
            kind = ((ApiException) throwable).getErrorMessage();
        } else if (throwable instanceof ConnectException) {
            kind = "连接错误，请稍后再试！";
        } else if (throwable instanceof SocketTimeoutException) {
            kind = "访问超时，请稍后再试！";
        } else {
            kind = "系统升级维护中，请稍后再试！!";
        }
        return TextUtils.isEmpty(kind) ? defaultMessage : kind;
    }


}
