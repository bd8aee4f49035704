/*
 * map step of the location upload flow that turns each accepted BDLocation into a JSON
 * RequestBody. It captures the context, serial number, phone and type once per startLocationUpload
 * call and passes them with each fix to LocationUploadRepository.buildRequestBody.
 */
package com.sybetor.electrombile.model.bird;

import android.content.Context;

import com.baidu.location.BDLocation;

import io.reactivex.functions.Function;
import okhttp3.RequestBody;

final class UploadRequestFunction implements Function<BDLocation, RequestBody> {

    /**
     * Kept for the whole life of the flow, because buildRequestBody reads the app version name
     * from it on every fix.
     */
    private final Context context;
    private final String serialNumber;
    private final String mobilePhone;
    private final int type;

    private UploadRequestFunction(Context context, String serialNumber, String mobilePhone, int type) {
        this.context = context;
        this.serialNumber = serialNumber;
        this.mobilePhone = mobilePhone;
        this.type = type;
    }

    public static Function<BDLocation, RequestBody> create(Context context, String serialNumber, String mobilePhone, int type) {
        return new UploadRequestFunction(context, serialNumber, mobilePhone, type);
    }

    @Override
    public RequestBody apply(BDLocation bdLocation) throws Exception {
        return LocationUploadRepository.buildRequestBody(context, serialNumber, mobilePhone, type, bdLocation);
    }
}
