package com.sybetor.electrombile.event;

import com.sybetor.electrombile.api.bean.VehicleLocationInfo;

/**
 * The vehicle's newest position, posted sticky to the track pages.
 */
public class VehicleLocationEvent {
    private final VehicleLocationInfo locationInfo;

    public VehicleLocationEvent(VehicleLocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public VehicleLocationInfo getLocationInfo() {
        return locationInfo;
    }
}
