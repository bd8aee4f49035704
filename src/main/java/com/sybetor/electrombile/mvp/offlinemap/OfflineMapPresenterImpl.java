/*
 * Drives the offline map screen. It keeps the city list that the view renders, listens for
 * download progress from the bound service, and handles the view's taps. Start-up has a fixed
 * order: onCreate asks the view to bind the service, and onServiceBound stores the binder and
 * registers for progress before requesting location permission. Only after a grant does
 * bindCoreService ask OfflineMapManager for the cities, which come back through onResult or
 * onError. A tap updates the shared OfflineMapInfo and redraws its row before the service call,
 * and later progress updates overwrite that state.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.sybetor.electrombile.map.listener.OfflineUpdateListener;
import com.sybetor.electrombile.map.listener.VehicleListCallback;
import com.sybetor.electrombile.map.offline.DownloadStatus;
import com.sybetor.electrombile.map.offline.OfflineMapInfo;
import com.sybetor.electrombile.map.offline.OfflineMapManager;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.service.binder.DeviceCommandApi;
import com.sybetor.library.kit.NetWork;
import com.sybetor.library.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class OfflineMapPresenterImpl extends BasePresenter<OfflineMapContract.OfflineMapView>
        implements VehicleListCallback, OfflineUpdateListener,
        OfflineMapContract.OfflineMapPresenter {
    /**
     * Set when the service connects; all start and pause requests go through it.
     */
    private DeviceCommandApi downloadService;
    /**
     * This one list object is refilled on each load and handed to the view, so the indices used by
     * notifyItemChanged match the rows shown.
     */
    private List<OfflineMapInfo> cityList;

    // ================================================= DownloadListener回调 ==================================
    @Override
    public void onUpdate(@NonNull MKOLUpdateElement element) {
        // Progress may arrive before any list has loaded or after the view is gone; both cases are
        // ignored.
        if (view == null || !CommonUtils.isNonNull(cityList)) {
            return;
        }
        for (int i = 0, len = cityList.size(); i < len; i++) {
            OfflineMapInfo city = cityList.get(i);
            // element.cityID is numeric while cityId is a string, so the number is converted for
            // the comparison; only the first match is updated.
            if (TextUtils.equals(city.cityId, String.valueOf(element.cityID))) {
                city.ratio = element.ratio;
                city.downloadStatus = DownloadStatus.fromOrdinal(element.status);
                // A ratio of 100 or more forces FINISHED, whatever status the element reports.
                if (element.ratio >= 100) {
                    city.downloadStatus = DownloadStatus.FINISHED;
                }
                view.notifyItemChanged(i);
                break;
            }
        }
    }

    // ================================================= 离线地图数据读取回调 ==================================

    /**
     * 获取所有离线数据的回调
     *
     * @param currentCity 当前城市的信息
     */
    @Override
    public void onResult(@NonNull OfflineMapInfo currentCity, boolean hasImportation, @NonNull List<OfflineMapInfo> cityList) {
        if (view != null) {
            view.hideProgress();
            view.hideRefreshing();
            if (!hasImportation) {
                // Without an imported entry, the current city is put first; this changes the list
                // the caller passed in.
                cityList.add(0, currentCity);
            }
            // The same list object is refilled rather than replaced, so the view always gets the
            // instance this presenter updates.
            if (this.cityList == null) {
                this.cityList = new ArrayList<>();
            } else {
                this.cityList.clear();
            }
            this.cityList.addAll(cityList);
            view.showCityList(this.cityList);
        }
    }

    @Override
    public void onError(@NonNull String errorInfo) {
        if (view != null) {
            view.hideProgress();
            view.showMessage(errorInfo);
            // Shows the last loaded list again after the error message.
            view.showCityList(cityList);
        }
    }

    @Override
    public void downloadItem(boolean checked, OfflineMapInfo city) {
        // The city is matched by cityId rather than by a stored position, so the download uses its
        // current index in cityList.
        if (view != null && checked) {
            if (CommonUtils.isNonNull(cityList)) {
                String cityId = city.cityId;
                for (int i = 0, len = cityList.size(); i < len; i++) {
                    OfflineMapInfo info = cityList.get(i);
                    if (TextUtils.equals(cityId, info.cityId)) {
                        startDownload(i);
                        return;
                    }
                }
            }
        }
    }

    // ================================================= 生命周期回调 ==================================

    @Override
    public void onCreate(Bundle savedInstanceState, Intent arguments) {
        super.onCreate(savedInstanceState, arguments);
        if (view != null) {
            view.showProgress();
            // The progress shown here is hidden again in onServiceBound.
            view.bindMapService();
        }
    }

    @Override
    public void onServiceBound(IBinder service) {
        if (view != null) {
            view.hideProgress();
            downloadService = (DeviceCommandApi) service;
            if (downloadService != null) {
                // Registered before permission is requested, so onUpdate receives progress as soon
                // as any download runs.
                downloadService.addListener(this);
            }
            view.requestLocationPermission();
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the view unbinds, in the reverse order of onServiceBound.
        if (downloadService != null) {
            downloadService.removeListener(this);
        }
        if (view != null) {
            view.unbindMapService();
        }
        super.onDestroy();
    }

    @Override
    public void loadData() {
        // 请求定位权限,重新加载数据
        if (view != null) {
            view.requestLocationPermission();
        }
    }

    @Override
    public void toggleDownload(int position, boolean isClick) {
        if (view != null) {
            Context context = DeviceInfo.getContext();
            OfflineMapInfo city = cityList.get(position);
            // A false isClick also lands in the network-error branch.
            if (isClick && NetWork.isNetworkAvailable(context)) {
                // A startable status on WiFi starts at once, and on mobile data the dialog routes
                // back through downloadItem. A DOWNLOADING row is paused, and any other status
                // does nothing.
                if (DownloadStatus.canStart(city.downloadStatus.ordinal())) {
                    if (NetWork.isWifiAvailable(context)) {
                        startDownload(position);
                    } else {
                        view.showConfirmDialog(city);
                    }
                } else if (DownloadStatus.DOWNLOADING == city.downloadStatus) {
                    // The row shows SUSPENDED before the service is asked to pause.
                    city.downloadStatus = DownloadStatus.SUSPENDED;
                    view.notifyItemChanged(position);
                    downloadService.pauseDownload(city.cityId);
                }
            } else {
                view.showNetworkError();
            }
        }
    }

    @Override
    public void bindCoreService() {
        if (view != null) {
            view.showProgress();
            Context context = DeviceInfo.getContext();
            // The result comes back to this presenter through onResult or onError.
            OfflineMapManager.getInstance().loadOfflineMapInfos(context, this);
        }

    }

    @Override
    public void showLocationDenied() {
        if (view != null) {
            view.hideRefreshing();
            view.showNoLocationPermission();
        }
    }

    private void startDownload(int position) {
        if (CommonUtils.isNonNull(cityList)) {
            OfflineMapInfo city = cityList.get(position);
            if (city != null) {
                city.downloadStatus = DownloadStatus.DOWNLOADING;
                // The row shows DOWNLOADING at once; real progress arrives later through onUpdate.
                view.notifyItemChanged(position);
                downloadService.startDownload(city.cityId);
            }
        } else {
            // With no cities loaded, the permission request restarts the loading chain instead of
            // downloading.
            view.requestLocationPermission();
        }
    }
}
