/*
 * Static helpers that build OkHttp request bodies: JSON bodies from a string or from any object
 * serialized with fastjson, and image bodies from files on disk.
 */
package com.sybetor.library.retrofit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RequestBodyFactory {


    public static RequestBody createJsonRequestBody(@NonNull String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public static RequestBody createJsonRequestBody(@NonNull Object object) {
        return createJsonRequestBody(JSON.toJSONString(object));
    }

    public static @Nullable
    RequestBody createImageRequestBody(@NonNull File file) {

        // A path that is missing or names a directory yields null rather than a body.
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        return RequestBody.create(MediaType.parse("image/*"), file);
    }


}
