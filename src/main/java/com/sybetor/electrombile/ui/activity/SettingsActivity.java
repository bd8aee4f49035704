/*
 * Shows the settings list and sends each tap either to the presenter or to another screen.
 * SettingsPresenter fills in the cache size and the emergency contact through setClearCacheSize
 * and setEmergencyContact after initView calls initData. The logout callback hands off to App. The
 * emergency contact screen is opened with request code 15, and a successful return refreshes the
 * contact text.
 */
package com.sybetor.electrombile.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.app.App;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.SettingsContract;
import com.sybetor.electrombile.mvp.presenter.SettingsPresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.ConfirmDialog;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.SettingButton;

/**
 * 设置主页面
 */
public class SettingsActivity extends BaseTitleBarActivity implements SettingsContract.View2 {
    @BindView(R.id.sb_clear_cache)
    SettingButton sbClearCache;
    @BindView(R.id.sb_emergency_contact)
    SettingButton sbEmergencyContact;
    //成员变量
    private SettingsContract.Presenter presenter;

    @Override
    public void initPresenter() {
        this.presenter = new SettingsPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        // The cast selects the CharSequence overload of showToast.
        showToast((CharSequence) message);
    }

    @Override
    public void destroyPresenter() {
        presenter.onDestroy();
    }

    @Override
    public void setEmergencyContact(@Nullable String text) {
        sbEmergencyContact.setRightText(text);
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    public void setClearCacheSize(@NonNull String size) {
        sbClearCache.setRightText(size);
    }

    @Override
    public void logout() {
        App.getInstance().logout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(R.string.title_setting);
        // Needs presenter to have been set by initPresenter already; if it were still null, this
        // call would throw.
        presenter.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 15 is the code EmergencyActivity is started with in onSbEmergencyContactClicked.
        if (15 == requestCode && RESULT_OK == resultCode) {
            presenter.refreshEmergencyContact();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.bt_logout)
    public void onBtLogoutClicked() {
        presenter.logout();
    }

    @OnClick(R.id.sb_about_app)
    public void onSbAboutAppClicked() {
        AppAboutActivity.start(this);
    }

    @OnClick(R.id.sb_clear_cache)
    public void onSbClearCacheClicked() {
        // The size comes from the text the presenter set; when no size is shown, the tap does
        // nothing.
        final String size = sbClearCache.getRightText();
        if (StringUtils.isNotEmpty(size)) {
            ConfirmDialog.showClearCacheDialog(this, size, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The success toast is shown right after clearCache is called, without waiting
                    // on any result from the presenter.
                    presenter.clearCache();
                    toast(R.string.setting_layout_clear_cache_success);
                }
            });
        }
    }

    @OnClick(R.id.sb_emergency_contact)
    public void onSbEmergencyContactClicked() {
        // When the presenter reports a bound state, the contact editor opens for a result;
        // otherwise a confirm dialog leads to BindActivity.
        if (presenter.isBound()) {
            EmergencyActivity.startForResult(this, 15);
        } else {
            ConfirmDialog.showBindDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // SettingsActivity.this is needed because this, inside the anonymous listener,
                    // refers to the listener rather than the activity.
                    BindActivity.startFromSettings(SettingsActivity.this);
                }
            });
        }
    }

    @OnClick(R.id.sb_feedback)
    public void onSbFeedbackClicked() {
        FeedbackActivity.start(SettingsActivity.this);
    }

    @OnClick(R.id.sb_message_notification)
    public void onSbMessageNotificationClicked() {
        NotificationModeActivity.open(this);
    }

    @OnClick(R.id.sb_modify_password)
    public void onSbModifyPasswordClicked() {
        ModifyPwdActivity.open(SettingsActivity.this);
    }

    @OnClick(R.id.sb_modify_phone)
    public void onSbModifyPhoneClicked() {
        ModifyAccountActivity.open(SettingsActivity.this);
    }
}
