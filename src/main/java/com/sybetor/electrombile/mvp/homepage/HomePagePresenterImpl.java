/*
 * Drives the home screen for the user's bound vehicle. onCreate loads the current user and serial
 * number, sets the alert and shield state, and starts the record, location, tracking, mileage and
 * insurance loads. Each load answers through one of the callback interfaces the class implements,
 * and results reach the view only while it is non-null. Push alerts arrive as EventBus events and
 * are kept in alertArray. The presenter listens on EventBusHolder's bus from onCreate to
 * onDestroy, and on the default bus from onStart to onStop.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.NetCacheEntity;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleMileageEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.bean.MessageInfo;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.enums.PushMessageType;
import com.sybetor.electrombile.enums.RemoteCommand;
import com.sybetor.electrombile.h.event.EventBusHolder;
import com.sybetor.electrombile.h.event.payload.CodeEvent;
import com.sybetor.electrombile.h.event.payload.CodeLocationEvent;
import com.sybetor.electrombile.h.event.payload.CommandReplyEvent;
import com.sybetor.electrombile.h.event.payload.FlagEvent;
import com.sybetor.electrombile.h.event.payload.VehicleLocationEvent;
import com.sybetor.electrombile.map.CoordinateUtils;
import com.sybetor.electrombile.map.geocode.ReverseGeocoder;
import com.sybetor.electrombile.map.listener.LocationListener;
import com.sybetor.electrombile.map.listener.ReverseGeocodeCallback;
import com.sybetor.electrombile.map.location2.LocationManager;
import com.sybetor.electrombile.map.offline.DownloadStatus;
import com.sybetor.electrombile.map.offline.OfflineMapManager;
import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.electrombile.model.contract.LocationUploadContract;
import com.sybetor.electrombile.model.contract.TcpCommandContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.model.location.LocationUtils;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.util.CodeUtils;
import com.sybetor.library.kit.NetWork;
import com.sybetor.library.utils.StringUtils;

import dagger.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 主业务Presenter实现层
 */

