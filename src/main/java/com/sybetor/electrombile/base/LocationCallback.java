package com.sybetor.electrombile.base;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * The application's location: keeps the city of each fix and tells the screens when it changes
 * (the WEATHER broadcast, extra "city"), so they can show its weather.
 */
class LocationCallback implements BDLocationListener {

    private final ElectrombileApplication app;

    LocationCallback(ElectrombileApplication app) {
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        String city = location == null ? null : location.getCity();
        if (TextUtils.isEmpty(city) || city.equals(app.city)) {
            return;
        }
        app.city = city;
        Intent intent = new Intent(BaseActivity.ACTION_WEATHER);
        intent.putExtra("city", city);
        app.sendBroadcast(intent);
    }
}
