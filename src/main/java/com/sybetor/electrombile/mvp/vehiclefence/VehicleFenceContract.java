package com.sybetor.electrombile.mvp.vehiclefence;

import android.support.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.sybetor.electrombile.api.entity.VehicleFenceEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.base.MapContract;

import dagger.Module;

import javax.inject.Singleton;

/**
 * The vehicle's circular fence: shown when one is set, otherwise drawn around the map centre and
 * saved. Coordinates are BD09LL, radii in metres.
 */
interface VehicleFenceContract {

    interface VehicleFenceView extends MapContract.MapViewContract {

        void showLocationMarker(LatLng latLng);

        void showFence(String fenceId, VehicleFenceEntity.CircleFenceEntity circleFenceEntity);

        /**
         * Centres the map on latLng when it is given; recordPrevious goes back to the fence shown
         * before instead.
         */
        void enterEditMode(@Nullable LatLng latLng, boolean recordPrevious);

        void onFenceSetSuccess();

        void onFenceDeleteSuccess();

        void setTraceIcon(boolean isTracing);
    }

    interface VehicleFencePresenter extends MapContract.MapPresenterContract {

        void deleteFence(String fenceId);

        void saveFence(int radius, LatLng center);

        /**
         * Turns following the user's own position on or off.
         */
        void locate();
    }

    /**
     * Each module creates its own presenter, paired with the given view.
     */
    @Module(includes = {ServiceModule.class})
    class VehicleFenceModule extends BaseContract.ViewPresenterModule<VehicleFenceView, VehicleFencePresenter> {
        public VehicleFenceModule(VehicleFenceView view) {
            super(view, new VehicleFencePresenterImpl());
        }
    }

    @Singleton
    @dagger.Component(dependencies = {ActivityComponent.class}, modules = {VehicleFenceModule.class})
    interface Component extends BasePresenterContract.BaseComponent<VehicleFenceActivity, VehicleFencePresenterImpl> {
    }
}
