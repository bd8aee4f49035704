/*
 * Drawer panel of the home page that shows the account name and an optional guide entry. It builds
 * its own Dagger component in createComponent, handing this fragment to HomePageContract.Module as
 * the view, so the injected presenter reaches back through showAccount and setGuideVisible.
 * Account, vehicle and home-page events are forwarded to that presenter. Menu taps go either to
 * the presenter (guide, offline map, setting) or to the host's HomePageContract.Actions (service,
 * contrail, vehicle).
 */
package com.sybetor.electrombile.mvp.homepage;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleDeviceEntity;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.widget.circleimageview.CircleTextImageView;

public class HomePageDrawerFragment extends BaseMvpFragment
        implements HomePageContract.View {

    /**
     * Filled by the view binding, so these views are usable only between binding and unbinding.
     */
    @BindView(R.id.civ_head)
    CircleTextImageView mCivHead;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_guide)
    TextView mTvGuide;

    /**
     * No arguments bundle is set; the fragment gets its data from the presenter after injection.
     */
    public static HomePageDrawerFragment newInstance() {
        HomePageDrawerFragment fragment = new HomePageDrawerFragment();
        return fragment;
    }

    @Override
    public void initWidget() {

    }

    @Override
    protected BasePresenterContract.BasePresenter2 createComponent(ActivityComponent parentComponent) {
        // Returns the Dagger component as the presenter base type expected by the base fragment.
        return buildComponent(parentComponent);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    public BasePresenterContract.BasePresenter getPresenterBase() {
        return super.getPresenterBase();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Chains the builder so the home-page component depends on the parent activity component and
     * gets its view from the module.
     */
    protected HomePageContract.Presenter2Component buildComponent(ActivityComponent parentComponent) {
        return DaggerHomePageComponent.builder().
                activityComponent(parentComponent).
                homePageModule(new HomePageContract.Module(this)).
                build();
    }

    @Override
    public void showAccount(String account) {
        mTvAccount.setText(account);
    }

    @Override
    public void setGuideVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden guide entry takes no space in the drawer.
        mTvGuide.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_homepage_drawer;
    }

    @Override
    public void onAccountChanged(String vehicleNum) {
        // These delegations do nothing while presenter is null, for example before the component
        // has injected it.
        if (presenter != null) {
            presenter.onAccountChanged(vehicleNum);
        }
    }

    @Override
    public void showVehicle(VehicleDeviceEntity vehicle) {
        if (presenter != null) {
            presenter.onVehicleSelected(vehicle);
        }
    }

    @Override
    public void showHomePage() {
        if (presenter != null) {
            presenter.loadHomePage();
        }
    }

    @OnClick(R.id.tv_guide)
    public void onMTvGuideClicked() {
        presenter.openGuide();
    }

    /**
     * Needs the base fragment's actions object to implement HomePageContract.Actions, or the cast
     * throws ClassCastException.
     */
    @OnClick(R.id.tv_my_service)
    public void onMTvMyServiceClicked() {
        ((HomePageContract.Actions) actions).onMyServiceClicked();
    }

    @OnClick(R.id.tv_my_contrail)
    public void onMTvMyContrailClicked() {
        ((HomePageContract.Actions) actions).onMyContrailClicked();
    }

    @OnClick(R.id.tv_my_vehicle)
    public void onMTvMyVehicleClicked() {
        ((HomePageContract.Actions) actions).onMyVehicleClicked();
    }

    @OnClick(R.id.tv_offline_map)
    public void onMTvOfflineMapClicked() {
        presenter.openOfflineMap();
    }

    @OnClick(R.id.tv_setting)
    public void onMTvSettingClicked() {
        presenter.openSetting();
    }
}
