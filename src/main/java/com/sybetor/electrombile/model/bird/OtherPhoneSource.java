/*
 * Start of the emergency-contact stream: on each subscription it calls
 * EmergencyContactModelImpl.emitOtherPhoneBody with the phone fixed at creation, so a retry builds
 * a fresh body.
 */
package com.sybetor.electrombile.model.bird;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.RequestBody;

final class OtherPhoneSource implements ObservableOnSubscribe<RequestBody> {

    private final String phone;

    private OtherPhoneSource(String phone) {
        this.phone = phone;
    }


    public static ObservableOnSubscribe<RequestBody> create(String phone) {
        return new OtherPhoneSource(phone);
    }

    @Override
    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<RequestBody> e) throws Exception {
        EmergencyContactModelImpl.emitOtherPhoneBody(phone, e);
    }
}
