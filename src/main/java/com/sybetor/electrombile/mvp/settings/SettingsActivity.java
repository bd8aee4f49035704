/*
 * The settings screen. It shows the emergency contact and cache size, and it routes menu taps
 * either to other screens or to the presenter. On creation it builds a DaggerSettingsComponent,
 * which injects a presenter. The presenter then drives the screen back through the SettingsView
 * methods. The emergency contact page is opened for a result, and a successful return makes the
 * presenter reload the contact. Clearing the cache and binding a vehicle each go through a
 * confirmation dialog whose listener calls back into this activity.
 */
package com.sybetor.electrombile.mvp.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.emergency.EmergencyActivity;
import com.sybetor.electrombile.mvp.feedback.FeedbackActivity;
import com.sybetor.electrombile.mvp.modifyaccount.ModifyAccountActivity;
import com.sybetor.electrombile.mvp.modifypwd.ModifyPwdActivity;
import com.sybetor.electrombile.mvp.vehiclebind.BindActivity;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.settingbar.SettingBar;

public class SettingsActivity extends BaseActivity implements SettingsContract.SettingsView {
    @BindView(R.id.sb_emergency_contact)
    SettingBar mSbEmergencyContact;
    @BindView(R.id.sb_clear_cache)
    SettingBar mSbClearCache;

    /**
     * Opens this screen from the given activity through the app's Router.
     */
    public static void start(@NonNull Activity from) {
        Router.newInstance().from(from).to(SettingsActivity.class).launch();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_settings;
    }

    @Override
    public void initWidget() {

    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    /**
     * Each call builds a new component with a new SettingsModule, and so with a new presenter
     * bound to this activity.
     */
    protected SettingsContract.SettingsComponent hasPresenter() {
        return DaggerSettingsComponent
                .builder()
                .module(new SettingsContract.SettingsModule(this))
                .build();
    }

    @Override
    public void setEmergencyContact(@Nullable String contact) {
        mSbEmergencyContact.setRightText(contact);
    }

    @Override
    public void setCacheSize(@NonNull String cacheSizeText) {
        mSbClearCache.setRightText(cacheSizeText);
    }

    @Override
    public void openEmergencyContact() {
        // Request code 15 must match the check in onActivityResult, or a finished edit would not
        // refresh the shown contact.
        EmergencyActivity.start(this, 15);
    }

    @Override
    public void showBindVehicleDialog() {
        AppDialogs.showBindEquipmentDialog(this, BindVehicleListener.create(this));
    }

    @Override
    public void exitApp() {
        // Logout itself is handled by the app kit; the presenter calls this after a logout attempt
        // succeeds, or after it fails with no network.
        AppKitImpl.getInstance().logout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result of RESULT_OK for request 15 reloads the contact; a cancelled edit leaves
        // the shown text unchanged.
        if (15 == requestCode && RESULT_OK == resultCode) {
            ((SettingsContract.SettingsPresenter) presenter).refreshEmergencyContact();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from ClearCacheListener once the user confirms; the success message is shown right
     * after the clear task is posted, not after it finishes.
     */
    final void onCacheCleared() {
        ((SettingsContract.SettingsPresenter) presenter).clearCache();
        showResMessage(R.string.setting_layout_clear_cache_success);
    }

    final void openBindVehicle() {
        BindActivity.launchFromSettings(this);
    }

    @OnClick(R.id.sb_emergency_contact)
    public void onSbEmergencyContactClicked() {
        ((SettingsContract.SettingsPresenter) presenter).onEmergencyContactClicked();
    }

    @OnClick(R.id.sb_modify_password)
    public void onSbModifyPasswordClicked() {
        ModifyPwdActivity.start(this);
    }

    @OnClick(R.id.sb_modify_phone)
    public void onSbModifyPhoneClicked() {
        ModifyAccountActivity.start(this);
    }

    @OnClick(R.id.sb_message_notification)
    public void onSbMessageNotificationClicked() {
        NotificationModeActivity.open(this);
    }

    @OnClick(R.id.sb_clear_cache)
    public void onSbClearCacheClicked() {
        // The bar's right text is whatever setCacheSize last set, so the dialog reuses the shown
        // size rather than measuring again.
        final String itemSize = mSbClearCache.getRightText();
        if (StringUtils.isNonNull(itemSize)) {
            AppDialogs.showClearCacheDialog(this, itemSize, ClearCacheListener.create(this));
        } else {
            showResMessage(R.string.setting_layout_clear_cache_free);
        }
    }

    @OnClick(R.id.sb_feedback)
    public void onSbFeedbackClicked() {
        FeedbackActivity.start(this);
    }

    @OnClick(R.id.sb_about_app)
    public void onSbAboutAppClicked() {
        AppAboutActivity.open(this);
    }

    @OnClick(R.id.bt_logout)
    public void onBtLogoutClicked() {
        ((SettingsContract.SettingsPresenter) presenter).logout();
    }
}
