/*
 * Supplies the user-transform callback that userRepository.transformUser receives after a
 * successful commit; transform copies the presenter's pending number into the given user and
 * returns that same user.
 */
package com.sybetor.electrombile.mvp.emergency;

import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.model.contract.UserVehicleContract;

final class OtherPhoneMapper implements UserVehicleContract.UserCallback {

    private final EmergencyPresenterImpl presenter;

    private OtherPhoneMapper(EmergencyPresenterImpl presenter) {
        this.presenter= presenter;
    }

    public static UserVehicleContract.UserCallback of(EmergencyPresenterImpl presenter) {
        return new OtherPhoneMapper(presenter);
    }

    @Override
    public UserEntity transform(UserEntity user) {
        return presenter.applyOtherPhone(user);
    }
}
