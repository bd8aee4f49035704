/*
 * Shows the about screen: the app name in the title, the version text, and the hot-line number.
 * Its rows open the agreement page, open WeiXinActivity, check for an upgrade, or call the hot
 * line. Calling goes through a confirmation dialog whose listener is this activity. onAction
 * places the call if CALL_PHONE is granted and otherwise requests it; a grant reopens the
 * confirmation dialog so the user confirms once more. A refusal opens a permission dialog, again
 * with this activity as listener.
 */
package com.sybetor.electrombile.mvp.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.h.callback.ResultCallback;
import com.sybetor.electrombile.mvp.base.BaseNoComponentActivity;
import com.sybetor.electrombile.mvp.common.CommonWebViewActivity;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.kit.AppPackageInfo;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxpermissions2.rxpermissions.PermissionSimpleCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RxPermissionsWrapper;
import com.sybetor.widget.util.ToastUtils;
import com.sybetor.widget.settingbar.SettingBar;

public class AppAboutActivity extends BaseNoComponentActivity implements ResultCallback, AppDialogs.ActionListener, PermissionSimpleCallback {

    /**
     * Accepts only a SettingsActivity as the starting context.
     */
    public static void open(@NonNull SettingsActivity context) {
        Router.newInstance().from(context).to(AppAboutActivity.class).launch();
    }

    @BindView(R.id.sb_contact)
    SettingBar mSbContact;
    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_app_about;
    }

    @Override
    public void initWidget() {
        // Skipped when the base class provides no title bar.
        if (null != mTitleBar) {
            mTitleBar.setTitleText(String.format(getString(R.string.title_about_app), getString(R.string.app_name)));
        }
        // The version name is inserted into the format string, so a version "2.1" yields that
        // format with "2.1" filled in.
        mTvAppVersion.setText(String.format(getString(R.string.app_version_format), AppPackageInfo.getVersionName(this)));
        //拨打电话
        mSbContact.setRightText(getString(R.string.app_hot_line));
    }

    @OnClick(R.id.sb_agreement)
    public void onSbAgreementClicked() {
        CommonWebViewActivity.start(this, 1);
    }

    @OnClick(R.id.sb_wechat)
    public void onSbWechatClicked() {
        WeiXinActivity.start(this);
    }

    @OnClick(R.id.sb_update)
    public void onSbUpdateClicked() {
        Beta.checkUpgrade();
    }

    @OnClick(R.id.sb_contact)
    public void onSbContactClicked() {
        // The dialog shows the row's right text, which initWidget set to the hot-line string.
        AppDialogs.showAskCallDialog(this, mSbContact.getRightText(), this);
    }

    /**
     * ActionListener callback for the dialogs this activity opens with itself as listener.
     */
    @Override
    public void onAction() {
        //权限获取
        if (ActivityCompat
                .checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            // ACTION_CALL places the call directly, which is why CALL_PHONE is checked first; the
            // number is read from the resource, not from the row.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.app_hot_line))));
        } else {
            // This activity receives the outcome through its onPermissionGranted and
            // onPermissionUnGranted methods.
            RxPermissionsWrapper.requestPermissionGeneral(this, Manifest.permission.CALL_PHONE, this);

        }
    }

    @Override
    public void deliverIntent(@NonNull Intent intent) {
        // ResultCallback hook: any intent handed back is started as it is.
        startActivity(intent);
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            // Instead of calling straight away, the confirmation dialog is shown again; confirming
            // it reaches onAction, which now finds the permission granted.
            AppDialogs.showAskCallDialog(this, mSbContact.getRightText(), this);
        }
    }

    @Override
    public void onPermissionUnGranted(@NonNull String permission) {
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            // The callbacks filter on CALL_PHONE because it is the only permission this screen
            // requests.
            AppDialogs.showPermissionRequestDialog(this, getString(R.string.permission_call_phone), this);
        }
    }

    @Override
    public void deliverMessage(@NonNull String message) {
        // Reacts only when the message equals the CALL_PHONE permission name, and then shows the
        // no-permission toast.
        if (Manifest.permission.CALL_PHONE.equals(message)) {
            ToastUtils.show(this, getString(R.string.permission_no_call_phone));
        }
    }
}
