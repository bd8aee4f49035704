/*
 * Retrofit response converter that reads the whole body as a string and parses it with fastjson
 * into the target type, using the stored parser config and feature settings.
 */
package com.sybetor.library.retrofit.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Feature[] EMPTY_SERIALIZER_FEATURES = new Feature[]{};

    private Type mType;
    private ParserConfig config;
    private int featureValues;
    private Feature[] features;


    FastJsonResponseBodyConverter(Type mType, ParserConfig config, int featureValues, Feature... features) {
        this.mType = mType;
        this.config = config;
        this.featureValues = featureValues;
        this.features = features;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // Null features are swapped for an empty array before parsing. The finally block
            // closes the body even when reading or parsing throws.
            return JSON.parseObject(value.string(), mType, config, featureValues, features != null ? features : EMPTY_SERIALIZER_FEATURES);
        } finally {
            value.close();
        }
    }
}
