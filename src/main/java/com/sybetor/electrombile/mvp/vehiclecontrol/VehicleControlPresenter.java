/*
 * Drives a vehicle remote-control screen. onCreate reads the device from the intent and asks the
 * view to start a core service. onServiceBound casts the binder to PendingCommands, and each
 * command name it still holds passes true to updateControlState. A click sends a command through
 * that service only if its name is not already in pendingCommands, and the name stays there until
 * a failed ack or a reply removes it. Between onStart and onStop the presenter is registered on
 * EventBus, and its handlers update the paired controls (parking status on/off, lock/unlock) from
 * acks, replies and location events.
 */
package com.sybetor.electrombile.mvp.vehiclecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.enums.RemoteCommand;
import com.sybetor.electrombile.h.event.payload.CommandAckEvent;
import com.sybetor.electrombile.h.event.payload.CommandReplyEvent;
import com.sybetor.electrombile.h.event.payload.FlagEvent;
import com.sybetor.electrombile.h.event.payload.VehicleLocationEvent;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.service.binder.PendingCommands;
import com.sybetor.library.utils.CommonUtils;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VehicleControlPresenter extends BasePresenter<VehicleControlContract.View2> implements VehicleControlContract.Presenter {

    /**
     * Null until onServiceBound gets a non-null binder; while it is null, onCommandClick sends
     * nothing and shows no progress.
     */
    private PendingCommands service;
    /**
     * Names of commands sent but not yet settled. After binding this is the set returned by
     * getCommands; otherwise it is a HashSet created on the first click. It stays null if neither
     * has happened.
     */
    private Set<String> pendingCommands;
    private VehicleDeviceDTO vehicleDevice;

    @Override
    public void onCreate(Bundle savedInstanceState, @NonNull Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Read once here; onCommandClick takes the serial number and authorization password from
        // it for every command.
        vehicleDevice = intent.getParcelableExtra("EXTRA_KEY_VEHICLE_DEVICE_DTO");
        if (null != view) {
            view.showProgress();
            // The progress shown here is hidden in onServiceBound when the binding arrives.
            view.startCoreService();
        }
    }

    @Override
    public void onServiceBound(IBinder service) {
        if (null != view) {
            view.hideProgress();
            if (null != service) {
                PendingCommands pending = (PendingCommands) service;
                this.service = pending;
                Set<String> commands = pending.getCommands();
                // If the service has no command set, pendingCommands keeps its current value, null
                // unless a click already created it.
                if (CommonUtils.isNonNull(commands)) {
                    pendingCommands = commands;
                    for (String command : commands) {
                        //转换为枚举对象
                        RemoteCommand remoteCommand = RemoteCommand.fromName(command);
                        //更新存在待执行命令的Button状态
                        view.updateControlState(true, remoteCommand);
                    }
                }
            }
        }
    }

    @Override
    public void onCommandClick(@NonNull RemoteCommand command) {
        if (null != view) {
            // Created lazily so a click works even when binding supplied no set.
            if (null == pendingCommands) {
                //创建Set
                pendingCommands = new HashSet<>();
            }
            // Duplicate guard: a second click on a command whose name is still pending does
            // nothing. The name is added before sending, so a fast repeat is blocked too.
            if (null != service && !pendingCommands.contains(command.name())) {
                view.showProgress();
                pendingCommands.add(command.name());
                final String serialNumber = vehicleDevice.serialNumber;
                final String authCode = vehicleDevice.authorizationPsw;
                service.sendCommand(serialNumber, authCode, command);
            }
        }

    }

    @Override
    public void onDestroy() {
        if (null != view) {
            view.stopCoreService();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        if (null != view) {
            // Registration only happens while a view is attached; onStop checks isRegistered so
            // that a stop with no matching registration does not call unregister.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (null != view && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * An ack only tells whether the server took the command. On success the command stays pending
     * and both buttons of its pair are enabled. On failure the name is removed so the user can
     * retry, and the error message is shown.
     */
    @Subscribe
    public void onEventMainThread(CommandAckEvent event) {
        if (null != view) {
            view.hideProgress();
            String name = event.getCommandName();
            RemoteCommand command = RemoteCommand.fromName(name);
            final boolean success = event.isSuccess();
            if (success) {
                switch (command) {
                    case CAR_P_STATUS_ON:
                    case CAR_P_STATUS_OFF: {
                        view.updateControlState(true, RemoteCommand.CAR_P_STATUS_ON);
                        view.updateControlState(true, RemoteCommand.CAR_P_STATUS_OFF);
                        break;
                    }
                    case LOCK_CAR:
                    case UNLOCK_CAR: {
                        view.updateControlState(true, RemoteCommand.LOCK_CAR);
                        view.updateControlState(true, RemoteCommand.UNLOCK_CAR);
                        break;
                    }
                    default:
                        break;
                }
            } else {
                // On failure the pair is split for parking status: a failed CAR_P_STATUS_ON passes
                // false for ON and true for OFF, and a failed OFF does the mirror. Lock and unlock
                // both get false.
                switch (command) {
                    case CAR_P_STATUS_ON: {
                        view.updateControlState(false, RemoteCommand.CAR_P_STATUS_ON);
                        view.updateControlState(true, RemoteCommand.CAR_P_STATUS_OFF);
                        break;
                    }
                    case CAR_P_STATUS_OFF: {
                        view.updateControlState(true, RemoteCommand.CAR_P_STATUS_ON);
                        view.updateControlState(false, RemoteCommand.CAR_P_STATUS_OFF);
                        break;
                    }
                    case LOCK_CAR:
                    case UNLOCK_CAR: {
                        view.updateControlState(false, RemoteCommand.LOCK_CAR);
                        view.updateControlState(false, RemoteCommand.UNLOCK_CAR);
                        break;
                    }
                    default:
                        break;
                }
                if (null != pendingCommands) {
                    pendingCommands.remove(name);
                }
                final String message = event.getMessage();
                view.showMessage(message);
            }
            // Called for success and failure alike, with the ack's outcome.
            view.showCommandProgress(command, success);
        }
    }

    /**
     * Sticky, so a reply posted while unregistered is delivered as soon as onStart registers
     * again. Priority 100 puts this handler ahead of lower-priority subscribers for the same
     * event.
     */
    @Subscribe(sticky = true, priority = 100)
    public void onEventMainThread(CommandReplyEvent event) {
        if (null != view) {
            view.hideProgress();
            String name = event.getCommandName();
            if (null != pendingCommands) {
                pendingCommands.remove(event.getCommandName());
            }
            RemoteCommand command = RemoteCommand.fromName(name);
            view.showCommandResult(command, event.getMessage(), event.isSuccess());
            // The sticky copy is removed so the same reply is not delivered again on the next
            // registration.
            EventBus.getDefault().removeStickyEvent(event);
            // LOCK_CAR and UNLOCK_CAR have no break. LOCK_CAR passes false to UNLOCK_CAR, falls
            // through to pass false to LOCK_CAR, then reaches the reset below, which passes false
            // to LOCK_CAR again. UNLOCK_CAR passes false to LOCK_CAR and then, through the reset,
            // to itself.
            switch (command) {
                case CAR_P_STATUS_ON: {
                    // The parking cases return early, so they skip the reset below. Each posts a
                    // FlagEvent with the new state and leaves only its own control true.
                    EventBus.getDefault().post(new FlagEvent(true));
                    view.updateControlState(true, command);
                    view.updateControlState(false, RemoteCommand.CAR_P_STATUS_OFF);
                    return;
                }
                case CAR_P_STATUS_OFF: {
                    EventBus.getDefault().post(new FlagEvent(false));
                    view.updateControlState(true, command);
                    view.updateControlState(false, RemoteCommand.CAR_P_STATUS_ON);
                    return;
                }
                case LOCK_CAR: {
                    view.updateControlState(false, RemoteCommand.UNLOCK_CAR);
                }
                case UNLOCK_CAR: {
                    view.updateControlState(false, RemoteCommand.LOCK_CAR);
                }
                default:
                    break;
            }
            //重置该命令的状态
            view.updateControlState(false, command);
        }

    }

    @Subscribe(sticky = true)
    public void onEventMainThread(VehicleLocationEvent event) {
        if (null != view) {
            VehicleLocationEntity entity = event.getEntity();
            if (null != entity) {
                // Location status is applied only when neither parking command is pending, so a
                // location update cannot override a parking change still in flight. Example:
                // pStatus 1 passes true to ON and false to OFF, 0 does the mirror, and any other
                // value changes nothing.
                if (CommonUtils.isEmpty(pendingCommands) || (!pendingCommands.contains(RemoteCommand.CAR_P_STATUS_ON.name()) && !pendingCommands.contains(RemoteCommand.CAR_P_STATUS_OFF.name()))) {
                    final int status = entity.pStatus;
                    if (1 == status) {
                        view.updateControlState(true, RemoteCommand.CAR_P_STATUS_ON);
                        view.updateControlState(false, RemoteCommand.CAR_P_STATUS_OFF);
                    } else if (0 == status) {
                        view.updateControlState(true, RemoteCommand.CAR_P_STATUS_OFF);
                        view.updateControlState(false, RemoteCommand.CAR_P_STATUS_ON);
                    }
                }
            }
        }
    }

}
