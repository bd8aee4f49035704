/*
 * Binds each domain contract used here to a concrete model or repository, most of them built from
 * network API interfaces that RetrofitApiModule provides. Every binding is @Singleton, so within a
 * component each contract is built once and every consumer shares it. Two inputs are shared: the
 * InsuranceApi goes to both InsuranceModel and SettingsModelImpl, and the UserVehicleContract goes
 * to both LoginModelImpl and UserInfoRepository. Only the GenericContract binding carries a
 * qualifier, @Named("Dubon").
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.api.service.AccountApi;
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
import com.sybetor.electrombile.model.contract.EmergencyContactContract;
import com.sybetor.electrombile.model.contract.ClientInfoContract;
import com.sybetor.electrombile.model.contract.ContactContract;
import com.sybetor.electrombile.model.contract.FeedbackContract;
import com.sybetor.electrombile.model.contract.GenericContract;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.MessageContract;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.electrombile.model.contract.PaymentContract;
import com.sybetor.electrombile.model.contract.ProductContract;
import com.sybetor.electrombile.model.contract.LocationUploadContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleBindContract;
import com.sybetor.electrombile.model.contract.AccountContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.bird.AccountModel;
import com.sybetor.electrombile.model.bird.AlertModel;
import com.sybetor.electrombile.model.bird.EmergencyContactModelImpl;
import com.sybetor.electrombile.model.bird.FeedbackModelImpl;
import com.sybetor.electrombile.model.bird.InsuranceModel;
import com.sybetor.electrombile.model.bird.InsuranceRepository;
import com.sybetor.electrombile.model.bird.LocationUploadRepository;
import com.sybetor.electrombile.model.bird.LoginModelImpl;
import com.sybetor.electrombile.model.bird.NetCacheModel;
import com.sybetor.electrombile.model.bird.PayOrderRepository;
import com.sybetor.electrombile.model.bird.SettingsModelImpl;
import com.sybetor.electrombile.model.bird.UserInfoRepository;
import com.sybetor.electrombile.model.bird.VehicleBindModel;
import com.sybetor.electrombile.model.bird.VehicleListModel;
import com.sybetor.electrombile.model.bird.VehicleQueryModel;
import com.sybetor.electrombile.model.impl.ContactRepository;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Including RetrofitApiModule and AppModule2 means a component installing this module also gets
 * their bindings; the API parameters of the methods below are all types that RetrofitApiModule
 * binds.
 */
@Module(includes = {RetrofitApiModule.class, AppModule2.class})
public class RepositoryModule {

    // Method names do not follow what they build. The binding key is the return type, here
    // LoginLogoutContract, and that is what consumers inject.
    @Provides
    @Singleton
    LoginLogoutContract provideDeviceRepository(LoginApi userApi, LogoutApi accountApi,
            UserVehicleContract vehicle) {
        // DeviceRepositoryFactory calls this method, resolving all three arguments before the
        // call.
        return new LoginModelImpl(userApi, accountApi, vehicle);
    }

    @Provides
    @Singleton
    VehicleBindContract provideDeviceRepositoryImpl(VehicleBindApi deviceApi) {
        return new VehicleBindModel(deviceApi);
    }

    @Provides
    @Singleton
    ContactContract provideSettingRepository() {
        // Takes no dependency, so ContactRepository is built with its no-argument constructor;
        // SettingRepositoryFactory calls this method directly.
        return new ContactRepository();
    }

    @Provides
    @Singleton
    EmergencyContactContract provideLocationRepository(OtherPhoneApi locationApi) {
        return new EmergencyContactModelImpl(locationApi);
    }

    @Provides
    @Singleton
    FeedbackContract provideTrackRepository(FeedbackApi trackApi) {
        return new FeedbackModelImpl(trackApi);
    }

    @Provides
    @Singleton
    InsuranceContract provideBikeRepository(InsuranceApi bikeApi) {
        // This binding and provideDubonRepository both receive the InsuranceApi, which as a
        // @Singleton binding is one shared instance within a component.
        return new InsuranceModel(bikeApi);
    }

    @Provides
    @Singleton
    MessageContract provideMessageRepository(MessageApi messageApi) {
        return new AlertModel(messageApi);
    }

    @Provides
    @Singleton
    NetCacheContract provideFenceRepository(CacheApi fenceApi) {
        // NetCacheModel wraps the CacheApi; FenceRepositoryFactory reaches this method through
        // provideFromProvider.
        return new NetCacheModel(fenceApi);
    }

    @Provides
    @Singleton
    PaymentContract provideAlarmRepository(PayApi alarmApi) {
        return new PayOrderRepository(alarmApi);
    }

    @Provides
    @Singleton
    ProductContract provideWarningRepository(ProductApi warningApi) {
        // Returns an InsuranceRepository, distinct from the InsuranceModel behind
        // InsuranceContract; the two are separate singletons fed by different APIs, ProductApi
        // here and InsuranceApi there.
        return new InsuranceRepository(warningApi);
    }

    @Provides
    @Singleton
    LocationUploadContract provideTripRepository(LocationApi tripApi) {
        return new LocationUploadRepository(tripApi);
    }

    @Provides
    @Singleton
    ClientInfoContract provideOrderRepository(OrderApi orderApi, UserVehicleContract vehicle) {
        // No method in this class returns UserVehicleContract, yet it is injected here and into
        // provideDeviceRepository, so both repositories share the one binding Dagger allows for
        // that type.
        return new UserInfoRepository(orderApi, vehicle);
    }

    @Provides
    @Singleton
    AccountContract provideVersionRepository(AccountApi versionApi) {
        return new AccountModel(versionApi);
    }

    @Provides
    @Singleton
    VehicleTrackContract provideFileRepository(VehicleQueryApi fileApi) {
        return new VehicleQueryModel(fileApi);
    }

    @Provides
    @Singleton
    VehicleRecordContract provideWarningRepositoryImpl(VehicleManageApi warningApi) {
        return new VehicleListModel(warningApi);
    }

    @Provides
    @Singleton
    @Named("Dubon")
    GenericContract<HashMap<String, String>> provideDubonRepository(InsuranceApi dubonApi) {
        // The qualifier is part of the binding key, so an injection point must name "Dubon" as
        // well as the GenericContract<HashMap<String, String>> type; without the @Named it would
        // not match.
        return new SettingsModelImpl(dubonApi);
    }

}
