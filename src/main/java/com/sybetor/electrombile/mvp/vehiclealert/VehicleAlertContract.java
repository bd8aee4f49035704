/*
 * Declares two view roles: an activity-side view that is handed an updated alert message, and an
 * empty fragment-side view marker.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.mvp.base.BaseContract;

interface VehicleAlertContract {


    interface VehicleAlertView extends BaseContract.ActivityView {
        void handleMessage(MessageEntity message);
    }

    interface VehicleAlertFragmentView extends BaseContract.ContractView {

    }
}
