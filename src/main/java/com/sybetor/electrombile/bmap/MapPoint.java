/*
 * Carries one picked map location, a Baidu LatLng plus its address text, as a Parcelable so it can
 * travel in an Intent extra. writeToParcel writes the coordinate and then the address, and the
 * Parcel constructor reads them back in that same order.
 */
package com.sybetor.electrombile.bmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class MapPoint implements Parcelable {
    public LatLng location;
    public String address;

    public MapPoint(LatLng location, String address) {
        this.location = location;
        this.address = address;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.address);
    }

    public MapPoint() {
    }

    /**
     * The reads must mirror writeToParcel field for field; reordering either side alone would put
     * the wrong data in each field.
     */
    protected MapPoint(Parcel in) {
        this.location = in.readParcelable(LatLng.class.getClassLoader());
        this.address = in.readString();
    }

    /**
     * createFromParcel and newArray only delegate to the two helper methods, which call the Parcel
     * constructor and allocate an array of null slots.
     */
    public static final Parcelable.Creator<MapPoint> CREATOR = new Parcelable.Creator<MapPoint>() {
        public MapPoint parseParcel(Parcel source) {
            return new MapPoint(source);
        }

        public MapPoint[] newPointArray(int size) {
            return new MapPoint[size];
        }

        @Override
        public MapPoint createFromParcel(Parcel source) {
            return this.parseParcel(source);
        }

        @Override
        public MapPoint[] newArray(int size) {
            return this.newPointArray(size);
        }
    };

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MapPoint{");
        sb.append("latLng=").append(location);
        sb.append(", address='").append(address).append('\'');
        sb.append('}');
        return sb.toString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
}
