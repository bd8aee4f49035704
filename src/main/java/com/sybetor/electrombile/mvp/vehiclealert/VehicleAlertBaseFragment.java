/*
 * Shared base for the alert map fragments. It keeps the host activity as the alert view, lazily
 * builds a presenter component, and provides map helpers. Marker popups work in two steps. First,
 * setWindowInfo stores a WindowInfo in the marker's extra bundle. Later, showInfoWindowAt inflates
 * the popup layout from that data, shows it at the marker and zooms there. Subclasses either
 * supply a component through createPresenter or override getContract.
 */
package com.sybetor.electrombile.mvp.vehiclealert;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseBMapFragment;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.base.MapContract;
import com.sybetor.widget.utils.DisplayUtils;

abstract class VehicleAlertBaseFragment<C extends BaseContract.PresenterViewBinder, P extends MapContract.MapPresenterContract>
        extends BaseBMapFragment<C, P>
        implements VehicleAlertContract.VehicleAlertFragmentView {

    /**
     * Zoom level used by showWindowInfo; the constructor sets it to 21.
     */
    int zoomLevel;
    protected VehicleAlertContract.VehicleAlertView view;
    /**
     * Bundle key under which setWindowInfo stores, and showInfoWindowAt reads, the WindowInfo; the
     * two must agree.
     */
    private String windowInfoKey;


    VehicleAlertBaseFragment() {
        zoomLevel = 21;
        windowInfoKey = "WINDOW_INFO_KEY";
    }

    /**
     * Built once by getContract from createPresenter.
     */
    private BasePresenterContract.BasePresenter component;

    @Override
    public BaseContract.ActivityView getViewContract() {
        return view;
    }

    /**
     * Second-generation pages build their component here from the host activity. Pages that
     * override getContract do not use it.
     */
    @Nullable
    protected BasePresenterContract.BasePresenter createPresenter(ActivityComponent activityComponent) {
        return null;
    }

    /**
     * Caches the component so createPresenter runs only once when it returns non-null. A null
     * result leaves the cache empty, so createPresenter is called again on each later call.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected C getContract() {
        if (component == null) {
            // The method reference stands in for ActivityComponent, so that type must be a
            // single-method interface that getActivity satisfies.
            component = createPresenter(this::getActivity);
        }
        return (C) component;
    }

    /**
     * The component from createPresenter, or null before onCreate.
     */
    public BasePresenterContract.BasePresenter getPresenter() {
        return component;
    }

    /**
     * BaseMapPresenter calls this once the map has loaded; here it sets the map up through
     * initMap.
     */
    @Override
    public void clearMarker() {
        initMap();
    }

    /**
     * Override to configure the loaded map.
     */
    public void initMap() {
    }

    /**
     * Shows the new map type, 1 for normal and any other value for satellite.
     */
    public void onMapTypeChanged(int mapType) {
        setMapType(mapType);
    }

    /**
     * Zooms the map to the given level, centred on the marker.
     */
    public void onMarkerScaleChanged(@NonNull Marker marker, float scale) {
        zoomTo(marker.getPosition(), scale);
    }

    /**
     * Stores the popup content on the marker and opens it.
     */
    public void showMarkerWindow(@NonNull Marker marker, @NonNull WindowInfo info) {
        setWindowInfo(marker, info);
        showWindowInfo(marker);
    }

    /**
     * Opens the marker's popup, which also zooms to it.
     */
    public void moveToMarker(@NonNull Marker marker) {
        showWindowInfo(marker);
    }

    /**
     * Animates the map so the whole bounds fit on screen; unlike the marker methods, it opens no
     * popup.
     */
    public void moveToBounds(@NonNull LatLngBounds bounds) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity implements VehicleAlertView.
        view = (VehicleAlertContract.VehicleAlertView) activity;
    }


    protected void showWindowInfo(@NonNull Marker marker) {
        showInfoWindowAt(marker, zoomLevel);
    }


    /**
     * Any open popup is hidden first, so at most one marker popup shows at a time. A marker with
     * no extra bundle gets no popup and no zoom. One with a bundle but no WindowInfo still shows
     * the unfilled layout and zooms.
     */
    public void showInfoWindowAt(@NonNull Marker marker, float level) {
        baiduMap.hideInfoWindow();
        View infoWindow = LayoutInflater.from(getContext()).inflate(R.layout.include_layout_map_popup, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is the screen width less 20 dp on each side. For example, a 1080 px screen at
        // density 3 gives 1080 - 60*2 = 960 px.
        params.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(20.0F) * 2;
        infoWindow.setLayoutParams(params);
        Bundle extraInfo = marker.getExtraInfo();
        if (null != extraInfo) {
            final WindowInfo windowInfo = extraInfo.getParcelable(windowInfoKey);
            if (null != windowInfo) {
                final String titleTxt = windowInfo.title;
                final String contentTxt = windowInfo.content;
                final int iconDrawable = windowInfo.iconRes;
                // Resource ids are positive, so an iconRes of 0 (the field default) hides the
                // image.
                if (iconDrawable > 0) {
                    ImageView imageView = (ImageView) infoWindow.findViewById(R.id.iv_img);
                    imageView.setImageResource(iconDrawable);
                } else {
                    infoWindow.findViewById(R.id.iv_img).setVisibility(View.GONE);
                }
                TextView title = (TextView) infoWindow.findViewById(R.id.tv_title);
                title.setText(titleTxt);
                // Null or empty content hides the second line; the two-argument WindowInfo
                // constructor leaves content null.
                if (TextUtils.isEmpty(contentTxt)) {
                    infoWindow.findViewById(R.id.tv_content).setVisibility(View.GONE);
                } else {
                    TextView content = (TextView) infoWindow.findViewById(R.id.tv_content);
                    content.setText(contentTxt);
                }
            }

            LatLng coordinate = marker.getPosition();
            // Offset of the popup from the marker position along y, in pixels.
            final int yOffset = -120;
            final InfoWindow infoWindowP = new InfoWindow(infoWindow, coordinate, yOffset);
            baiduMap.showInfoWindow(infoWindowP);
            zoomTo(coordinate, level);
        }
    }

    /**
     * Replaces the marker's whole extra bundle, so any other extras it carried are dropped.
     */
    public void setWindowInfo(@NonNull Marker marker, @NonNull WindowInfo windowInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(windowInfoKey, windowInfo);
        marker.setExtraInfo(bundle);
    }

    /**
     * Popup content carried as a Parcelable inside the marker's bundle.
     */
    protected static class WindowInfo implements Parcelable {

        public String title;
        public String content;
        @DrawableRes
        public int iconRes;

        public WindowInfo() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them (title, content, iconRes), so
         * the two methods must change together.
         */
        protected WindowInfo(Parcel in) {
            title = in.readString();
            content = in.readString();
            iconRes = in.readInt();
        }

        public WindowInfo(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public WindowInfo(String title, String content, int iconRes) {
            this.title = title;
            this.content = content;
            this.iconRes = iconRes;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeInt(iconRes);
        }

        public static final Creator<WindowInfo> CREATOR = new Creator<WindowInfo>() {
            @Override
            public WindowInfo createFromParcel(Parcel in) {
                return new WindowInfo(in);
            }

            @Override
            public WindowInfo[] newArray(int size) {
                return new WindowInfo[size];
            }
        };
    }

}
