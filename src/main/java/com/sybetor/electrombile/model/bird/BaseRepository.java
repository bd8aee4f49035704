/*
 * Supplies the repositories here with getToken, which reads the session token from the app-wide
 * user model and routes a missing model or token into Preconditions.requireNonNull.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.util.Preconditions;
import com.sybetor.electrombile.model.contract.UserVehicleContract;

class BaseRepository {

    public String getToken() {
        final UserVehicleContract s = AppKitImpl.getInstance().getUserModel();
        return Preconditions.requireNonNull(s != null ? s.getToken() : null, "Token is null!");
    }

}
