/*
 * Static helpers that add fields to an OkHttp multipart builder and skip null values, plus a
 * file-part adder that skips blank paths and paths that are missing or are not regular files.
 */
package com.sybetor.library.retrofit;

import android.text.TextUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * MultipartBody构建辅助类
 * @description : 重复代码块抽离
 */
public final class MultipartBodyHelper {

    /**
     * Any object is sent as its toString() text; a null value adds no part.
     */
    public static void addFormDataPart(String name, Object value, MultipartBody.Builder builder) {
        if (value != null) {
            builder.addFormDataPart(name, value.toString());
        }
    }

    public static void addFormDataPart(String name, String value, MultipartBody.Builder builder) {
        if (value != null) {
            builder.addFormDataPart(name, value);
        }
    }

    private void addFileFormDataPart(String name, String path, MultipartBody.Builder builder) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                // The part's file name comes from the File itself, not from the name argument.
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart(name, file.getName(), body);
            }
        }
    }

}
