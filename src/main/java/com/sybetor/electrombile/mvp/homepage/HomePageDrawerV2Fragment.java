/*
 * Drawer menu for the home page. It reads a UserEntity from the fragment arguments, shows the
 * account name with part of it masked, and sends each menu tap to a method on the `view` inherited
 * from HomePageBaseFragment. initWidget must run before any tap, because it fills userEntity and
 * the equipped and mainAccount flags. If the arguments or the entity are missing, those flags stay
 * false, so the vehicle items fall back to showCarUnlocked.
 */
package com.sybetor.electrombile.mvp.homepage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.bean.VehicleDeviceDTO;
import com.sybetor.electrombile.util.CodeUtils;
import com.sybetor.electrombile.util.PhoneUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.circleimageview.CircleTextImageView;

public class HomePageDrawerV2Fragment extends HomePageBaseFragment {
    @BindView(R.id.civ_head)
    CircleTextImageView mCivHead;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_guide)
    TextView mTvGuide;

    /**
     * True only when CodeUtils.isPositive accepts the user's equModel; it stays false if
     * initWidget returned early.
     */
    private boolean equipped;
    private boolean mainAccount;
    private UserEntity userEntity;

    /**
     * The entity goes into the arguments under "EXTRA_INTENT_KEY", the same key initWidget reads
     * back, so the two keys must stay identical.
     */
    public static HomePageDrawerV2Fragment showUserInfo(@NonNull UserEntity userEntity) {
        HomePageDrawerV2Fragment fragment = new HomePageDrawerV2Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_INTENT_KEY", userEntity);//添加用户账户信息
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_homepage_drawer;
    }

    @Override
    public void initWidget() {
        final Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Returns early on a null bundle or entity, leaving userEntity null and both flags false.
        userEntity = bundle.getParcelable("EXTRA_INTENT_KEY");
        if (userEntity == null) {
            return;
        }

        if (StringUtils.isNonNull(userEntity.userName)) {
            // Passes the name with the range 3 to 8 to PhoneUtils.maskRange; if StringUtils
            // rejects the name, the layout's default text stays.
            mTvAccount.setText(PhoneUtils.maskRange(userEntity.userName, 3, 8));
        }

        equipped = CodeUtils.isPositive(userEntity.equModel);
        mainAccount = userEntity.whetherMain;
        // Hiding the guide entry is the only thing stopping unequipped users from reaching
        // showShieldOff, since its click handler does not check equipped.
        if (!equipped) {
            mTvGuide.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_guide)
    public void onMTvGuideClicked() {
        view.showShieldOff();
    }

    @OnClick(R.id.tv_my_contrail)
    public void onMTvMyContrailClicked() {
        if (equipped) {
            // Because equipped can only be true after userEntity was read, userEntity is non-null
            // here.
            final VehicleDeviceDTO vehicleDevice = VehicleDeviceDTO.fromEntity(userEntity);
            view.showDeviceShare(vehicleDevice);
        } else {//未添加车辆
            view.showCarUnlocked();
        }


    }

    @OnClick(R.id.tv_my_service)
    public void onMTvMyServiceClicked() {
        // Equipped main account opens the vehicle id screen with serialNumber; equipped
        // sub-account gets showAlertOff; no vehicle gets showCarUnlocked.
        if (equipped) {//已添加车辆
            if (mainAccount) {//主账号
                final String serialNumber = userEntity.serialNumber;
                view.showVehicleId(serialNumber);
            } else {//子账号
                view.showAlertOff();
            }
        } else {
            view.showCarUnlocked();
        }
    }

    @OnClick(R.id.tv_my_vehicle)
    public void onMTvMyVehicleClicked() {
        if (equipped) {//已添加车辆
            view.hideAlertBanner();
        } else {//未添加车辆
            view.showCarUnlocked();
        }
    }

    @OnClick(R.id.tv_offline_map)
    public void onMTvOfflineMapClicked() {
        view.showNoDevice();
    }

    @OnClick(R.id.tv_setting)
    public void onMTvSettingClicked() {
        view.showNoPermission();
    }
}
