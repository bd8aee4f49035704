/*
 * Reads the current vehicle's auto-lock flag when the screen is created and sends each switch
 * change to the management API. onCreate captures the serial number once, and both the read and
 * the write use it with the stored token. When the server rejects a write, or the write fails, the
 * view flips its switch back and shows its own tip. No desired value is kept here, so the undo
 * depends on the switch's current state.
 */
package com.sybetor.electrombile.mvp.vehicleconf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.service.VehicleManageApi;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.retrofit.RequestBodyFactory;

import javax.inject.Inject;

/**
 * Reads the current vehicle's auto-lock setting when the screen opens and saves each change of
 * the switch. A change the server refuses is undone on the switch.
 */
class VehicleConfigPresenterImpl extends BasePresenter<VehicleConfigContract.VehicleConfigView>
        implements VehicleConfigContract.VehicleConfigPresenter {

    @Inject
    VehicleManageApi api;

    /**
     * The current vehicle when the screen opened.
     */
    private String serialNumber;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Read only once, so later changes to the current user do not reach this screen.
        // getCurrentUser must return a user here because its field is read without a check.
        serialNumber = dataManagerLazy.get().getCurrentUser().serialNumber;
        loadAutoLock();
    }

    private void loadAutoLock() {
        // With no view, no request is sent and nothing is shown.
        if (view != null) {
            view.showProgress();
            // extractData pulls the Boolean payload out of the response, and retryWhen
            // resubscribes under the default policy before any error reaches the consumer.
            addDisposable(api.getAutoLock(dataManagerLazy.get().getToken(), serialNumber)
                    .map(DataTransformers.<Boolean>extractData())
                    .retryWhen(DefaultRetryPolicy.create())
                    .compose(SchedulerTransformers.<Boolean>ioToMain())
                    .subscribe(this::onAutoLockLoaded, new BodyErrorConsumer("抱歉，获取车辆设置失败！", this) {
                        @Override
                        public void onError(String errorTip) {
                            // The response can arrive after the view has gone, so the view is
                            // checked again.
                            if (view != null) {
                                view.hideProgress();
                                view.showMessage(errorTip);
                            }
                        }
                    }));
        }
    }

    private void onAutoLockLoaded(Boolean isOn) {
        if (view != null) {
            view.hideProgress();
            view.setAutoLockOn(isOn);
        }
    }

    @Override
    public void setAutoLock(boolean isOn) {
        if (view != null) {
            view.showProgress();
            JSONObject json = new JSONObject();
            // For isOn true, the body is {"serialNumber": the captured serial, "autoLock": true}.
            json.put("serialNumber", serialNumber);
            json.put("autoLock", isOn);
            addDisposable(api.setAutoLock(dataManagerLazy.get().getToken(), RequestBodyFactory.createJsonRequestBody(json))
                    .map(StatusTransformers.extractStatus())
                    .retryWhen(DefaultRetryPolicy.create())
                    .compose(SchedulerTransformers.<Pair<Boolean, String>>ioToMain())
                    .subscribe(this::onAutoLockSaved, new BodyErrorConsumer("抱歉，车辆设置失败！", this) {
                        @Override
                        public void onError(String errorTip) {
                            // A failed request is handled like a refusal: the switch goes back and
                            // the view's own tip shows instead of errorTip.
                            onAutoLockRefused();
                        }
                    }));
        }
    }

    private void onAutoLockSaved(Pair<Boolean, String> status) {
        if (view != null) {
            view.hideProgress();
            // status.first false means the server refused. status.second is not shown; the view's
            // own tip is shown instead.
            if (!status.first) {
                onAutoLockRefused();
            }
        }
    }

    private void onAutoLockRefused() {
        if (view != null) {
            view.hideProgress();
            view.toggleAutoLock();
            view.showErrorTip();
        }
    }
}
