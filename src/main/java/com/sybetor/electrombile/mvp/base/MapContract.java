/*
 * Contracts between map screens and their presenters. The view side provides the map view id, map
 * type, camera moves and the location marker. The presenter side adds starting location updates
 * with a Context and reacting to map type changes. MapFragmentContract joins the map view contract
 * with ContractView for fragment hosts.
 */
package com.sybetor.electrombile.mvp.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图资源类契约
 */

public interface MapContract {

    interface MapViewContract extends BaseContract.BaseView {

        @IdRes int getMapViewId();

        void setMapType(int type);

        void moveToLocation(@NonNull LatLng target);

        void setMarkerVisible(boolean visible);

        void clearMarker();

        void updateMarker(@NonNull LatLng position);
    }

    interface MapFragmentContract extends MapViewContract, BaseContract.ContractView {
    }

    interface MapPresenterContract extends BaseContract.LifecyclePresenter {

        void startLocating(@NonNull Context context);

        void onMapTypeChanged(int type);
    }
}
