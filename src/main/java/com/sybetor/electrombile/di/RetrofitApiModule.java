/*
 * Publishes one @Singleton binding for each network API interface, sixteen in all, each created by
 * asking RetrofitManager.getInstance() for an implementation of the interface class. The
 * repositories in RepositoryModule and the bird command sender in CommonModule take these
 * interfaces as constructor arguments. Because every binding is scoped, a component requests each
 * interface from the manager at most once and shares the result.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.AccountApi;
import com.sybetor.electrombile.api.service.BirdApi;
import com.sybetor.electrombile.api.service.CacheApi;
import com.sybetor.electrombile.api.service.FeedbackApi;
import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.api.service.LocationApi;
import com.sybetor.electrombile.api.service.LoginApi;
import com.sybetor.electrombile.api.service.LogoutApi;
import com.sybetor.electrombile.api.service.MessageApi;
import com.sybetor.electrombile.api.service.OrderApi;
import com.sybetor.electrombile.api.service.OtherPhoneApi;
import com.sybetor.electrombile.api.service.PayApi;
import com.sybetor.electrombile.api.service.ProductApi;
import com.sybetor.electrombile.api.service.VehicleBindApi;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.api.service.VehicleQueryApi;
import com.sybetor.library.retrofit.RetrofitManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Has no includes, and none of its methods take parameters or depend on another binding, so it can
 * be installed on its own.
 */
@Module
public class RetrofitApiModule {

    @Provides
    @Singleton
    LoginApi provideUserApi() {
        // The manager is looked up inside the method, so nothing touches it until the binding is
        // first requested; the same pattern repeats in every method below.
        return RetrofitManager.getInstance().create(LoginApi.class);
    }

    @Provides
    @Singleton
    LogoutApi provideAccountApi() {
        return RetrofitManager.getInstance().create(LogoutApi.class);
    }

    @Provides
    @Singleton
    VehicleBindApi provideDeviceApi() {
        return RetrofitManager.getInstance().create(VehicleBindApi.class);
    }

    @Provides
    @Singleton
    OrderApi provideOrderApi() {
        return RetrofitManager.getInstance().create(OrderApi.class);
    }

    @Provides
    @Singleton
    OtherPhoneApi provideLocationApi() {
        return RetrofitManager.getInstance().create(OtherPhoneApi.class);
    }

    @Provides
    @Singleton
    FeedbackApi provideTrackApi() {
        return RetrofitManager.getInstance().create(FeedbackApi.class);
    }

    @Provides
    @Singleton
    InsuranceApi provideBikeApi() {
        return RetrofitManager.getInstance().create(InsuranceApi.class);
    }

    @Provides
    @Singleton
    MessageApi provideMessageApi() {
        return RetrofitManager.getInstance().create(MessageApi.class);
    }

    @Provides
    @Singleton
    PayApi provideFenceApi() {
        // Method names do not follow the returned types, for instance PayApi from provideFenceApi;
        // Dagger keys on the return type, so a second method returning an interface already listed
        // here would be a duplicate binding and fail the build.
        return RetrofitManager.getInstance().create(PayApi.class);
    }

    @Provides
    @Singleton
    ProductApi provideAlarmApi() {
        return RetrofitManager.getInstance().create(ProductApi.class);
    }

    @Provides
    @Singleton
    AccountApi provideSettingApi() {
        return RetrofitManager.getInstance().create(AccountApi.class);
    }

    @Provides
    @Singleton
    VehicleManageApi provideVersionApi() {
        return RetrofitManager.getInstance().create(VehicleManageApi.class);
    }

    @Provides
    @Singleton
    VehicleQueryApi provideTripApi() {
        return RetrofitManager.getInstance().create(VehicleQueryApi.class);
    }

    @Provides
    @Singleton
    LocationApi provideWarningApi() {
        return RetrofitManager.getInstance().create(LocationApi.class);
    }


    @Provides
    @Singleton
    BirdApi provideBirdApi() {
        return RetrofitManager.getInstance().create(BirdApi.class);
    }

    @Provides
    @Singleton
    CacheApi provideFileApi() {
        return RetrofitManager.getInstance().create(CacheApi.class);
    }

}
