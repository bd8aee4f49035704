/*
 * Runs the vehicle check screen. onCreate reads the vehicle from the intent, subscribes to the ST
 * model's item list and shows how long ago the last check was. refresh starts a check: the track
 * model loads a check entity, the ST model turns it into results, and onRecordsLoaded swaps those
 * results into the displayed list one by one on a 200 ms timer. Each step updates progress and the
 * abnormal flag. The loading flag keeps a second refresh from starting while a load is still in
 * flight.
 */
package com.sybetor.electrombile.mvp.vehiclecheck;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.VehicleCheckEntity;
import com.sybetor.electrombile.bean.VehicleCheckItemInfo;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.model.contract.VehicleCheckContract;
import com.sybetor.electrombile.model.contract.VehicleTrackContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

class VehicleCheckPresenter extends BasePresenter<VehicleCheckDependencies.CheckView>
        implements VehicleCheckContract.VehicleCheckCallback, VehicleCheckContract.VehicleCheckResultCallback,
        VehicleTrackContract.VehicleCheckEntityCallback, VehicleCheckDependencies.CheckPresenter {

    /**
     * The list the view displays. Each run starts from a copy of fetchedItems, and results are
     * then swapped in at matching positions.
     */
    private ArrayList<VehicleCheckItemInfo> items = new ArrayList<>();
    /**
     * Items received through onCheckUpdate. They serve as the starting list for every run.
     */
    private ArrayList<VehicleCheckItemInfo> fetchedItems = new ArrayList<>();
    @Inject
    @Named("ST")
    VehicleCheckContract<List<VehicleCheckItemInfo>> stModel;
    /**
     * A null value means no run has started yet, which refresh treats the same as false.
     */
    private Boolean loading;
    @Inject
    VehicleTrackContract vehicleCheckModel;
    private VehicleDeviceDTO vehicleDevice;
    private boolean hasAbnormal;
    private Disposable disposable;

    private void publishProgress(int size, Integer position) {
        // Integer percentage of items revealed so far. For example, with size 5 and position 2
        // this gives 3 * 100 / 5 = 60.
        view.setProgress((position + 1) * 100 / size);
        // Once any revealed item has an error, the flag stays set for the rest of this run.
        // startCheck resets it.
        if (items.get(position).hasError) {
            hasAbnormal = true;
        }
        view.updateItem(items, position);
    }

    private void handleError(Throwable throwable) {
        throwable.printStackTrace();
        view.showLoadFailed();
        view.setHasAbnormal(hasAbnormal);
    }

    private void replaceItem(List<VehicleCheckItemInfo> checkItems, Integer position) {
        // Items must hold at least as many entries as records. Otherwise set throws, and the
        // stream ends through handleError.
        VehicleCheckItemInfo set = items.set(position, checkItems.get(position));
    }

    private void showLastCheckTime() {
        view.showProgress();
        // Registers this presenter for onCheckUpdate, which fills fetchedItems with the item list.
        stModel.subscribeCheck(this);
        long last = CacheManager.getLastCheckTime(vehicleDevice.serialNumber);
        long now = System.currentTimeMillis();
        // A missing time (zero or less), or one not in the past, shows zero minutes.
        if (last > 0 && last < now) {
            long div = (now - last) / 1000;
            // Elapsed seconds select the unit. Under 3600 seconds shows minutes, up to 86400 shows
            // hours, and beyond that shows days. For example, 5400 seconds elapsed falls in the
            // hours branch.
            if (div < 3600) {
                int minutes = DateUtils.getMinutesBetween(last, now);
                view.showCheckTime(minutes, TimeUnit.MINUTES);
            } else if (div <= 86400) {
                int hours = DateUtils.getHoursBetween(last, now);
                view.showCheckTime(hours, TimeUnit.HOURS);
            } else {
                int days = DateUtils.getDaysBetween(last, now);
                view.showCheckTime(days, TimeUnit.DAYS);
            }
        } else {
            view.showCheckTime(0, TimeUnit.MINUTES);
        }

    }

    private void startCheck() {
        if (view == null) return;
        // Set before the request so refresh ignores taps until onVehicleCheckLoaded fails or
        // onRecordsLoaded arrives.
        loading = true;
        hasAbnormal = false;
        view.clearItems();
        view.showProgress();
        items.clear();
        // Resets the display to the starting list, so results from the previous run are replaced.
        items.addAll(fetchedItems);
        view.showItems(items);
        String serialNumber = vehicleDevice.serialNumber;
        int equModel = vehicleDevice.equModel;
        // Drops the previous run's reveal stream from the shared registry before a new one is
        // created.
        disposableLazy.get().remove(disposable);
        // Loading continues in onVehicleCheckLoaded, which receives this presenter as its
        // callback.
        vehicleCheckModel.loadVehicleCheck(serialNumber, equModel, this);
    }

    final void onCheckFinished() {
        view.setHasAbnormal(hasAbnormal);
    }

    @Override
    public void onCreate(Bundle state, Intent args) {
        super.onCreate(state, args);
        // The presenter needs this extra. Its serial number and model are read in
        // showLastCheckTime and startCheck.
        vehicleDevice = args.getParcelableExtra("EXTRA_KEY_VEHICLE_DEVICE_DTO");
        showLastCheckTime();
    }

    @Override
    public void onVehicleCheckLoaded(boolean success, VehicleCheckEntity entity, @NonNull String msg) {
        if (view == null) return;
        if (success) {
            // The check time is saved only after a successful load, so a failed load leaves the
            // previous time in place.
            CacheManager.saveLastCheckTime(vehicleDevice.serialNumber, System.currentTimeMillis());
            // The ST model reports its result through onCheckResult, which forwards it to
            // onRecordsLoaded.
            stModel.checkVehicle(entity, this);
        } else {
            // Cleared so a later refresh can retry.
            loading = false;
            view.hideProgress();
            view.showLoadFailed();
        }

    }

    @Override
    public void onCheckResult(boolean success, Object result, @NonNull String msg) {
        // The cast assumes the ST model delivers a list of check items. Anything else throws
        // ClassCastException here.
        onRecordsLoaded(success, (List<VehicleCheckItemInfo>) result, msg);

    }

    public void onListResult(boolean success, List<VehicleCheckItemInfo> list, @NonNull String msg) {
        if (view == null) return;
        view.hideProgress();
        if (success) {
            // Also kept in fetchedItems so that each startCheck can rebuild items from it.
            fetchedItems.addAll(list);
            items.addAll(fetchedItems);
            view.showItems(items);
        }
    }

    @Override
    public void onCheckUpdate(boolean success, Object result, @NonNull String msg) {
        onListResult(success, (List<VehicleCheckItemInfo>) result, msg);
    }

    public void onRecordsLoaded(boolean success, List<VehicleCheckItemInfo> records, @NonNull String msg) {
        if (view == null) return;
        view.hideProgress();
        // Cleared when results arrive, before the reveal animation starts. This means refresh can
        // start a new run while items are still being revealed.
        loading = false;
        if (success) {
            view.showRefreshing();
            // take(size) emits indices 0 to size-1, one every 200 ms. replaceItem and the view
            // updates run on the main thread. Empty records complete at
            // once.
            int size = records.size();
            // Shows the starting list before the first swap, 200 ms later.
            view.showItems(items);
            // reveal one check item every 200 ms
            disposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                    .take(size)
                    .map(aLong -> aLong.intValue())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(integer -> replaceItem(records, integer))
                    .subscribe(integer -> publishProgress(size, integer),
                            throwable -> handleError(throwable),
                            () -> onCheckFinished());
            // Registers the stream with the shared registry. startCheck removes it again at the
            // start of the next run.
            disposableLazy.get().add(disposable);
        } else {
            view.showLoadFailed();
        }

    }

    @Override
    public void refresh() {
        if (view == null) return;
        // A refresh during a load is ignored.
        if (loading != null && loading) return;
        startCheck();
    }
}
