/*
 * Shows the About screen: the app title and version, plus rows for introduction, hot-line contact,
 * service agreement, WeChat page and update check. Calling the hot line goes through a confirm
 * dialog. callHotLine dials directly when CALL_PHONE is granted and otherwise asks for it through
 * PermissionHelper. The permission callbacks then reopen the dialog, ask again with a rationale,
 * or explain that calling is blocked. Update check results come back through the UpdateCallback
 * methods as a message dialog or a toast.
 */
package com.sybetor.electrombile.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.common.update.UpdateException;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.ConfirmDialog;
import com.sybetor.electrombile.wrapper.ActivityHelper;
import com.sybetor.electrombile.wrapper.PermissionHelper;
import com.sybetor.electrombile.wrapper.callback.CallPermissionAction;
import com.sybetor.electrombile.wrapper.callback.IntentLauncher;
import com.sybetor.library.app.AppUtils;
import com.sybetor.library.dialog.DialogUtils;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.text.StringUtils;
import com.sybetor.widget.SettingButton;

/**
 * 关于界面。
 */
public class AppAboutActivity extends BaseTitleBarActivity implements ConfirmDialog.ConfirmListener,
        CallPermissionAction, IntentLauncher, ActivityHelper.UpdateCallback {

    @BindView(R.id.sb_contact)
    SettingButton mSbContact;
    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;

    /**
     * Typed to SettingsActivity, so this launcher can only be called from the settings screen.
     */
    public static void start(@NonNull SettingsActivity context) {
        ActivityLauncher.create().from(context).target(AppAboutActivity.class).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_about;
    }

    @Override
    public void initView() {
        super.initView();
        // The app name fills the title template, e.g. a template "About %s" becomes "About "
        // followed by the app name.
        titleBar.setTitle(String.format(getString(R.string.title_about_app), getString(R.string.app_name)));
        // The version shown is the installed package's version name, formatted through
        // app_version_format.
        mTvAppVersion.setText(String.format(getString(R.string.app_version_format),
                AppUtils.PackageUtils.getVersionName(this)));
        // The hot-line number becomes the row's right text, which the contact click and the
        // permission callback read back for the call dialog.
        mSbContact.setRightText(R.string.app_hot_line);
    }


    @OnClick(R.id.sb_introduction)
    public void onSbIntroductionClicked() {
        ConfirmDialog.showIntroduction(this);
    }

    @OnClick(R.id.sb_contact)
    public void onSbContactClicked() {
        // Passes the displayed number, with this activity as the ConfirmListener, so the dialog's
        // confirmation comes back here.
        ConfirmDialog.showCallDialog((Context) this, mSbContact.getRightText(), (ConfirmDialog.ConfirmListener) this);
    }

    @OnClick(R.id.sb_agreement)
    public void onSbAgreementClicked() {
        // Type 1 makes CommonWebViewActivity load its bundled service-agreement page.
        CommonWebViewActivity.startWithType(this, 1);
    }

    @OnClick(R.id.sb_wechat)
    public void onSbWechatClicked() {
        WeiXinActivity.start(this);
    }

    @OnClick(R.id.sb_update)
    public void onSbUpdateClicked() {
        // This activity is both the context and the UpdateCallback that receives the outcome.
        ActivityHelper.checkUpdate(this, false, this);
    }

    @Override
    public void launchIntent(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        // No presenter: this screen has no MVP view logic.
        return null;
    }


    @Override
    public void showUpdateError(UpdateException exception) {
        // A null exception or an empty message falls back to the generic unknown-error text, so
        // the dialog is not left blank.
        final String message = exception == null ? null : exception.getMessage();
        final String exceptionMessage = StringUtils.defaultIfEmpty(message, getString(R.string.app_update_is_unknown_error));
        DialogUtils.showMessage(this, exceptionMessage);
    }

    @Override
    public void showNoUpdate() {
        // showNoUpdate and showUpToDate show the same "already newest" toast.
        showToast(R.string.app_update_is_newly);
    }

    @Override
    public void showUpToDate() {
        showToast(R.string.app_update_is_newly);
    }


    @Override
    public void onPermissionGranted(@NonNull String permission) {
        // Once CALL_PHONE is granted, the confirm dialog is shown again, so the user still
        // confirms before dialing.
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            ConfirmDialog.showCallDialog((Context) this, mSbContact.getRightText(), (ConfirmDialog.ConfirmListener) this);
        }
    }

    @Override
    public void onPermissionRationale(@NonNull String permission) {
        // Rationale and plain denial are handled alike: ask again, showing the call-phone
        // explanation.
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            PermissionHelper.requestWithRationale(this, getString(R.string.permission_call_phone), this);
        }
    }

    @Override
    public void onPermissionDenied(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            PermissionHelper.requestWithRationale(this, getString(R.string.permission_call_phone), this);
        }
    }

    @Override
    public void onPermissionNeverAsk(@NonNull String permission) {
        // With the system prompt blocked, a message explains that calling is unavailable, and no
        // request is made.
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            DialogUtils.showMessage(this, getString(R.string.permission_no_call_phone));
        }
    }

    @Override
    public void callHotLine() {
        // The check runs on every call because the grant can be revoked while the app is open.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            // Dials the app_hot_line resource directly with ACTION_CALL, with no dialer screen in
            // between; the number is not read from the row.
            final Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + getString(R.string.app_hot_line)));
            AppAboutActivity.this.startActivity(intent);
        } else {
            // The outcome arrives in the CallPermissionAction methods above; on a grant, the flow
            // restarts from the confirm dialog.
            PermissionHelper.requestPermission(this, this, Manifest.permission.CALL_PHONE);
        }
    }


}