public class HomePagePresenterImpl extends BasePresenter<HomePageContract.HomePageView>
        implements LocationListener, ReverseGeocodeCallback, LoginLogoutContract.LogoutCallback,
        InsuranceContract.InsurancePolicyCallback, NetCacheContract.NetCacheSaveCallback, TcpCommandContract.TcpCommandCallback,
        VehicleTrackContract.LocationCallback, VehicleTrackContract.MileageCallback, VehicleRecordContract.RecordCallback,
        HomePageContract.HomePagePresenter {
    /**
     * Starts location upload: loadVehicleRecord passes type 0, onTrackRequest passes 1.
     */
    @Inject
    LocationUploadContract locationUploadModel;
    @Inject
    VehicleTrackContract trackModel;
    /**
     * Loads the vehicle record, answered in onRecordLoaded.
     */
    @Inject
    VehicleRecordContract deviceModel;
    /**
     * Answers insurance policy queries through onPoliciesLoaded.
     */
    @Inject
    InsuranceContract locationModel;
    /**
     * The Lazy holders resolve their model on the first get(). vehicleDataModel supplies the
     * current user, serial number and login name, and reads and writes the cached vehicle
     * location.
     */
    @Inject
    Lazy<UserVehicleContract> vehicleDataModel;
    /**
     * Performs logout for onTrackRequest; the result arrives in onLogoutResult.
     */
    @Inject
    Lazy<LoginLogoutContract> netCacheModel;
    @Inject
    @Named("Bird")
    Lazy<TcpCommandContract<BirdTcpCmdEntity>> birdCmdModel;
    /**
     * Saves the cache entry written by cacheAlert; onCacheSaved ignores the result.
     */
    @Inject
    Lazy<NetCacheContract> alertModel;

    /**
     * Set by loadUserData; while it is null, hasBoundVehicle and isMainUser both return false.
     */
    private UserEntity userInfo;
    /**
     * Created by the first alert event and keyed by event code. SparseArray keeps keys ascending,
     * so the last index holds the highest code.
     */
    private SparseArray<MessageInfo> alertArray;
    //null表示尚未设置
    private Boolean shieldState;
    private String serialNumber;
    /**
     * Set by the first onTrackRequest call and cleared only by resetRequesting; while set, the
     * next onTrackRequest takes the upload-and-logout branch.
     */
    private boolean requesting;
    /**
     * True from trackVehicle until onLastLocationLoaded runs, so onResume does not start a second
     * last-location load.
     */
    private boolean trackingRequested;

    private boolean hasBoundVehicle() {
        // A user counts as bound when CodeUtils.isPositive accepts equModel.
        return userInfo != null && CodeUtils.isPositive(userInfo.equModel);
    }

    private boolean isMainUser() {
        return userInfo != null && userInfo.whetherMain;
    }

    final void resetRequesting() {
        requesting = false;
    }


    /**
     * Returns null when latLng is null or the phone has no last known location. Otherwise the
     * phone fix is converted to GCJ02 before measuring, so both points share one coordinate type.
     */
    private Double getDistanceToLocation(@Nullable LatLng latLng) {
        Double distance = null;
        if (latLng != null) {
            Context context = DeviceInfo.getContext();
            BDLocation bdLocation = LocationManager.getInstance().getLastKnownLocation(context);
            if (bdLocation != null) {
                distance = CoordinateUtils.calculateDistance(LocationManager.convertLocation(bdLocation, CoordType.GCJ02), latLng);
            }
        }
        return distance;
    }


    private void updateShieldImage(boolean enable) {
        // Example: with shieldState null and enable true, the shield URL is shown and the state
        // stored. Another true call then does nothing, while false shows the unshield URL.
        if (view != null && (shieldState == null || shieldState != enable)) {
            shieldState = enable;
            String imgUrl = enable ? userInfo.shieldImageUrl : userInfo.unShieldImageUrl;
            view.showShieldImage(enable, imgUrl);
        }
    }

    /**
     * Writes 1 for on and 0 for off into pStatus, the field onLockRequest and onLastLocationLoaded
     * read as the lock state, and returns the same entity.
     */
    static VehicleLocationEntity setPStatus(boolean on, VehicleLocationEntity entity) {
        entity.pStatus = on ? 1 : 0;
        return entity;
    }

    private void cacheAlert(String serialNumber) {
        if (view != null) {
            if (alertArray != null) {
                // Clearing all held alerts keeps onResume and onSerialNumberRequest from reusing
                // them after a clear-alert message.
                alertArray.clear();
            }
            if (StringUtils.isNonNull(serialNumber)) {
                // The entry is saved under the serial number with value "0" and type "3", and only
                // when the serial is non-empty.
                NetCacheEntity netCache = new NetCacheEntity();
                netCache.cacheKey = serialNumber;
                netCache.cacheValue = "0";
                netCache.type = String.valueOf(3);
                alertModel.get().saveNetCache(netCache, this);
            }
        }
    }

    /**
     * serialNumber comes from getSerialNumber(). While it is null or empty, every vehicle-data load
     * is skipped.
     */
    private void loadUserData() {
        userInfo = vehicleDataModel.get().getCurrentUser();
        serialNumber = vehicleDataModel.get().getSerialNumber();
    }

    private void refreshVehicleState() {
        // With a bound vehicle, alerts are hidden and the shield enabled. The shield-on hint
        // appears only on first login, after which the flag is cleared so it shows once.
        if (hasBoundVehicle()) {
            view.hideAlerts();
            view.setShieldState(true);
            if (CacheManager.isFirstLogin()) {
                view.showShieldOn();
                CacheManager.saveFirstLogin(false);
            }
        } else {
            view.showEmptyAlert();
        }
        // The progress indicator is skipped only for protocolType 1 together with an equModel
        // accepted by isCodeThreeOrFour; every other case shows it.
        boolean noProgress = 1 == vehicleDataModel.get().getCurrentUser().protocolType && CodeUtils.isCodeThreeOrFour(userInfo.equModel);
        if (!noProgress) {
            view.showRequestProgress();
        }
        // Refreshing is shown in every case; onRefreshRequest stops it later through
        // HomePageShowRunnable.
        view.showRefreshing();
    }

    /**
     * Every load below needs serialNumber, so nothing is requested while it is null or empty.
     */
    private void loadVehicleData() {
        if (StringUtils.isNonNull(serialNumber)) {
            loadMileage();
            loadVehicleRecord();
            requestLocation();
            trackVehicle();
            loadLocation();
            loadInsurancePolicy();
        }
    }

    private void requestLocation() {
        // Casts view to Context, so the view must be a Context such as the activity. This
        // presenter is passed as the listener, so fixes arrive in onLocationReceived.
        LocationManager.getInstance().requestLocation((Context) view, true, this);
    }

    private void loadMileage() {
        if (view != null) {
            // Asks deviceModel for the vehicle record rather than mileage; the answer goes to
            // onRecordLoaded for the title and spec image.
            deviceModel.loadRecord(serialNumber, this);
        }
    }

    /**
     * Registers for location updates, then starts location upload with 0 as its type
     * (onTrackRequest passes 1). onDestroy removes the listener.
     */
    private void loadVehicleRecord() {
        String loginName = vehicleDataModel.get().getLoginName();
        // Both serialNumber and loginName must be non-empty, or neither the listener nor the
        // upload starts.
        if (StringUtils.isNonNull(serialNumber, loginName)) {
            LocationManager.getInstance().addListener(this, true);
            locationUploadModel.startLocationUpload((Context) view, serialNumber, loginName, 0);
        }
    }

    private void trackVehicle() {
        if (view != null && StringUtils.isNonNull(serialNumber)) {
            // Flagged before the load starts, so a fast onResume sees the load as pending.
            trackingRequested = true;
            trackModel.loadLastLocation(serialNumber, this);
            view.showTrackingStart();
        }
    }

    private void loadLocation() {
        if (view != null && StringUtils.isNonNull(serialNumber)) {
            int type = vehicleDataModel.get().getCurrentUser().protocolType;
            // Only protocolType 1 requests mileage, answered in onMileageLoaded; every other type
            // shows that permission is required instead.
            if (1 == type) {
                trackModel.loadMileage(serialNumber, this);
            } else {
                view.showPermissionRequired();
            }
        }
    }

    private void loadInsurancePolicy() {
        if (view != null && StringUtils.isNonNull(serialNumber)) {
            locationModel.queryPolicies(serialNumber, this);
        }
    }


    /**
     * User data must load before refreshVehicleState and loadVehicleData read userInfo and
     * serialNumber. This registration on EventBusHolder's bus is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // showBindSuccess runs on every create with a view, before user data is read.
        if (view != null) {
            view.showBindSuccess();
            EventBusHolder.getEventBus().register(this);
            loadUserData();
            refreshVehicleState();
            loadVehicleData();
        }
    }

    @Override
    public void onResult(@NonNull Pair<LatLng, ReverseGeoCodeResult> result) {
        if (view != null) {
            LatLng latLng = result.first;
            ReverseGeoCodeResult reverseGeo = result.second;
            // A null geocode result leaves the view unchanged; an empty formatted address shows no
            // location.
            if (reverseGeo != null) {
                final String address = ReverseGeocoder.formatAddress(reverseGeo);
                if (TextUtils.isEmpty(address)) {
                    view.showNoLocation();
                } else {
                    // Stores the address in the cached vehicle location, so onLocationReceived can
                    // show it later without geocoding again.
                    vehicleDataModel.get().transformLocation(new UserVehicleContract.VehicleLocationCallback() {
                        @Override
                        public VehicleLocationEntity transform(VehicleLocationEntity location) {
                            location.setLastAddress(address);
                            return location;
                        }
                    });
                    Double distance = getDistanceToLocation(latLng);
                    view.showAddress(address, distance);
                }
            }
        }
    }

    @Override
    public void onLocationReceived(@NonNull BDLocation bdLocation) {
        if (view != null) {
            // Checks for an offline map package of the phone's current city only on Wi-Fi, and
            // starts its download when DownloadStatus.canStart allows it.
            if (NetWork.isWifiAvailable(DeviceInfo.getContext())) {
                String cityCode = bdLocation.getCityCode();
                MKOfflineMap mapManager = new MKOfflineMap();
                mapManager.init(null);
                try {
                    //得到指定城市的离线包信息
                    MKOLUpdateElement element = mapManager.getUpdateInfo(Integer.parseInt(cityCode));
                    if (DownloadStatus.canStart(element.status)) {
                        OfflineMapManager.getInstance().startDownload(cityCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mapManager.destroy();
            }
            // Each phone fix refreshes the distance to the last cached vehicle position and shows
            // its stored address; nothing is shown until a location is cached.
            VehicleLocationEntity location = vehicleDataModel.get().findVehicleLocation(serialNumber);
            if (location != null) {
                LatLng latLng = LocationUtils.getOLatLng(location);
                Double distance = getDistanceToLocation(latLng);
                String address = location.getLastAddress();
                view.showAddress(address, distance);
            }
        }
    }


    @Override
    public void onError(@NonNull String errorMessage) {
        if (view != null) {
            // Reverse-geocode failures show no location.
            view.showNoLocation();
        }
    }


    @Override
    public void onLastLocationLoaded(boolean success, VehicleLocationEntity entity, @NonNull String message) {
        if (view != null) {
            // Cleared whether or not the load succeeded, so onResume or onStart can request
            // tracking again.
            trackingRequested = false;
            if (success) {
                vehicleDataModel.get().saveVehicleLocation(entity);
                //最后一次位置更新后,向相关模块发送更新通知
                EventBus.getDefault().post(new VehicleLocationEvent(entity));
                // Only positions in China are reverse-geocoded, with the result in onResult;
                // others show no location.
                if (CoordinateUtils.isInChina(entity.lat, entity.lng)) {
                    ReverseGeocoder.reverseGeocode(LocationUtils.getBLatLng(entity), this);
                } else {
                    view.showNoLocation();
                }
                double power = entity.power;
                // A negative power value means no reading, so zero still counts as a valid power.
                if (power >= 0) {
                    view.showPower(power);
                } else {
                    view.showNoPower();
                }
                // pStatus 1 turns the shield image on, and any other value turns it off.
                updateShieldImage(entity.pStatus == 1);
            }
        }
    }

    @Override
    public void onMileageLoaded(boolean success, @NonNull final VehicleMileageEntity mileage, @NonNull String message) {
        // Failed mileage loads leave the view unchanged.
        if (view != null && success) {
            view.showMileage(mileage);
        }
    }

    /**
     * The title falls back to serialNumber when the record yields none or the load fails.
     */
    @Override
    public void onRecordLoaded(boolean success, VehicleRecordEntity record, @NonNull String message) {
        if (view != null) {
            if (success) {
                // The record is saved before the title is derived, so other readers of the vehicle
                // data see it too.
                vehicleDataModel.get().saveVehicleRecord(record);
                String title = LocationUtils.getVehicleTitle(record);
                if (TextUtils.isEmpty(title)) {
                    title = serialNumber;
                }
                view.showTitle(title);
                String imageUrl = record.specificationImgUrl;
                view.showSpecImage(imageUrl);
            } else {
                view.showTitle(serialNumber);
            }
        }
    }

    @Override
    public void onResume() {
        if (view != null) {
            if (hasBoundVehicle()) {
                // Walks from the highest code down, dropping entries with an empty description or
                // publisher, and stops at the first valid one. Example: with codes 2 (valid) and 5
                // (empty), 5 is removed and showAlertCount gets code 2's description with count 1.
                if (alertArray != null && alertArray.size() > 0) {
                    for (int i = alertArray.size() - 1; i >= 0; i--) {
                        int key = alertArray.keyAt(i);
                        MessageInfo messageInfo = alertArray.get(key);
                        //再次检查
                        if (StringUtils.isEmpty(messageInfo.getDescription(), messageInfo.getPublisher())) {
                            alertArray.removeAt(i);
                        } else {
                            int size = alertArray.size();
                            view.showAlertCount(messageInfo.getDescription(), size);
                            break;
                        }
                    }
                    if (alertArray.size() <= 0) {
                        view.hideAlerts();
                    }
                } else {
                    view.hideAlerts();
                }
                // A last-location load is started only when none is pending and a serial is known.
                if (!trackingRequested && StringUtils.isNonNull(serialNumber)) {
                    trackVehicle();
                }
            } else {
                view.showEmptyAlert();
            }
        }
    }

    /**
     * No action is taken on a save result, whether it succeeded or failed.
     */
    @Override
    public void onCacheSaved(boolean success, @NonNull String serialNumber) {

    }

    /**
     * Any logout result, success or failure, hides progress and exits the application.
     */
    @Override
    public void onLogoutResult(boolean isSuccess, @NonNull String message) {
        if (view != null) {
            view.hideProgress();
            // The application exits after logout whatever the result.
            AppKitImpl.getInstance().exitApplication();
        }
    }

    @Override
    public void onCommandAccepted(boolean accepted, String tag, String message) {
        if (view != null) {
            RemoteCommand commandEnum = RemoteCommand.fromName(tag);
            // Only the two lock commands are handled; this hides the progress that onLockRequest
            // showed.
            if (RemoteCommand.CAR_P_STATUS_ON == commandEnum || RemoteCommand.CAR_P_STATUS_OFF == commandEnum) {
                view.hideProgress();
                view.showCarStatus(commandEnum, accepted, message);
            }
        }
    }

    @Override
    public void onPoliciesLoaded(boolean success, List<InsurancePolicyEntity> policies, @NonNull String message) {
        if (view != null && success) {
            // Policies are passed on as received, and they may be null.
            view.showInsurance(policies);
        }
    }

    /**
     * Same tag filter as onCommandAccepted. When the device acknowledged, the new lock state is
     * written into the stored location and the shield image; otherwise only the status is reported.
     */
    @Override
    public void onDeviceReply(boolean acknowledged, String tag, String message) {
        if (view != null) {
            RemoteCommand commandEnum = RemoteCommand.fromName(tag);
            if (RemoteCommand.CAR_P_STATUS_ON == commandEnum || RemoteCommand.CAR_P_STATUS_OFF == commandEnum) {
                view.updateCarStatus(commandEnum, acknowledged, message);
                if (acknowledged) {
                    boolean on = RemoteCommand.CAR_P_STATUS_ON == commandEnum;
                    // The new lock state is written into the cached location, and the shield image
                    // updated to match.
                    vehicleDataModel.get().transformLocation(VehicleLocationFunction.create(on));
                    updateShieldImage(on);
                }
            }
        }
    }

    /**
     * Reports a change only when the serial differs from the held serialNumber. TextUtils.equals
     * treats two nulls as equal.
     */
    @Override
    public void onSerialChanged(String deviceId) {
        // TextUtils.equals also treats a non-null serial and a null one as different, so a change
        // to null is reported.
        if (view != null && !TextUtils.equals(this.serialNumber, deviceId)) {
            view.showSerialChanged(deviceId);
        }
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            // The registration check avoids unregistering when onCreate had no view and never
            // registered.
            if (EventBusHolder.getEventBus().isRegistered(this)) {
                EventBusHolder.getEventBus().unregister(this);
            }
            // Stops the phone-location updates that loadVehicleRecord subscribed to.
            LocationManager.getInstance().removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        if (view != null) {
            // Pairs with onStop. Each start also reloads the last vehicle location, whether or not
            // a load is pending.
            EventBus.getDefault().register(this);
            trackVehicle();
        }
    }

    @Override
    public void onStop() {
        if (view != null) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void loadUserInfo() {
        if (view != null) {
            // Reads the user fresh from the model rather than using the userInfo cached by
            // loadUserData.
            final UserEntity currentUser = vehicleDataModel.get().getCurrentUser();
            view.showUserInfo(currentUser);
        }
    }

    @Override
    public void onBindClick() {
        if (view != null) {
            if (hasBoundVehicle()) {
                // Shows bind details for the bound device built from userInfo, or showNoDevice
                // when no vehicle is bound.
                VehicleDeviceDTO entity = VehicleDeviceDTO.fromEntity(userInfo);
                view.showDeviceBind(entity);
            } else {
                view.showNoDevice();
            }
        }
    }

    @Override
    public void onUnbindClick() {
        if (view != null) {
            if (hasBoundVehicle()) {
                VehicleDeviceDTO entity = VehicleDeviceDTO.fromEntity(userInfo);
                view.showDeviceUnbind(entity);
            } else {
                view.showNoDevice();
            }
        }
    }

    @Override
    public void onEditClick() {
        if (view != null) {
            if (!hasBoundVehicle()) {
                view.showNoDevice();
                return;
            }
            // The bound-vehicle check comes first; only the main user may edit, and others get
            // showAlertOff.
            if (isMainUser()) {
                VehicleDeviceDTO entity = VehicleDeviceDTO.fromEntity(userInfo);
                view.showDeviceEdit(entity);
            } else {
                view.showAlertOff();
            }
        }
    }

    @Override
    public void onResetClick() {
        if (view != null) {
            if (hasBoundVehicle()) {
                // Reset has the same rules as edit: a bound vehicle is required, and only the main
                // user proceeds.
                if (isMainUser()) {
                    VehicleDeviceDTO entity = VehicleDeviceDTO.fromEntity(userInfo);
                    view.showDeviceReset(entity);
                } else {
                    view.showAlertOff();
                }
            } else {
                view.showNoDevice();
            }
        }
    }

    @Override
    public void onSerialNumberRequest() {
        if (view != null) {
            if (hasBoundVehicle()) {
                // Defaults to the user's serial; the publisher of the highest-code alert replaces
                // it. Example: alerts with codes 4 and 9 show code 9's publisher.
                String serialNumber = userInfo.serialNumber;
                if (alertArray != null) {
                    int size = alertArray.size();
                    if (size > 0) {
                        serialNumber = alertArray.valueAt(size - 1).getPublisher();
                    }
                }
                view.showSerialNumber(serialNumber);
            } else {
                view.showNoDevice();
            }
        }
    }

    @Override
    public void onShareClick() {
        if (view != null) {
            if (hasBoundVehicle()) {
                if (isMainUser()) {
                    // Shares the serialNumber field loaded from the model, not
                    // userInfo.serialNumber.
                    view.showVehicleId(serialNumber);
                } else {
                    view.showAlertOff();
                }
            } else {
                view.showNoDevice();
            }
        }
    }

    @Override
    public void onTrackRequest() {
        if (view != null) {
            // A second call while requesting is still set shows progress, starts upload with type
            // 1 when serial and login name exist, and then logs out; onLogoutResult exits the app.
            if (requesting) {
                view.showProgress();
                final String loginName = vehicleDataModel.get().getLoginName();
                if (StringUtils.isNonNull(serialNumber, loginName)) {
                    locationUploadModel.startLocationUpload((Context) view, serialNumber, loginName, 1);
                }
                netCacheModel.get().logout(this);
            } else {
                // The first call marks requesting, shows the tracking error and passes 2000, this
                // presenter and a RunnableDelegate to scheduleTask.
                requesting = true;
                view.showTrackingError();
                delayTaskLazy.get().scheduleTask(2000, true, RunnableDelegate.create(this), this);
            }
        }
    }

    @Override
    public void onLockRequest() {
        if (view != null) {
            if (!hasBoundVehicle()) {
                view.showNoDevice();
                return;
            }
            if (isMainUser()) {
                // Lock commands are sent only when the main user's equModel passes
                // isCodeThreeOrFour; other models show the empty state.
                if (CodeUtils.isCodeThreeOrFour(userInfo.equModel)) {
                    final VehicleLocationEntity location = vehicleDataModel.get().findVehicleLocation(serialNumber);
                    if (location != null) {
                        BirdTcpCmdEntity cmdEntity;
                        String tag;
                        // Toggles the lock: a cached pStatus of 1 sends the off command, and
                        // anything else sends on. The enum name doubles as the tag that the reply
                        // callbacks map back.
                        if (1 == location.pStatus) {
                            cmdEntity = RemoteCommand.CAR_P_STATUS_OFF.buildCommand();
                            tag = RemoteCommand.CAR_P_STATUS_OFF.name();
                        } else {
                            cmdEntity = RemoteCommand.CAR_P_STATUS_ON.buildCommand();
                            tag = RemoteCommand.CAR_P_STATUS_ON.name();
                        }
                        //获取用户设备鉴权密码
                        String password = vehicleDataModel.get().getCurrentUser().authorizationPsw;
                        //显示加载框
                        view.showProgress();
                        // The reply arrives in onCommandAccepted and later in onDeviceReply.
                        birdCmdModel.get().sendCommand(serialNumber, password, cmdEntity, tag, this);
                    } else {
                        // No cached location means the current lock state is unknown, so no
                        // command is sent.
                        view.showCarLocked();
                    }
                } else {
                    view.showEmptyState();
                }
            } else {
                view.showAlertOff();
            }
        }
    }


    /**
     * As a sticky subscriber, it also receives the last posted CodeLocationEvent when it
     * registers.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(CodeLocationEvent event) {
        if (view != null) {
            final MessageInfo messageInfo = event.getLocation();
            if (messageInfo != null) {
                PushMessageType messageType = messageInfo.getMessageEnum();
                String messageTag = messageType.name();
                // Alerts and notices are stored under their code, replacing any earlier message
                // with the same code, and the count shown is the number of distinct codes.
                if (PushMessageType.isAlertOrNotice(messageTag)) {
                    int code = event.getCode();
                    if (alertArray == null) {
                        alertArray = new SparseArray<>();
                    }
                    alertArray.put(code, messageInfo);
                    view.showAlertCount(messageInfo.getDescription(), alertArray.size());
                } else if (PushMessageType.clearAlert == messageType) {
                    view.hideAlerts();
                    String serialNumber = messageInfo.getPublisher();
                    //缓存
                    cacheAlert(serialNumber);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(CodeEvent event) {
        if (view != null) {
            Integer code = event.getCode();
            if (alertArray != null && code != null) {
                // Iterates backwards so removeAt does not shift entries that have not been visited
                // yet.
                for (int i = alertArray.size() - 1; i >= 0; i--) {
                    int key = alertArray.keyAt(i);
                    if (key == code) {
                        alertArray.removeAt(i);
                    }
                }
            }
        }
    }

    /**
     * Priority 90 delivers before lower-priority subscribers, so cancelling here keeps the reply
     * from reaching them.
     */
    @Subscribe(sticky = true, priority = 90)
    public void onEventMainThread(CommandReplyEvent event) {
        if (view != null) {
            RemoteCommand commandEnum = RemoteCommand.fromName(event.getCommandName());
            String message = event.getMessage();
            boolean isSuccess = event.isSuccess();
            //提示指令状态
            view.updateCarStatus(commandEnum, isSuccess, message);
            //取消Page之后的事件分发
            try {
                EventBus.getDefault().cancelEventDelivery(event);
            } catch (EventBusException e) {
                // Sticky delivery during registration is not a post, so there is nothing to cancel.
            }
            //矫正锁车图片
            if (commandEnum == RemoteCommand.CAR_P_STATUS_ON || commandEnum == RemoteCommand.CAR_P_STATUS_OFF) {
                // Only the two lock commands correct the shield image: on enables it and off
                // disables it.
                boolean updatePStatus = commandEnum == RemoteCommand.CAR_P_STATUS_ON;
                updateShieldImage(updatePStatus);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(FlagEvent event) {
        if (view != null) {
            // The flag is passed straight to updateShieldImage as the shield state, so a repeated
            // value is ignored there.
            updateShieldImage(event.getFlag());
        }
    }

    @Override
    public void onDeviceDetailRequest() {
        if (view != null) {
            if (hasBoundVehicle()) {
                VehicleDeviceDTO entity = VehicleDeviceDTO.fromEntity(userInfo);
                view.showDeviceInfo(entity);
            } else {
                view.showNoDevice();
            }
        }
    }

    @Override
    public void onRefreshRequest() {
        if (view != null) {
            loadVehicleData();
            // nextInt(2000) yields 0 to 1999, so time falls between 500 and 2499; a draw of 750
            // gives 1250.
            int time = 500 + new Random().nextInt(2000);

            // The scheduled HomePageShowRunnable calls stopRefreshing on the view.
            delayTaskLazy.get().scheduleTask(time, true, HomePageShowRunnable.create(view), this);
        }
    }

}
