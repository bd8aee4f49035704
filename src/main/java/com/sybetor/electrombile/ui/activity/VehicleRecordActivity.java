/*
 * Shows the file record of one vehicle. openRecord launches the screen with the VehicleInfo stored
 * under the key "vehicleInfo". initView reads it back and asks VehicleRecordPresenter to load the
 * record, and the presenter answers with showVehicleInfo, which fills the rows.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.VehicleInfo;
import com.sybetor.electrombile.api.bean.VehicleRecordInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.VehicleRecordContract;
import com.sybetor.electrombile.mvp.presenter.VehicleRecordPresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.library.router.ActivityLauncher;
import com.sybetor.widget.SettingButton;

/**
 * 类功能描述：车辆建档 <br>
 */

public class VehicleRecordActivity extends BaseTitleBarActivity implements VehicleRecordContract.VehicleRecordContractView {

    @BindView(R.id.sb_vehicle_photo)
    SettingButton sbVehiclePhoto;
    @BindView(R.id.sb_vehicle_name)
    SettingButton sbVehicleName;
    @BindView(R.id.sb_vehicle_brand)
    SettingButton sbVehicleBrand;
    @BindView(R.id.sb_vehicle_model)
    SettingButton sbVehicleModel;
    @BindView(R.id.sb_machine_number)
    SettingButton sbMachineNumber;
    @BindView(R.id.sb_motor_no)
    SettingButton sbMotorNo;
    @BindView(R.id.sb_pay_date)
    SettingButton sbPayDate;

    private VehicleRecordContract.VehicleRecordContractPresenter presenter;

    @Override
    @Nullable
    protected BaseContract.BaseView getBaseView() {
        return this;
    }

    @Override
    public void createPresenter() {
        presenter = new VehicleRecordPresenter(this);
    }

    /**
     * The extra key used here must stay the same as the one read in initView.
     */
    public static void openRecord(Activity context, VehicleInfo info) {
        ActivityLauncher
                .create()
                .from(context)
                .putExtra("vehicleInfo", info)
                .to(VehicleRecordActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_record;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText(R.string.title_vehicle_record);
        // Read back as a Parcelable; it may be null if the screen was started without openRecord,
        // and it is passed to the presenter as is.
        VehicleInfo info = getIntent().getParcelableExtra("vehicleInfo");
        presenter.loadRecord(info);
    }

    @Override
    public void showVehicleInfo(@NonNull VehicleInfo vehicleInfo, @NonNull VehicleRecordInfo recordInfo) {
        // The name row comes from the VehicleInfo passed in, while brand, model, machine number,
        // motor number and payment date come from the loaded record.
        sbVehicleName.setRightText(vehicleInfo.vehicleAlias);
        sbVehicleBrand.setRightText(recordInfo.brand);
        sbVehicleModel.setRightText(recordInfo.specification);
        sbMachineNumber.setRightText(recordInfo.number);
        sbMotorNo.setRightText(recordInfo.motorNo);
        sbPayDate.setRightText(recordInfo.payDate);
    }

    @Override
    public void refreshData() {
        // Reloads through the presenter, and the result arrives again through showVehicleInfo.
        presenter.refresh();
    }


}
