/*
 * Dagger module that binds UserVehicleContract to the user model already held by the AppKitImpl
 * singleton. It does not build a new object.
 */
package com.sybetor.electrombile.di;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.model.contract.UserVehicleContract;

@Module
public class AppModule2 {
    @Provides
    @Singleton
    UserVehicleContract provideVehicleInfo() {
        // @Singleton makes the component keep the first returned model and reuse it for later
        // requests.
        return AppKitImpl.getInstance().getUserModel();
    }
}
