/*
 * Declares the home page's MVP contract and its Dagger wiring. HomePageModule pairs the given
 * HomePageView with a new HomePagePresenterImpl and pulls in ServiceModule. HomePageComponent is
 * built from that module and binds HomePageV2Activity to HomePagePresenterImpl through
 * BaseContract.PresenterViewBinder. HomePagePresenter lists the requests the activity forwards,
 * from loading user info to lock and refresh. HomePageView lists everything the presenter can push
 * back to the screen.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.api.entity.VehicleMileageEntity;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.enums.RemoteCommand;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

interface HomePageContract {

    @Module(includes = {
            ServiceModule.class
    })
    class HomePageModule extends BaseContract.ViewPresenterModule<HomePageView, HomePagePresenter> {

        // Each module instance constructs its own HomePagePresenterImpl and hands it, with the
        // view, to the base module.
        public HomePageModule(HomePageView view) {
            super(view, new HomePagePresenterImpl());
        }

    }

    /**
     * Singleton-scoped component generated from HomePageModule; as a PresenterViewBinder it
     * connects HomePageV2Activity with HomePagePresenterImpl.
     */
    @Singleton
    @Component(modules = HomePageModule.class)
    interface HomePageComponent extends BaseContract.PresenterViewBinder<HomePageV2Activity, HomePagePresenterImpl> {

    }

    /**
     * HomePagePresenterImpl implements every request below, and many answer with showNoDevice when
     * no vehicle is bound.
     */
    interface HomePagePresenter extends BaseContract.LifecyclePresenter {


        void loadUserInfo();

        void onBindClick();

        void onUnbindClick();

        void onEditClick();

        void onResetClick();

        void onSerialNumberRequest();

        void onShareClick();

        void onSerialChanged(String serial);

        void onTrackRequest();

        void onLockRequest();

        void onDeviceDetailRequest();

        void onRefreshRequest();

    }


    /**
     * In showAddress, distance is null when no phone position is known. In showInsurance and the
     * image methods, null means nothing to show.
     */
    interface HomePageView extends BaseContract.ActivityView {

        void hideAlertBanner();

        void showCarUnlocked();

        void showAlertOff();

        void showPower(double power);

        void showFragment(@NonNull Fragment fragment);

        void showUserInfo(@NonNull UserEntity userInfo);

        void showMileage(@NonNull VehicleMileageEntity mileage);

        void showDeviceInfo(@NonNull VehicleDeviceDTO deviceInfo);

        /**
         * The presenter calls showCarStatus when a lock command is accepted, and updateCarStatus
         * when the device replies or a reply event arrives.
         */
        void showCarStatus(RemoteCommand commandEnum, boolean success, String message);

        void showSerialNumber(@NonNull String serialNumber);

        void showAlertCount(@NonNull String alertMessage, int count);

        void showAddress(@NonNull String address, @Nullable Double distance);

        void showInsurance(@Nullable List<InsurancePolicyEntity> policies);

        void setShieldState(boolean enableShield);

        void showShieldImage(boolean enableShield, @Nullable String imageUrl);

        void updateCarStatus(RemoteCommand commandEnum, boolean success, String message);

        void showVehicleId(@NonNull String deviceId);

        void showDeviceBind(@NonNull VehicleDeviceDTO deviceInfo);

        void showDeviceUnbind(@NonNull VehicleDeviceDTO deviceInfo);

        void showTitle(@NonNull String title);

        void showSpecImage(@Nullable String imageUrl);

        void showDeviceEdit(@NonNull VehicleDeviceDTO deviceInfo);

        void showSerialChanged(String serialNumber);

        void showDeviceReset(@NonNull VehicleDeviceDTO deviceInfo);

        void showDeviceShare(@NonNull VehicleDeviceDTO deviceInfo);


        void stopRefreshing();

        void showRequestProgress();

        void showBindSuccess();

        void showNoLocation();

        void showTrackingStart();

        void showNoPower();

        void showPermissionRequired();

        void showRefreshing();

        void showEmptyState();

        void showNoPermission();

        void hideAlerts();

        void showEmptyAlert();

        void showShieldOn();

        void showShieldOff();

        void showTrackingError();

        void showCarLocked();

        void showNoDevice();
    }
}
