/*
 * Holds the downloaded-list and city-list fragments in fl_container and switches between them with
 * a segment button. The download fragment is the root fragment, and the city list is created the
 * first time it is selected. The fragments send city actions to addCity and removeCity, which pass
 * them to the presenter. addCityToLists and removeCityFromLists push a changed city into whichever
 * fragments exist, and showCityPicker sends the dialog's boolean result to handleCityChoice.
 */
package com.sybetor.electrombile.mvp.offlinemap;

import android.app.Activity;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bmap.OfflineMapData;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseFragmentActivity;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapV2Contract.OfflineMapV2Module;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapV2Contract.OfflineMapV2Presenter;
import com.sybetor.electrombile.mvp.offlinemap.OfflineMapV2Contract.OfflineMapV2View;
import com.sybetor.electrombile.widget.ChoiceDialogs;
import com.sybetor.library.router.Router;
import com.sybetor.widget.segmentbutton.SegmentButton;

/**
 * 离线地图activity，内嵌2个fragment，分别为已下载列表fragment和下载列表fragment
 */
public class OfflineMapV2Activity extends BaseFragmentActivity implements OfflineMapV2View {


    /**
     * Bound by OfflineMapV2Activity_ViewBinding. Its checked state picks which fragment is shown.
     */
    @BindView(R.id.mSegmentButton)
    SegmentButton mMSegmentButton;

    /**
     * The city-list fragment stays null until the segment first selects it, so the list fan-out
     * methods check both fields for null.
     */
    private OfflineMapDownloadFragment downloadFragment;
    private OfflineMapCityListFragment cityListFragment;

    @Override
    protected BasePresenterContract.BasePresenter2 createPresenter(ActivityComponent activityComponent) {
        return buildPresenter(activityComponent);
    }

    protected OfflineMapV2Presenter buildPresenter(ActivityComponent activityComponent) {
        return OfflineMapV2Component
                .builder()
                .activityComponent(activityComponent)
                .offlineMapV2Module(new OfflineMapV2Module(this))
                .build();
    }

    /**
     * The root instance is kept so that switching back reuses it instead of creating a second
     * download fragment.
     */
    @Override
    protected Fragment getRootFragment() {
        downloadFragment = new OfflineMapDownloadFragment();
        return downloadFragment;
    }

    @Override
    public void initWidget() {
        // The base class is set up first, then the segment listener is attached.
        super.initWidget();
        mMSegmentButton.setOnCheckedChangeListener(this::onSegmentChanged);
    }

    /**
     * true selects the download list and false the city list. Each fragment is created once and
     * reused, so its adapters and data survive the switch.
     */
    private void onSegmentChanged(boolean isDownload) {
        if (isDownload) {
            if (null == downloadFragment) {
                downloadFragment = new OfflineMapDownloadFragment();
            }
            showFragment(downloadFragment);
        } else {
            if (null == cityListFragment) {
                cityListFragment = new OfflineMapCityListFragment();
            }
            showFragment(cityListFragment);
        }
    }

    @Override
    public void resetSegment() {
        // Unchecked is the state that onSegmentChanged maps to the city list.
        mMSegmentButton.setChecked(false);
    }

    @Override
    public void showNetworkError() {
        showResMessage(R.string.common_error_network);
    }

    @Override
    public void showCityPicker(OfflineMapData.OfflineCity city) {
        // The same city is passed back with the dialog's boolean choice.
        ChoiceDialogs.show(this, city, isX -> onCityPickerResult(city, isX));
    }

    private void onCityPickerResult(OfflineMapData.OfflineCity city, boolean isX) {
        ((OfflineMapV2Contract.Presenter) presenter).handleCityChoice(city, isX);
    }

    @Override
    public void addCity(OfflineMapData.OfflineCity city) {
        ((OfflineMapV2Contract.Presenter) presenter).addCity(city);
    }

    @Override
    public void removeCity(OfflineMapData.OfflineCity city) {
        ((OfflineMapV2Contract.Presenter) presenter).removeCity(city);
    }

    @Override
    public void addCityToLists(OfflineMapData.OfflineCity city) {
        if (null != downloadFragment) {
            // Both fragments get updateCities for an added city.
            downloadFragment.updateCities(city);
        }
        if (null != cityListFragment) {
            cityListFragment.updateCities(city);
        }
    }

    @Override
    public void removeCityFromLists(OfflineMapData.OfflineCity city) {
        if (null != downloadFragment) {
            // The download list removes the city's rows, while the city list only updates them.
            downloadFragment.refreshCities(city);
        }
        if (null != cityListFragment) {
            cityListFragment.refreshCities(city);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity at once instead of using the default back handling.
        finish();
    }

    public static void start(Activity activity) {
        // Starts this activity from the given activity through the Router builder.
        Router
                .newInstance()
                .from(activity)
                .to(OfflineMapV2Activity.class)
                .launch();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_offline_map_v2;
    }

    @Override
    public int getContainerId() {
        // The container where the root fragment and the switched fragments are placed.
        return R.id.fl_container;
    }


}
