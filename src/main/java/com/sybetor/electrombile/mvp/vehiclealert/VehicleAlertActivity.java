/*
 * Hosts the detail screen for one alert. start launches it for a result with a MessageEntity, and
 * getRootFragment picks one of two map fragments by the current user's area. The message is kept
 * in saved state across recreation, and the fragments can replace it through handleMessage.
 * Pressing back always returns RESULT_OK with the latest message, which callers read with
 * obtainResult.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.MessageEntity;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BaseFragmentActivity;
import com.sybetor.library.router.Router;
import com.sybetor.widget.titlebar.TitleBar;

/**
 * desc   : 告警
 */
public class VehicleAlertActivity extends BaseFragmentActivity
        implements VehicleAlertContract.VehicleAlertView {

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    /**
     * Latest message. It is set from the intent in getRootFragment, replaced by handleMessage or
     * restored state, and returned on back.
     */
    private MessageEntity message;

    /**
     * Opens the alert screen for a result. The message travels under the same key that
     * getRootFragment, the state bundle and the result intent use.
     */
    public static void start(@NonNull Activity activity, @NonNull MessageEntity msg, int reqCode) {
        Router router = Router.newInstance();
        router.from(activity)
                .requestCode(reqCode)
                .putParcelable("EXTRA_INTENT_KEY", msg)
                .to(VehicleAlertActivity.class)
                .launch();
    }

    /**
     * Reads the message that onBackPressed puts into the result intent.
     */
    public static MessageEntity obtainResult(@NonNull Intent data) {
        return data.getParcelableExtra("EXTRA_INTENT_KEY");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Overwrites the value taken from the intent with the one saved before recreation, so a
        // replaced message is not lost.
        message = savedInstanceState.getParcelable("EXTRA_INTENT_KEY");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("EXTRA_INTENT_KEY", message);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the result is set before finish so the caller
        // receives it.
        Intent result = new Intent();
        result.putExtra("EXTRA_INTENT_KEY", message);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Only updates the stored message; nothing reaches the caller until onBackPressed.
     */
    @Override
    public void handleMessage(MessageEntity message) {
        this.message = message;
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        // The activity has no presenter of its own; the fragment from getRootFragment carries it.
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_alert_detail;
    }

    @Nullable
    @Override
    protected Fragment getRootFragment() {
        // Also seeds message from the launch intent, before any handleMessage or restored state
        // replaces it.
        message = getIntent().getParcelableExtra("EXTRA_INTENT_KEY");
        // TextUtils.equals is null-safe, so a missing areaId picks the normal fragment. Only an
        // exact match with this fixed area code picks the SZ fragment.
        final boolean isSzArea = TextUtils.equals(
                AppKitImpl.getInstance().getUserModel().getCurrentUser().areaId, "341300"
        );
        return isSzArea ? VehicleAlertForSZFragment.newInstance(message) : VehicleAlertNormalFragment.newInstance(message);
    }

    @Override
    public int getContainerId() {
        return R.id.fl_container;
    }


}
