/*
 * flatMap step of the emergency-contact stream: each JSON body becomes the update request from
 * EmergencyContactModelImpl.requestEmergency, which attaches the token read at that moment.
 */
package com.sybetor.electrombile.model.bird;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.RequestBody;

final class RequestBodyMapper implements Function<RequestBody, ObservableSource> {

    private final EmergencyContactModelImpl emergencyModel;

    private RequestBodyMapper(EmergencyContactModelImpl emergencyModel) {
        this.emergencyModel = emergencyModel;
    }


    public static Function create(EmergencyContactModelImpl emergencyModel) {
        return new RequestBodyMapper(emergencyModel);
    }

    @Override
    public ObservableSource apply(@io.reactivex.annotations.NonNull RequestBody body) throws Exception {
        return emergencyModel.requestEmergency(body);
    }
}
