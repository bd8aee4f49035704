/*
 * Sends remote lock and unlock commands for the vehicle and reflects their outcome. The activity
 * binds to CoreService while it exists and passes the service binder to VehicleControlPresenter;
 * taps on the lock or unlock view call sendCommand with the matching RemoteCommand. Results come
 * back as updateStates, onCommandResult and onCommandFailed, which toggle the shared lock
 * container, change the icons and show a ConfirmDialog.
 */
package com.sybetor.electrombile.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.constant.RemoteCommand;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.VehicleControlContract;
import com.sybetor.electrombile.mvp.presenter.VehicleControlPresenter;
import com.sybetor.electrombile.service.CoreService;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.util.ViewUtils;
import com.sybetor.electrombile.widget.ConfirmDialog;

import java.util.Set;

public class VehicleControlActivity extends BaseTitleBarActivity implements ServiceConnection, VehicleControlContract.VehicleControlView {

    @BindView(R.id.ll_lock_control) LinearLayout llLockControl;
    @BindView(R.id.tv_lock) TextView tvLock;
    @BindView(R.id.tv_unlock) TextView tvUnlock;

    private VehicleControlContract.Presenter presenter;

    @Override
    public void initPresenter() {
        presenter = new VehicleControlPresenter(this);
    }

    @Override
    @Nullable
    protected BaseContract.BaseView getBaseView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_control;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_vehicle_control);
    }

    @OnClick({R.id.tv_lock, R.id.tv_unlock})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lock:
                presenter.sendCommand(RemoteCommand.远程锁车);
                break;
            case R.id.tv_unlock:
                presenter.sendCommand(RemoteCommand.远程解锁);
                break;
            default:
                break;
        }
    }

    //------------------------------分割线App服务配置Begin------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The service is bound, with BIND_AUTO_CREATE creating it if it is not running, and the
        // presenter is prepared before the base onCreate runs.
        bindService(new Intent(this, CoreService.class), this, Context.BIND_AUTO_CREATE);
        presenter.prepare();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unbinds after the base teardown so the connection opened in onCreate is released.
        super.onDestroy();
        unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder reaches the presenter only here, once the connection is up.
        presenter.attachService(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        //nothing to do
    }

    //------------------------------分割线App服务配置End------------------------------


    private void updateLockIcon(boolean success, String cmdType) {
        if (RemoteCommand.远程锁车.name().equals(cmdType)) {
            tvLock.setCompoundDrawablesWithIntrinsicBounds(success ? R.drawable.lock_close_gray : R.drawable.lock_close_blue, 0, 0, 0);
        } else if (RemoteCommand.远程解锁.name().equals(cmdType)) {
            tvUnlock.setCompoundDrawablesWithIntrinsicBounds(success ? R.drawable.lock_open_gray : R.drawable.lock_open_blue, 0, 0, 0);
        }
    }

    //------------------------------分割线------------------------------

    @Override
    public void initData() {
        presenter.start();
    }

    private void setViewEnabled(View v, boolean enabled) {
        ViewUtils.setEnabled(v, enabled);
    }

    /**
     * Lock and unlock share the single llLockControl container, so either command type switches
     * both; any other type is ignored.
     */
    public void setControlEnabled(boolean enabled, String cmdType) {
        if (RemoteCommand.远程锁车.name().equals(cmdType) || RemoteCommand.远程解锁.name().equals(cmdType)) {
            setViewEnabled(llLockControl, enabled);
        }
    }

    @Override
    public void updateStates(@NonNull Set<String> enableStates) {
        for (String state : enableStates) {
            setControlEnabled(false, state);
        }
    }

    @Override
    public void onCommandResult(boolean success, String cmdType) {
        updateLockIcon(success, cmdType);
        ConfirmDialog.show(this, success, cmdType);
    }

    @Override
    public void onCommandFailed(Boolean enabled, String command, String error) {
        setControlEnabled(true, command);
        ConfirmDialog.show(this, enabled, command);
    }

}
