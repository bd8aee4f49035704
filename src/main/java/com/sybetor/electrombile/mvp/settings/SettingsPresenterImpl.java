/*
 * Presenter for the settings screen. It reads the current user to show the emergency contact and
 * to decide whether a tap opens the contact page or the bind dialog. On resume it measures the
 * cache size off the main flow, and clearCache posts the directory clear. Logout starts a location
 * upload when the user has equipment and a user name, then requests logout and handles the result
 * as its callback. Each method checks view first, since the view may already be detached.
 */
package com.sybetor.electrombile.mvp.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.media.AppCacheManager;
import com.sybetor.electrombile.model.contract.LoginLogoutContract;
import com.sybetor.electrombile.model.contract.ScheduledTaskContract;
import com.sybetor.electrombile.model.contract.LocationUploadContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.mvp.settings.SettingsContract.SettingsPresenter;
import com.sybetor.electrombile.mvp.settings.SettingsContract.SettingsView;
import com.sybetor.electrombile.util.CodeUtils;
import com.sybetor.electrombile.util.FileSizeUtils;
import com.sybetor.library.kit.NetWork;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

class SettingsPresenterImpl extends BasePresenter<SettingsView> implements LoginLogoutContract.LogoutCallback, SettingsPresenter {
    @Inject
    UserVehicleContract userRepository;
    @Inject
    LocationUploadContract locationUploadRepository;
    @Inject
    LoginLogoutContract messageRepository;

    /**
     * Static so that InitDirectoriesTask can call it without holding a presenter.
     */
    static void initDirectories() {
        AppCacheManager.clearCache("/tmp", "/logs", "/push");
    }

    @NonNull
    private String getOtherPhone() {
        final UserEntity userEntity = userRepository.getCurrentUser();
        // Falls back to an empty string when no user is logged in, keeping the @NonNull promise.
        return userEntity != null ? userEntity.otherPhone : "";
    }

    @Override
    public void onCreate(Bundle state, Intent intent) {
        super.onCreate(state, intent);
        // Shows the contact once on creation; refreshEmergencyContact repeats this after the
        // contact page returns.
        if (view != null) {
            final String phone = getOtherPhone();
            view.setEmergencyContact(phone);
        }
    }

    @Override
    public void onLogoutResult(boolean success, @NonNull String message) {
        if (view != null) {
            view.hideProgress();
            if (success) {
                CacheManager.clearLoginInfo();
                view.exitApp();
            } else {
                // On a failed logout with a network, the server message is shown and the user
                // stays logged in; with no network the app exits anyway.
                if (NetWork.isNetworkAvailable((Context) view)) {
                    view.showMessage(message);
                } else {
                    view.exitApp();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view != null) {
            // call measures the size as a task run through the delay task, and onSuccess then sets
            // the text; passing this ties the task to the presenter.
            delayTaskLazy.get().execute(new ScheduledTaskContract.SimpleTaskCallback() {
                @Override
                public Object call() {
                    return getCacheSizeText();
                }

                @Override
                public void onSuccess(Object cacheSize) {
                    showCacheSize((String) cacheSize);
                }

                public void showCacheSize(String cacheSize) {
                    // The view is read again here because it may have been detached while the size
                    // was being measured.
                    if (SettingsPresenterImpl.this.view != null) {
                        SettingsPresenterImpl.this.view.setCacheSize(cacheSize);
                    }
                }

                public String getCacheSizeText() {
                    // The folders that clearing deletes (initDirectories) count too.
                    final String[] excludeDirs = {"/tmp", "/logs", "/push"};
                    final long size = AppCacheManager.getCacheSize(excludeDirs);
                    // Sizes of 1024 bytes or less show no text; larger sizes are formatted by
                    // FileSizeUtils with 2 as the second argument.
                    return size > 1024L ? FileSizeUtils.formatSize(size, 2) : "";
                }
            }, this);
        }
    }

    @Override
    public void logout() {
        if (view != null) {
            view.showProgress();
            final UserEntity userEntity = userRepository.getCurrentUser();
            if (userEntity != null) {
                final String equipmentId = userEntity.serialNumber;
                final String userName = userEntity.userName;
                // The upload is started only when both the serial number and user name pass
                // StringUtils.isNonNull; the logout request is sent either way.
                if (StringUtils.isNonNull(equipmentId, userName)) {
                    // The presenter's view is cast to Context here, so this code relies on the
                    // view being the activity.
                    locationUploadRepository.startLocationUpload((Context) view, equipmentId, userName, 1);
                }
                // The result comes back through onLogoutResult, which hides the progress shown
                // above.
                messageRepository.logout(this);
            }
        }
    }

    @Override
    public void clearCache() {
        if (view != null) {
            // The clear runs as a posted task, while the shown size is reset at once, before that
            // task has run.
            delayTaskLazy.get().postTask(InitDirectoriesTask.getInstance(), this);
            view.setCacheSize("");
        }
    }

    @Override
    public void refreshEmergencyContact() {
        if (view != null) {
            final String phone = getOtherPhone();
            view.setEmergencyContact(phone);
        }
    }

    @Override
    public void onEmergencyContactClicked() {
        if (view != null) {
            final UserEntity userEntity = userRepository.getCurrentUser();
            if (userEntity != null) {
                // A model accepted by CodeUtils.isPositive opens the contact page; otherwise the
                // user is asked to bind a vehicle first. No user means no action.
                if (CodeUtils.isPositive(userEntity.equModel)) {
                    view.openEmergencyContact();
                } else {
                    view.showBindVehicleDialog();
                }
            }
        }
    }
}
