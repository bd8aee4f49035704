/*
 * Backs the home page's side drawer: it takes a UserEntity from its arguments, shows the masked
 * account name, shows or hides three vehicle entries, and forwards each drawer click to the
 * hosting activity through HomePageContract.View2. onAttach stores the activity as listener, and
 * initViews reads the user and sets the isEquipped and isMain flags. The click handlers read those
 * flags to choose between opening a screen and calling onNoEquipment or onNotMainUser, so they
 * depend on both steps having run first.
 */
package com.sybetor.electrombile.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.UserEntity;
import com.sybetor.electrombile.mvp.contract.HomePageContract;
import com.sybetor.electrombile.util.CodeUtils;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.library.base.AbstractFragment;
import com.sybetor.library.utils.MaskUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.circleimageview.CircleTextImageView;

/**
 * 首页侧滑栏
 */
public class HomePageDrawerFragment extends AbstractFragment {

    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_vehicle_limit_speed)
    TextView mTvVehicleLimitSpeed;
    @BindView(R.id.tv_vehicle_check)
    TextView mTvVehicleCheck;
    @BindView(R.id.tv_vehicle_control)
    TextView mTvVehicleControl;
    @BindView(R.id.civ_head)
    CircleTextImageView mCivHead;

    /**
     * The hosting activity, used by every click handler except settings.
     */
    private HomePageContract.View2 listener;
    /**
     * Both stay false when no user was passed, so every gated entry then reports onNoEquipment or
     * onNotMainUser.
     */
    private boolean isEquipped, isMain;
    private UserEntity user;

    /**
     * The key written here must match the one initData reads back.
     */
    public static HomePageDrawerFragment newInstance(@NonNull UserEntity user) {
        HomePageDrawerFragment fragment = new HomePageDrawerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_INTENT_KEY", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage_drawer;
    }

    @Override
    public void initViews() {
        initData();
    }

    /**
     * An empty userName leaves the account text as the layout had it. The three vehicle entries
     * are shown or removed together: they are all VISIBLE when CodeUtils.isCodeThreeOrFour accepts
     * equModel, and otherwise GONE, so they take no space.
     */
    public void initData() {
        user = getArguments().getParcelable("EXTRA_INTENT_KEY");
        if (user != null) {
            if (StringUtils.isNotEmpty(user.userName)) {
                mTvAccount.setText(MaskUtils.mask(user.userName, 3, 8));
            }
            if (CodeUtils.isCodeThreeOrFour(user.equModel)) {
                mTvVehicleLimitSpeed.setVisibility(View.VISIBLE);
                mTvVehicleCheck.setVisibility(View.VISIBLE);
                mTvVehicleControl.setVisibility(View.VISIBLE);
            } else {
                mTvVehicleLimitSpeed.setVisibility(View.GONE);
                mTvVehicleCheck.setVisibility(View.GONE);
                mTvVehicleControl.setVisibility(View.GONE);
            }
            isEquipped = CodeUtils.isPositive(user.equModel);
            isMain = user.whetherMain;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // HomePageContract.View2.
        listener = (HomePageContract.View2) context;
    }

    @OnClick(R.id.tv_guide)
    public void onMTvGuideClicked() {
        listener.openGuide();
    }

    @OnClick(R.id.tv_my_contrail)
    public void onMTvMyContrailClicked() {
        if (isEquipped) {
            listener.openMyContrail();
        } else {
            listener.onNoEquipment();
        }
    }

    /**
     * Needs both equipment and a main user, and equipment is tested first, so a non-main user
     * without equipment gets onNoEquipment.
     */
    @OnClick(R.id.tv_my_service)
    public void onMTvMyServiceClicked() {
        if (isEquipped) {
            if (isMain) {
                listener.openMyService();
            } else {
                listener.onNotMainUser();
            }
        } else {
            listener.onNoEquipment();
        }
    }

    @OnClick(R.id.tv_my_vehicle)
    public void onMTvMyVehicleClicked() {
        if (isEquipped) {
            listener.openMyVehicle();
        } else {
            listener.onNoEquipment();
        }
    }

    @OnClick(R.id.tv_offline_map)
    public void onMTvOfflineMapClicked() {
        listener.openOfflineMap();
    }

    @OnClick(R.id.tv_setting)
    public void onMTvSettingClicked() {
        // Settings open directly from here rather than through listener.
        SettingsActivity.start(getActivity());
    }

    /**
     * No isEquipped or isMain test is made here; the entry is only visible when the equModel check
     * in initData passed.
     */
    @OnClick(R.id.tv_vehicle_check)
    public void onMTvVehicleCheckClicked() {
        listener.openVehicleCheck();
    }

    /**
     * Gated only by isMain; like the other vehicle entries, it is shown only for the equModel
     * values that initData accepts.
     */
    @OnClick(R.id.tv_vehicle_control)
    public void onMTvVehicleControlClicked() {
        if (isMain) {
            listener.openVehicleControl();
        } else {
            listener.onNotMainUser();
        }
    }

    @OnClick(R.id.tv_vehicle_limit_speed)
    public void onMTvVehicleLimitSpeedClicked() {
        if (isMain) {
            listener.openVehicleLimitSpeed();
        } else {
            listener.onNotMainUser();
        }
    }
}
