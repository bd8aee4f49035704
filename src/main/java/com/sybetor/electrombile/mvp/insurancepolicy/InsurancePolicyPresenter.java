/*
 * Fills the insurance policy screen from the launching intent. The serial number is looked up in
 * the local vehicle repository first; if nothing is found, the policy repository loads the record
 * and reports back through onRecordLoaded. Any policy passed in the intent is shown directly.
 * scheduleTimer shows the claim dialog once after a delay. Every call to the view is guarded by
 * view != null.
 */
package com.sybetor.electrombile.mvp.insurancepolicy;

import io.reactivex.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import dagger.Lazy;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

class InsurancePolicyPresenter extends BasePresenter<InsurancePolicyContract.View2> implements VehicleRecordContract.RecordCallback, InsurancePolicyContract.Presenter {
    /**
     * Subscription of the latest timer; it is replaced on each scheduleTimer call.
     */
    private Disposable timerDisposable;
    @Inject
    UserVehicleContract vehicleRecordRepository;    //属性字段,注入保险仓库
    @Inject
    Lazy<VehicleRecordContract> policyRepository;

    /**
     * Called by TimerConsumer on the main thread; the emitted tick value is ignored.
     */
    void onTimerTick(Long aLong) throws Exception {
        if (view != null) view.showClaimDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // With no view attached, the whole setup is skipped: no lookup, no load, and no policy
        // shown.
        if (view != null) {
            //解析intent 串号
            String serialNumber = intent.getStringExtra("EXTRA_KEY_SERIAL_NUMBER");
            // serialNumber is null when the extra is absent, and it is passed on as is.
            VehicleRecordEntity vehicleRecord = vehicleRecordRepository.findVehicleRecord(serialNumber);//todo 保险仓库中找车辆信息
            if (vehicleRecord != null) {
                view.showVehicleRecord(vehicleRecord); //view2:显示车辆保险信息
            } else {                                        //车在保险仓库中返回null
                // The loaded record arrives through onRecordLoaded, because this presenter is
                // passed as the callback.
                policyRepository.get().loadRecord(serialNumber, this);
            }
            //接口数据
            InsurancePolicyEntity policyEntity = intent.getParcelableExtra("EXTRA_KEY_INSURANCE_POLICY");
            // No policy extra means the policy section is simply left unfilled.
            if (policyEntity != null) {
                view.showPolicy(policyEntity); //层级: presenter / view2  / InsurancePolicyActivity showPolicy()
            }
        }
    }

    @Override
    public void onRecordLoaded(boolean checkNotNull, VehicleRecordEntity record, @NonNull String message) {
        // The view is checked again here, so a result that arrives after the view is cleared does
        // nothing.
        if (view != null) {
            // When the flag is true, the record is shown; otherwise only the message is shown and
            // the record is ignored.
            if (checkNotNull) {
                view.showVehicleRecord(record);   //层级: presenter / view2  / InsurancePolicyActivity
            } else {
                view.showMessage(message);
            }
        }
    }

    /**
     * Arranges a single callback about 1000 ms later that ends in view.showClaimDialog(). Errors are only
     * printed.
     */
    @Override
    public void scheduleTimer() {
        if (view != null) {
            // Removes the previous timer from the registry before replacing it, so repeated calls
            // leave only the newest timer tracked.
            disposableLazy.get().remove(timerDisposable);
            // Observable.timer emits on a background scheduler by default; observeOn moves the
            // tick to the main thread, so the dialog is shown there.
            timerDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TimerConsumer.of(this), ErrorLogConsumer.getInstance());
            // Registered with the presenter's shared disposable registry, together with its other
            // subscriptions.
            disposableLazy.get().add(timerDisposable);
        }
    }
}
