/*
 * Vehicle control screen offering four remote commands: lock, unlock and two P-status commands.
 * Each click sends a RemoteCommand to the presenter that the component from getContract supplies;
 * the presenter answers through the View2 methods to show progress, results and button states. The
 * presenter also starts and stops the CoreService binding through this activity, and the bound
 * binder goes back to it in onServiceConnected.
 */
package com.sybetor.electrombile.mvp.vehiclecontrol;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.enums.RemoteCommand;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.service.CoreService;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.router.Router;

/**
 * description:车辆控制界面
 */
public class VehicleControlActivity extends BaseActivity implements ServiceConnection,
        VehicleControlContract.View2 {
    @BindView(R.id.tv_lock)
    TextView mTvLock;
    @BindView(R.id.tv_unlock)
    TextView mTvUnlock;
    @BindView(R.id.tv_p_status_on)
    TextView mTvPStatusOn;
    @BindView(R.id.tv_p_status_off)
    TextView mTvPStatusOff;

    /**
     * Passes the device as a parcelable extra under EXTRA_KEY_VEHICLE_DEVICE_DTO and launches this
     * screen through Router.
     */
    public static void start(@NonNull Activity context, @NonNull VehicleDeviceDTO info) {
        Router.newInstance()
                .from(context)
                .putParcelable("EXTRA_KEY_VEHICLE_DEVICE_DTO", info)
                .to(VehicleControlActivity.class)
                .launch();
    }

    @Override
    public void initWidget() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_control_v2;
    }


    /**
     * The inherited presenter field has the base type, so each click handler casts it to the
     * contract's Presenter.
     */
    @OnClick(R.id.tv_lock)
    public void onMTvLockClicked() {
        ((VehicleControlContract.Presenter) presenter).onCommandClick(RemoteCommand.LOCK_CAR);
    }

    @OnClick(R.id.tv_unlock)
    public void onMTvUnlockClicked() {
        ((VehicleControlContract.Presenter) presenter).onCommandClick(RemoteCommand.UNLOCK_CAR);
    }

    @OnClick(R.id.tv_p_status_on)
    public void onMTvPStatusOnClicked() {
        ((VehicleControlContract.Presenter) presenter).onCommandClick(RemoteCommand.CAR_P_STATUS_ON);
    }

    @OnClick(R.id.tv_p_status_off)
    public void onMTvPStatusOffClicked() {
        ((VehicleControlContract.Presenter) presenter).onCommandClick(RemoteCommand.CAR_P_STATUS_OFF);
    }

    /**
     * Builds a new component on each call, wrapping this activity as the view.
     */
    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }


    protected VehicleControlContract.VehicleControlComponent hasPresenter() {
        return DaggerVehicleControlComponent.builder()
                .viewModule(new VehicleControlContract.VehicleControlModule(this))
                .build();
    }


    @Override
    public void startCoreService() {
        // This activity is the ServiceConnection, so the bound binder arrives in
        // onServiceConnected.
        CoreService.bind(this, this);
    }

    /**
     * Hands the binder straight to the presenter; nothing else is done with it here.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((VehicleControlContract.Presenter) presenter).onServiceBound(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void stopCoreService() {
        // Unbinds the same connection object that was passed to CoreService.bind.
        unbindService(this);
    }

    @Override
    public void showCommandResult(final RemoteCommand command, final String result, final boolean success) {
        AppDialogs.showCommandExecuteResult(this, command, success, result);
    }

    @Override
    public void showCommandProgress(final RemoteCommand command, final boolean show) {
        // The show flag goes on to AppDialogs, so this one method serves both opening and closing
        // the dialog.
        AppDialogs.showSendCommandResultTimed(this, show, command);
    }

    @Override
    public void updateControlState(final boolean checked, @NonNull final RemoteCommand command) {
        // checked selects the gray icon and disables clicking; unchecked restores the blue icon
        // and enables it again. E.g. updateControlState(true, LOCK_CAR) grays the lock button so
        // it cannot be pressed again. Commands outside these four cases change nothing.
        switch (command) {
            case LOCK_CAR:
                mTvLock.setCompoundDrawablesWithIntrinsicBounds(checked ? R.drawable.lock_close_gray : R.drawable.lock_close_blue, 0, 0, 0);
                mTvLock.setClickable(!checked);
                break;
            case UNLOCK_CAR:
                mTvUnlock.setCompoundDrawablesWithIntrinsicBounds(checked ? R.drawable.lock_open_gray : R.drawable.lock_open_blue, 0, 0, 0);
                mTvUnlock.setClickable(!checked);
                break;
            case CAR_P_STATUS_ON:
                mTvPStatusOn.setCompoundDrawablesWithIntrinsicBounds(checked ? R.drawable.unguard_gray : R.drawable.unguard_blue, 0, 0, 0);
                mTvPStatusOn.setClickable(!checked);
                break;
            case CAR_P_STATUS_OFF:
                mTvPStatusOff.setCompoundDrawablesWithIntrinsicBounds(checked ? R.drawable.guard_gray : R.drawable.guard_blue, 0, 0, 0);
                mTvPStatusOff.setClickable(!checked);
                break;
        }
    }
}
