/*
 * Declares the types of the trace map screen: a view, a presenter, a module that pairs them, and a
 * component that injects both. The presenter pushes vehicle data to the view (marker, status,
 * alias, address, today's track count) and moves the camera. The view passes taps on the title
 * bar, navigation, the trace toggle and the map type back to the presenter.
 */
package com.sybetor.electrombile.mvp.vehicletrace;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.bean.VehicleDeviceEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.base.MapContract;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

/**
 * 轨迹功能 新版地图：车辆图标带资讯窗口（别名、状态、地址），今日轨迹条数，跟踪我的位置与导航
 */
interface VehicleTraceV2Contract {

    interface TraceView extends MapContract.MapViewContract, BaseContract.ActivityView {

        void openVehicleContrail(VehicleDeviceEntity vehicleDevice);

        /**
         * inTrace为true时显示正在跟踪我的位置
         */
        void updateTraceButton(boolean inTrace);

        void updateMapTypeButton(boolean isSateMap);

        void showLoading();

        void moveToBounds(LatLngBounds latLngBounds);

        void zoomToLocation(LatLng target, float defaultZoom);

        /**
         * 授权后回调TracePresenter.startLocation
         */
        void requestLocationPermission();

        void showVehicleAlias(String alias);

        /**
         * masterPower is the report's power; onLine is any nonzero online flag; onPit is true only
         * when pStatus equals 1.
         */
        void showVehicleStatus(double masterPower, boolean onLine, boolean onPit);

        void showVehicleAddress(String address);

        /**
         * isInfo decides whether the info window is shown with the marker; the presenter passes
         * true only while my location is not being traced.
         */
        void showVehicleMarker(LatLng location, boolean isOnline, boolean isInfo);

        void dismissInfoWindow();

        /**
         * 选中项的文字通过TracePresenter.startNavigation返回
         */
        void showNavigationChoices(List<String> choices);

        /**
         * count is the number of points in today's track and distance is its mileage truncated to
         * int; both are 0 when the track fails or is empty.
         */
        void showTraceCount(int count, int distance);

        void showNoLocationSupport();

        void showNoMapSupport();
    }

    interface TracePresenter extends MapContract.MapPresenterContract {

        void onTitleBarClicked();

        void onNavigationClicked();

        void toggleTrace();

        /**
         * @param mapType 当前的地图类型
         */
        void switchMapType(int mapType);

        void startLocation();

        /**
         * option is expected to be one of the strings last given to showNavigationChoices.
         */
        void startNavigation(@NonNull Activity activity, @NonNull String option);
    }

    @Module(includes = ServiceModule.class)
    class TraceModule extends BaseContract.ViewPresenterModule<TraceView, TracePresenter> {
        /**
         * Every module makes a new presenter, so each component gets its own presenter.
         */
        public TraceModule(TraceView view) {
            super(view, new VehicleTraceV2Presenter());
        }
    }

    /**
     * Extends the shared two-type base, so it exposes bindView for the activity and bindPresenter
     * for the presenter.
     */
    @Singleton
    @Component(dependencies = ActivityComponent.class, modules = TraceModule.class)
    interface TraceComponent extends BasePresenterContract.BasePresenter2<VehicleTraceV2Activity, VehicleTraceV2Presenter> {
    }
}
