/*
 * Vehicle record screen: it shows a vehicle's alias with its brand, model, machine and motor
 * numbers, pay date and photo, and opens the photo full size on tap. In hasPresenter it builds its
 * own component, which hands a fresh presenter to the base activity; that presenter loads the
 * record and calls showVehicleRecord back.
 */
package com.sybetor.electrombile.mvp.vehiclerecord;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.bean.ImageSourceEntity;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.common.CommonBigImageActivity;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.RegexUtils;
import com.sybetor.widget.settingbar.SettingBar;

public class VehicleRecordActivity extends BaseActivity implements VehicleRecordContract.View2 {

    @BindView(R.id.sb_vehicle_photo)
    SettingBar mSbVehiclePhoto;
    @BindView(R.id.sb_vehicle_name)
    SettingBar mSbVehicleName;
    @BindView(R.id.sb_vehicle_brand)
    SettingBar mSbVehicleBrand;
    @BindView(R.id.sb_vehicle_model)
    SettingBar mSbVehicleModel;
    @BindView(R.id.sb_machine_number)
    SettingBar mSbMachineNumber;
    @BindView(R.id.sb_motor_no)
    SettingBar mSbMotorNo;
    @BindView(R.id.sb_pay_date)
    SettingBar mSbPayDate;
    @BindView(R.id.iv_vehicle_photo)
    ImageView mIvVehiclePhoto;

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_record;
    }

    @Override
    public void initWidget() {

    }

    /**
     * The vehicle is stored under "EXTRA_KEY", the key VehicleRecordPresenter.onCreate reads, so
     * both sides must change together; the presenter loads nothing unless the vehicle has a serial
     * number.
     */
    public static void start(@NonNull Activity activity, @NonNull VehicleEntity vehicleEntity) {
        Router
                .newInstance()
                .from(activity)
                .putParcelable("EXTRA_KEY", vehicleEntity)
                .to(VehicleRecordActivity.class)
                .launch();
    }

    /**
     * Each call creates a new component, module and presenter, so calling it more than once gives
     * unrelated presenter instances.
     */
    protected VehicleRecordContract.VehicleRecordComponent hasPresenter() {
        return DaggerVehicleRecordComponent
                .builder()
                .vehicleRecordModule(new VehicleRecordContract.VehicleRecordModule(this,new VehicleRecordPresenter()))
                .build();
    }

    @Override
    public void showVehicleRecord(@NonNull VehicleEntity entity, @NonNull VehicleRecordEntity item) {
        // The alias comes from the entity passed at launch; every other value comes from the
        // loaded record.
        mSbVehicleName.setContentText(entity.vehicleAlias);

        mSbVehicleBrand.setContentText(item.brand);
        mSbVehicleModel.setContentText(item.specification);

        mSbMachineNumber.setContentText(item.number);
        mSbMotorNo.setContentText(item.motorNo);

        mSbPayDate.setContentText(item.payDate);

        // A value that is not a URL leaves both the image view and the bar's tag as they were.
        if (RegexUtils.isURL(item.carPhotoUrl)) {
            // the photo URL is kept on the bar for the full-size image view
            mSbVehiclePhoto.setTag(item.carPhotoUrl);
            ImageLoader.loadRemoteImage(item.carPhotoUrl, mIvVehiclePhoto, R.drawable.head);
        }
    }

    @OnClick(R.id.sb_vehicle_photo)
    public void onViewClicked() {
        // The tag is the only link between loading and this click, so the URL that
        // showVehicleRecord last stored is the one opened full size.
        String src = (String) mSbVehiclePhoto.getTag();
        CommonBigImageActivity.start(this, new ImageSourceEntity(src, true));
    }
}
