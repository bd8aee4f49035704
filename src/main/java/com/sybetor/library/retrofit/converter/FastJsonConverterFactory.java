/*
 * Supplies Retrofit with fastjson converters for response and request bodies; a new converter is
 * built on each call, whatever the type or its annotations.
 */
package com.sybetor.library.retrofit.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converters that read and write bodies as JSON with fastjson, using its global parser and
 * serializer configs and default features.
 */
public final class FastJsonConverterFactory extends Converter.Factory {

    /**
     * Private so create() is the only way to get a factory.
     */
    private FastJsonConverterFactory() {
    }

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Uses the process-wide parser config, so any change made to ParserConfig's global
        // instance also changes how responses are read.
        return new FastJsonResponseBodyConverter<>(type, ParserConfig.getGlobalInstance(), JSON.DEFAULT_PARSER_FEATURE);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Likewise shares SerializeConfig's global instance.
        return new FastJsonRequestBodyConverter<>(SerializeConfig.getGlobalInstance());
    }
}
