/*
 * Provides one shared Function that unwraps an HttpResultModel to its data. A null envelope or a
 * failed isSuccess check becomes an ApiException, so a failure surfaces as an error rather than as
 * a value.
 */
package com.sybetor.electrombile.api.rx;

import io.reactivex.functions.Function;

import com.sybetor.electrombile.api.ApiHelper;
import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.exception.ApiException;

public final class DataTransformers {

    @SuppressWarnings("unchecked")
    public static <T> Function<HttpResultModel<T>, T> extractData() {
        // A single raw instance serves every T; the cast is unchecked, and apply never depends on
        // the type of data.
        return (Function<HttpResultModel<T>, T>) Holder.unwrapper;
    }

    private static class Holder {
        private static final Function unwrapper = createUnwrapper();

        private static Function<HttpResultModel<Object>, Object> createUnwrapper() {
            return new Function<HttpResultModel<Object>, Object>() {

                @Override
                public Object apply(HttpResultModel<Object> resultModel) throws Exception {
                    if (null == resultModel) {
                        throw new ApiException("访问失败：接口无数据!");
                    }
                    if (!ApiHelper.isSuccess(resultModel)) {
                        // resultModel.message may be null here, in which case
                        // resolveFallbackMessage falls back to its default text.
                        throw new ApiException(resultModel.message);
                    }
                    return resultModel.data;
                }
            };
        }
    }

}
