/*
 * A string key and value tagged with a type, used as one cache entry. It can travel as a
 * Parcelable between Android components or through Java serialization, and both paths carry the
 * same three strings.
 */
package com.sybetor.electrombile.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * <pre>
 *      desc:   网络缓存Key
 * </pre>
 */

public class NetCacheEntity implements Parcelable, Serializable {

    /**
     * 缓存类型
     */
    public String type;
    /**
     * 缓存的key
     */
    public String cacheKey;
    /**
     * 缓存的value
     */
    public String cacheValue;


    /**
     * Fields start null until assigned.
     */
    public NetCacheEntity() {
    }

    /**
     * Reads type, key and value in the order writeToParcel writes them. A null string written to
     * the Parcel reads back as null.
     */
    protected NetCacheEntity(Parcel in) {
        type = in.readString();
        cacheKey = in.readString();
        cacheValue = in.readString();
    }

    /**
     * createFromParcel passes the Parcel to the constructor above, and newArray gives a sized
     * array of nulls.
     */
    public static final Creator<NetCacheEntity> CREATOR = new Creator<NetCacheEntity>() {
        @Override
        public NetCacheEntity createFromParcel(Parcel in) {
            return new NetCacheEntity(in);
        }

        @Override
        public NetCacheEntity[] newArray(int size) {
            return new NetCacheEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "NetCacheEntity{" +
                "type='" + type + '\'' +
                ", cacheKey='" + cacheKey + '\'' +
                ", cacheValue='" + cacheValue + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep this type, key, value order, since the constructor reads by position, not by
        // name.
        dest.writeString(this.type);
        dest.writeString(this.cacheKey);
        dest.writeString(this.cacheValue);
    }
}
