/*
 * Maps an HttpResultModel to a Pair of its isSuccess result and its server message, for calls
 * whose data is not needed. Unlike DataTransformers, it never fails on a failed status; only a
 * null envelope raises an ApiException. The function is shared and is created lazily through the
 * holder class.
 */
package com.sybetor.electrombile.api.rx;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import android.util.Pair;

import com.sybetor.electrombile.api.ApiHelper;
import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.exception.ApiException;

public final class StatusTransformers {

    public static Function<HttpResultModel<Object>, Pair<Boolean, String>> extractStatus() {
        return Holder.transformer;
    }

    private static class Holder {
        private static final Function<HttpResultModel<Object>, Pair<Boolean, String>> transformer = createTransformer();

        private static Function<HttpResultModel<Object>, Pair<Boolean, String>> createTransformer() {
            return new Function<HttpResultModel<Object>, Pair<Boolean, String>>() {
                @Override
                public Pair<Boolean, String> apply(HttpResultModel<Object> resultModel) throws Exception {
                    if (null == resultModel) {
                        // propagate rethrows an unchecked ApiException unchanged, so subscribers
                        // see the same type that DataTransformers throws.
                        throw Exceptions.propagate(new ApiException("访问失败：接口无数据!"));
                    }
                    boolean success = ApiHelper.isSuccess(resultModel);
                    String message = resultModel.message;
                    return new Pair<>(success, message);
                }
            };
        }
    }

}
