/*
 * Binds a boolean to a VehicleLocationCallback so that transform passes each
 * VehicleLocationEntity, together with that flag, to HomePagePresenterImpl.setPStatus and returns
 * whatever that method returns.
 */
package com.sybetor.electrombile.mvp.homepage;

import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.model.contract.UserVehicleContract;

final class VehicleLocationFunction implements UserVehicleContract.VehicleLocationCallback {
    /**
     * Fixed at creation; every transform call on this instance passes the same value.
     */
    private final boolean flag;

    private VehicleLocationFunction(boolean flag) {
        this.flag = flag;
    }

    public static UserVehicleContract.VehicleLocationCallback create(boolean flag) {
        return new VehicleLocationFunction(flag);
    }

    @Override
    public VehicleLocationEntity transform(VehicleLocationEntity obj) {
        return HomePagePresenterImpl.setPStatus(this.flag, obj);
    }
}
