/*
 * Hosts the vehicle binding flow in one container that swaps between a serial input fragment, a QR
 * scan fragment and a result fragment. Some view callbacks forward to the presenter: a committed
 * serial and a confirmed result. The others change the visible fragment and the title bar. The
 * fragments invoke methods with the same names on their presenter field. The input and scan
 * fragments are cached in fields and reused, while each bind result gets a new result fragment,
 * and camera permission is checked before the scanner is shown.
 */
package com.sybetor.electrombile.mvp.vehiclebind;

import android.Manifest;

import android.support.v4.app.Fragment;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseFragmentActivity;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.electrombile.mvp.splash.SplashActivity;
import com.sybetor.electrombile.mvp.vehiclelist.VehicleListActivity;
import com.sybetor.electrombile.widget.ChoiceDialogs;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxpermissions2.RxPermissionsWrapper;
import com.sybetor.widget.message.MessageHelper;

public class VehicleBindActivity extends BaseFragmentActivity
    implements VehicleBindContract.VehicleBindView {
  private VehicleBindInputFragment inputFragment;
  private VehicleBindScanFragment scanFragment;

  @Override
  protected VehicleBindContract.VehiclePresenter createPresenter(ActivityComponent activityComponent) {
    return buildPresenter(activityComponent);
  }

  /**
   * 初始化Presenter
   */
  protected VehicleBindContract.VehiclePresenter buildPresenter(ActivityComponent activityComponent) {
    // This is an overridable hook. The presenter comes from VehicleBindComponent, built from the
    // activity component and a module that holds this view.
    return VehicleBindComponent.builder().activityComponent(activityComponent)
        .vehicleBindModule(new VehicleBindContract.VehicleBindModule(this))
        .build();
  }

  @Override
  protected Fragment getRootFragment() {
    // Kept in inputFragment so showInputFragment later reuses this instance instead of creating a
    // second one.
    inputFragment = new VehicleBindInputFragment();
    return inputFragment;
  }

  /**
   * The serial is passed unchanged to the presenter's bindVehicle.
   */
  @Override
  public void onSerialCommitted(String serialNumber) {
    ((VehicleBindContract.Presenter) presenter).bindVehicle(serialNumber);
  }


  @Override
  public void showEmptySerialError() {
    MessageHelper.show(this, getString(R.string.bind_equipment_error_by_serial_number_empty));
  }


  @Override
  public void showBindResult(boolean isSuccess, String desc) {
    //隐藏输入法
    Keyboard.hideSoftInput(this);
    // The back arrow is hidden while a result is shown. onBackPressed sends back presses on the
    // result fragment to its retry instead of popping it.
    if (mTitleBar != null) {
      mTitleBar.setBackVisible(false).setTitle(R.string.title_bind_validate);
    }
    showFragment(VehicleBindResultFragment.newInstance(isSuccess, desc));
  }

  /**
   * A confirmation from the result fragment, made by its button or by a back press, is forwarded
   * to the presenter's onResultConfirmed.
   */
  @Override
  public void retryBind(boolean isSuccess) {
    ((VehicleBindContract.Presenter) presenter).onResultConfirmed();
  }

  @Override
  public void returnToInput() {
    // Restores the title and back arrow that showBindResult changed, then pops the top fragment.
    if (mTitleBar != null) {
      mTitleBar.setBackVisible(true).setTitle(R.string.title_bind_vehicle);
    }
    popFragment();
  }

  @Override
  public void showInputFragment() {
    if (mTitleBar != null) {
      mTitleBar.setBackVisible(true).setTitle(R.string.title_bind_vehicle);
    }
    // inputFragment is normally set by getRootFragment. The null check covers a call made before
    // that.
    if (inputFragment == null) {
      inputFragment = new VehicleBindInputFragment();
    }
    showFragment(inputFragment);
  }

  @Override
  public void openScanner() {
    if (mTitleBar != null) {
      mTitleBar.setBackVisible(true).setTitle(R.string.title_bind_vehicle);
    }
    // If camera permission is already granted, the cached or new scan fragment is shown directly.
    // Otherwise onCameraPermissionResult decides once the request returns.
    if (RxPermissionsWrapper.checkPermissionGeneral(this, Manifest.permission.CAMERA)) {
      if (scanFragment == null) {
        scanFragment = new VehicleBindScanFragment();
      }
      showFragment(scanFragment);
    } else {
      RxPermissionsWrapper.requestSinglePermission(this,
          Manifest.permission.CAMERA, this::onCameraPermissionResult);
    }
  }

  private void onCameraPermissionResult(String permission, boolean status) {
    if (status) {
      if (scanFragment == null) {
        scanFragment = new VehicleBindScanFragment();
      }
      showFragment(scanFragment);
    } else {
      // On denial, a choice dialog explains why the camera is needed, and its callback shows the
      // no-camera message. The current fragment stays in place.
      ChoiceDialogs.show(this, getString(R.string.permission_camera), this::showCameraDeniedMessage);
    }
  }

  private void showCameraDeniedMessage() {
    MessageHelper.show(this, getString(R.string.permission_no_camera));
  }


  @Override
  public void navigateToSplash() {
    SplashActivity.start(this);
  }

  @Override
  public void navigateToHomePage() {
    Router.newInstance().from(this).to(HomePageV2Activity.class).launch();
  }


  @Override
  public void onBackPressed() {
    // On the result fragment, back acts like its confirm button. Elsewhere it pops one fragment,
    // and the activity finishes only when popFragment reports that nothing was popped.
    Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
    if (fragment instanceof VehicleBindResultFragment) {
      ((VehicleBindResultFragment) fragment).retry();
    } else if (!popFragment()) {
      finish();
    }
  }

  @Override
  public int getLayoutRes() {
    return R.layout.activity_new_bind;
  }


  @Override
  public int getContainerId() {
    return R.id.fl_container;
  }


  /**
   * Launched from the vehicle list, the first-bind extra is false and a request code is set so the
   * list can get a result. The home page and settings launchers set the extra to true and use no
   * request code.
   */
  public static void launchFromVehicleList(VehicleListActivity vehicleListActivity, int requestCode) {
    Router.newInstance()
        .from(vehicleListActivity)
        .putBoolean("EXTRA_KEY_USER_FIRST_BIND", false)
        .requestCode(requestCode)
        .to(VehicleBindActivity.class)
        .launch();
  }

  public static void launchFromHomePage(HomePageV2Activity homePageActivity) {
    Router.newInstance().from(homePageActivity)
        .putBoolean("EXTRA_KEY_USER_FIRST_BIND", true)
        .to(VehicleBindActivity.class)
        .launch();
  }

  public static void launchFromSettings(SettingsActivity settingsActivity) {
    Router.newInstance()
        .from(settingsActivity)
        .putBoolean("EXTRA_KEY_USER_FIRST_BIND", true)
        .to(VehicleBindActivity.class)
        .launch();
  }
}
