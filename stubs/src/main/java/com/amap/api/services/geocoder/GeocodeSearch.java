// Stand-in for the AMap search SDK geocoder (com.amap.api.services.geocoder.GeocodeSearch). There is
// no geocoding server: the address returned is the queried point's formatted coordinates; no place
// name is invented.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public GeocodeSearch(Context context) {
    }

    /** Synchronous reverse geocode; throws for a query without a point. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.point == null) {
            throw new AMapException("invalid parameter");
        }
        return new RegeocodeAddress(String.format(Locale.US, "%.6f, %.6f",
                query.point.getLatitude(), query.point.getLongitude()));
    }
}
