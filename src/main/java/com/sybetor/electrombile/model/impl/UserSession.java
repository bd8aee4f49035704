/*
 * In-memory session of the signed-in user, kept as volatile fields in front of CacheManager. Each
 * save method stores a non-null value both in memory and through CacheManager and returns true, or
 * returns false for null. The getters read the field and fall back to CacheManager when it is
 * empty. The vehicle location and record keep only one serial number's entry in memory, which is
 * replaced whenever a different serial is looked up. onCancel clears the cache and all four
 * fields.
 */
package com.sybetor.electrombile.model.impl;

import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.TokenEntity;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.location.CacheManager;

import javax.inject.Singleton;

@Singleton
public final class UserSession implements UserVehicleContract {

    /**
     * The fields are volatile so that a write on one thread is seen by reads on other threads;
     * each field is read and written on its own, without a lock.
     */
    private volatile UserEntity user;
    private volatile TokenEntity token;
    private volatile VehicleLocationEntity vehicleLocation;
    private volatile VehicleRecordEntity vehicleRecord;


    @Override
    public void onCancel() {
        // Getters reload empty fields from CacheManager, so nulling the fields alone would not
        // drop the session data; clearCache is called alongside them.
        CacheManager.clearCache();
        token = null;
        user = null;
        vehicleLocation = null;
        vehicleRecord = null;
    }

    @Override
    public String getToken() {
        // Returns null when neither memory nor CacheManager holds a token.
        TokenEntity token = getTokenEntity();
        return token != null ? token.accessToken : null;
    }

    @Override
    public String getLoginName() {
        TokenEntity token = getTokenEntity();
        return token != null ? token.loginName : null;
    }

    @Override
    public String getSerialNumber() {
        UserEntity userEntity = getCurrentUser();
        // The serial number comes from the user entity, which is loaded from CacheManager if
        // needed; the result is null when no user is known.
        return userEntity != null ? userEntity.serialNumber : null;
    }

    @Override
    public boolean saveToken(TokenEntity token) {
        boolean isSet;
        if (token != null) {
            // Memory is updated before the cache, so getToken returns the new token as soon as
            // this call returns.
            this.token = token;
            CacheManager.saveToken(token);
            isSet = true;
        } else {
            isSet = false;
        }
        return isSet;
    }

    public TokenEntity getTokenEntity() {
        // Lazy load: the cache is read only while the field is null, so a null result from
        // CacheManager is simply tried again on the next call.
        if (token == null) {
            token = CacheManager.getToken();
        }
        return token;
    }

    @Override
    public boolean saveUser(UserEntity user) {
        boolean isSet;
        if (user != null) {
            this.user = user;
            CacheManager.saveUser(user);
            isSet = true;
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Nullable
    @Override
    public UserEntity getCurrentUser() {
        if (user == null) {
            user = CacheManager.getUser();
        }
        return user;
    }

    @Override
    public boolean saveVehicleLocation(VehicleLocationEntity vehicleLocation) {
        boolean isSet = false;
        if (vehicleLocation != null) {
            this.vehicleLocation = vehicleLocation;
            CacheManager.saveVehicleLocation(vehicleLocation);
            isSet = true;
        }
        return isSet;
    }

    @Override
    public VehicleLocationEntity findVehicleLocation(@Nullable String serialNumber) {
        VehicleLocationEntity location;
        // A null serial always yields null and does not touch the cache.
        if (serialNumber == null) {
            location = null;
        } else if (vehicleLocation != null && serialNumber.equals(vehicleLocation.serialNumber)) {
            location = vehicleLocation;
        } else {
            location = CacheManager.getVehicleLocation(serialNumber);
            // The in-memory entry is replaced even when CacheManager returns null, so a miss for B
            // also discards the entry held for A.
            vehicleLocation = location;
        }
        return location;
    }

    @Override
    public boolean saveVehicleRecord(VehicleRecordEntity vehicleRecord) {
        boolean isSet;
        if (vehicleRecord != null) {
            this.vehicleRecord = vehicleRecord;
            CacheManager.saveVehicleRecord(vehicleRecord);
            isSet = true;
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Override
    public VehicleRecordEntity findVehicleRecord(@Nullable String serialNumber) {
        VehicleRecordEntity record;
        if (serialNumber == null) {
            record = null;
        } else if (vehicleRecord != null && serialNumber.equals(vehicleRecord.serialNumber)) {
            record = vehicleRecord;
        } else {
            record = CacheManager.getVehicleRecord(serialNumber);
            // The record is replaced in the same way as the location above, including when the
            // result is null.
            vehicleRecord = record;
        }
        return record;
    }

    @Override
    public boolean transformUser(@Nullable UserCallback callback) {
        boolean isSet;
        if (callback != null) {
            // The callback receives the current field, which may be null because it is not loaded
            // from CacheManager; its result is stored in memory and passed to
            // CacheManager.saveUser. A true return value only means that a callback was given.
            user = callback.transform(user);
            CacheManager.saveUser(user);
            isSet = true;
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Override
    public boolean transformLocation(VehicleLocationCallback callback) {
        boolean isSet;
        if (callback != null) {
            // Works like transformUser: the in-memory location is transformed even if it is null
            // or belongs to another serial, and the result is saved in memory and in the cache.
            vehicleLocation = callback.transform(vehicleLocation);
            CacheManager.saveVehicleLocation(vehicleLocation);
            isSet = true;
        } else {
            isSet = false;
        }
        return isSet;
    }
}
