// Stand-in for the AMap search SDK reverse geocode answer (com.amap.api.services.geocoder.RegeocodeAddress).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
