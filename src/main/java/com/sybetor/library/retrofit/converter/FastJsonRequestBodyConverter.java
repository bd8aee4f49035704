/*
 * Retrofit request converter that turns any value into a JSON body using fastjson, with an
 * optional serialize config and serializer features.
 */
package com.sybetor.library.retrofit.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    FastJsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
        this.serializeConfig = serializeConfig;
        this.serializerFeatures = serializerFeatures;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        byte[] content;
        // Four branches pick the matching fastjson overload. Features are null only if null was
        // passed explicitly, since an omitted varargs list arrives as an empty array.
        if (serializeConfig != null) {
            content = serializerFeatures != null ? JSON.toJSONBytes(value, serializeConfig, serializerFeatures) : JSON.toJSONBytes(value, serializeConfig);
        } else {
            content = serializerFeatures != null ? JSON.toJSONBytes(value, serializerFeatures) : JSON.toJSONBytes(value);
        }
        // The body's media type declares UTF-8, the encoding fastjson writes bytes in.
        return RequestBody.create(MEDIA_TYPE, content);
    }
}
