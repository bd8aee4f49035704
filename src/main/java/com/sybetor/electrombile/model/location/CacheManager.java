/*
 * Static facade over two stores that init opens under the same name. A FileCache holds objects,
 * logout and check times, and the map and first-login flags. A PrefsCache holds speed limits,
 * notification switches, login status and login-name history. Every method checks its store for
 * null first, so before init, after a failed open or after onCancel, saves do nothing and reads
 * return the fixed default written in each getter. Per-vehicle, per-account and per-type entries
 * share one key space by putting that id in front of a constant suffix.
 */
package com.sybetor.electrombile.model.location;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sybetor.common.cache.CacheBase;
import com.sybetor.common.cache.FileCache;
import com.sybetor.common.cache.PrefsCache;
import com.sybetor.electrombile.api.entity.BirdTokenEntity;
import com.sybetor.electrombile.api.entity.TokenEntity;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.api.entity.VehicleLocationEntity;
import com.sybetor.electrombile.api.entity.VehicleRecordEntity;
import com.sybetor.electrombile.bean.LoginInfo;
import com.sybetor.electrombile.model.bean.AuthCodeLimitEntity;
import com.sybetor.electrombile.model.callback.CancelCallback;

import java.io.IOException;

/**
 * 缓存管理类
 *
 * @see CacheBase
 */
public final class CacheManager implements CancelCallback {
    /**
     * Object store; null until init opens it, and null again after onCancel.
     */
    private static FileCache cache;
    /**
     * Preference store for small scalar values; it is set and cleared at the same points as cache.
     */
    private static PrefsCache prefs;


    /**
     * 初始化缓存
     *
     * @param application 应用实例
     */
    public static void init(Application application) {
        try {
            // Prefs is opened first, so an IOException from FileCache leaves prefs set and cache
            // null; the exception is only printed and init returns normally.
            prefs = PrefsCache.openNamed(application, "lru_tmp");
            cache = FileCache.openNamed(application, "lru_tmp");
            // Runs on every init, so the user, token, auth code limit, GPS link token and
            // TEMP_LOGIN_STATUS entries start empty, while SAVE_LOGIN_INFO and the per-id entries
            // persist.
            clearCache();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存设备状态服务的Token信息
     *
     * @param info {@link BirdTokenEntity}的实例类
     */
    public static void saveBirdToken(@NonNull BirdTokenEntity info) {
        if (null != cache) {
            // Only one device-status token is kept, so saving one for another vehicle replaces it;
            // getBirdToken checks the serial number on read.
            cache.putObject("TEMP_GPS_LINK_TOKEN", info);
        }
    }

    /**
     * 保存用户信息
     *
     * @param info {@link UserEntity}的实例类
     */
    public static void saveUser(UserEntity info) {
        if (null != cache) {
            cache.putObject("CACHE_USER_INFO", info);
        }
    }

    /**
     * 保存用户Token
     *
     * @param info {@link TokenEntity}的实例类
     */
    public static void saveToken(TokenEntity info) {
        if (null != cache) {
            cache.putObject("CACHE_TOKEN_INFO", info);
        }
    }

    /**
     * 保存绑定的车辆位置信息
     *
     * @param info 车辆位置信息{@link VehicleLocationEntity}的实例类
     */
    public static void saveVehicleLocation(VehicleLocationEntity info) {
        if (null != cache) {
            // The key is the serial number plus a suffix, e.g. "A1" gives
            // "A1CACHE_VEHICLE_LOCATION", and a null serial number concatenates as "null". A null
            // info throws here.
            String serialNumber = info.serialNumber;
            cache.putObject(serialNumber + "CACHE_VEHICLE_LOCATION", info);
        }
    }

    /**
     * 保存用户车辆
     *
     * @param info 车辆记录{@link VehicleRecordEntity}的实例类
     */
    public static void saveVehicleRecord(VehicleRecordEntity info) {
        if (null != cache) {
            // Uses the same per-serial key scheme as vehicle locations, but a different suffix, so
            // the record and the location of one vehicle don't overwrite each other.
            String serialNumber = info.serialNumber;
            ((CacheBase) cache).putObject(serialNumber + "TEMP_VEHICLE_RECORD", info);
        }
    }

    /**
     * 保存登录用户信息
     *
     * @param loginInfo 登录用户信息
     */
    public static void saveLoginInfo(@NonNull LoginInfo loginInfo) {
        if (null != cache) {
            cache.putObject("SAVE_LOGIN_INFO", loginInfo);
        }
    }


    /**
     * 保存获取验证码限制信息
     *
     * @param info {@link AuthCodeLimitEntity}的实例类
     */
    public static void saveAuthCodeLimit(@NonNull AuthCodeLimitEntity info) {
        if (null != cache) {
            cache.putObject("CACHE_AUTH_CODE_LIMIT", info);
        }
    }

    /**
     * 更新(替换)用户登录密码(仅限{@link LoginInfo}不为空时)
     *
     * @param newPwd 新的登录密码
     */
    public static void saveLoginAccount(@NonNull String newPwd) {
        if (null != cache) {
            // Read-modify-write of the stored LoginInfo: only the password field changes, and
            // nothing is saved when no login info exists.
            LoginInfo loginInfo = CacheManager.getLoginInfo();
            if (loginInfo != null) {
                loginInfo.setEncryptPwd(newPwd);
                CacheManager.saveLoginInfo(loginInfo);
            }
        }
    }

    /**
     * 缓存车辆对应的行驶速度值
     *
     * @param serialNumber 车辆设备的系列号
     * @param limitSpeed   行驶限定速度
     */
    public static void saveLimitSpeed(@NonNull String serialNumber, int limitSpeed) {
        if (null != prefs) {
            // Kept in prefs rather than the file cache; getLimitSpeed returns 100 when the key is
            // absent.
            String key = serialNumber + "SAVE_LIMIT_SPEED";
            prefs.put(key, limitSpeed);
        }
    }

    /**
     * 缓存登出时间点
     *
     * @param serialNumber 车辆设备的系列号
     * @param logOutTime   登出时间点
     */
    public static void saveLogoutTime(@NonNull String serialNumber, long logOutTime) {
        if (null != cache) {
            // Read back by getLogoutTime, which returns 0 when the key is absent.
            String key = serialNumber + "SAVE_LOGOUT_TIME";
            ((CacheBase) cache).putLong(key, logOutTime);
        }
    }

    /**
     * 缓存是否自动下载离线地图的开关
     *
     * @param loginAccount 登录账号
     * @param enable       自动下载开关(是/否)
     */
    public static void saveAutoDownloadMap(@NonNull String loginAccount, boolean enable) {
        if (null != cache) {
            // Keyed by login account, so each account keeps its own switch; isAutoDownloadMap
            // treats a missing key as enabled.
            String key = loginAccount + "SAVE_AUTO_DOWNLOAD_MAP";
            ((CacheBase) cache).putBoolean(key, enable);
        }
    }

    /**
     * 缓存用户登录状态
     *
     * @param isLogin 登录状态(是/否)
     */
    public static void saveLoginStatus(boolean isLogin) {
        if (null != prefs) {
            // Prefs key that isLoginStatus reads with a default of false; clearCache does not
            // touch it.
            prefs.put("SAVE_LOGIN_STATUS", isLogin);
        }
    }

    /**
     * 清除除登录账号之外的所有缓存的运行参数
     * <p>
     */
    public static void clearCache() {
        // Only the file cache is touched; prefs values, SAVE_LOGIN_INFO and the per-id entries are
        // kept.
        if (null != cache) {
            cache.remove("CACHE_USER_INFO");
            cache.remove("CACHE_TOKEN_INFO");
            cache.remove("CACHE_AUTH_CODE_LIMIT");
            cache.remove("TEMP_LOGIN_STATUS");
            cache.remove("TEMP_GPS_LINK_TOKEN");
        }
    }

    /**
     * 缓存登录过的账户名
     *
     * @param name 最新的用户登录名
     */
    public static void saveLoginNameHistory(@NonNull String name) {
        if (null != prefs) {
            // Stored in prefs and read back by getLoginNameHistory, which returns null when prefs
            // is not open.
            prefs.putString("SAVE_USER_LOGIN_NAME_HISTORY", name, true);
        }
    }

    /**
     * 缓存手机APP最近一次检查更新的时间点(时间戳)
     *
     * @param type      版本检查所属平台段
     * @param timeStamp 最近一次检查更新的时间点(时间戳)
     */
    public static void saveLastCheckTime(String type, long timeStamp) {
        if (null != cache) {
            // The type prefix keeps a separate check time for each platform; getLastCheckTime
            // returns 0 when the key is absent.
            String key = type + "SAVE_LAST_CHECK_TIME";
            ((CacheBase) cache).putLong(key, timeStamp);
        }
    }

    /**
     * 缓存对应车辆的通知开关状态
     *
     * @param serialNumber 车辆设备的系列号
     * @param isOpen       通知开关状态
     */
    public static void saveNotificationSwitch(@NonNull String serialNumber, boolean isOpen) {
        if (null != prefs) {
            String key = serialNumber + "SAVE_NOTIFICATION_SWITCH";
            prefs.put(key, isOpen);
        }
    }

    /**
     * 标记应用是否是第一次登陆
     *
     * @param isFirst 第一次
     */
    public static void saveFirstLogin(boolean isFirst) {
        if (null != cache) {
            ((CacheBase) cache).putBoolean("SAVE_IS_FIRST_LOGIN", isFirst);
        }
    }

    /**
     * 清除登录密码缓存
     */
    public static void clearLoginInfo() {
        if (null != cache) {
            // Removes the login info that clearCache leaves in place; after this, saveLoginAccount
            // has nothing to update.
            cache.remove("SAVE_LOGIN_INFO");
        }
    }

    /**
     * 是否开启自动下载离线地图
     *
     * @param loginAccount 登录账号
     * @return 是/否
     */
    public static boolean isAutoDownloadMap(@NonNull String loginAccount) {
        if (null != cache) {
            String key = loginAccount + "SAVE_AUTO_DOWNLOAD_MAP";
            // A missing key counts as enabled; with no open cache the method returns false
            // instead.
            return ((CacheBase) cache).getBoolean(key, true);
        } else {
            return false;
        }
    }

    /**
     * 获取登录用户信息，用于登录
     *
     * @return 登录用户信息，若获取失败则返回NULL
     */
    @Nullable
    public static LoginInfo getLoginInfo() {
        if (null != cache) {
            return cache.getObject("SAVE_LOGIN_INFO", LoginInfo.class);
        }
        return null;
    }

    /**
     * 检测对应车辆的通知开关状态
     *
     * @param serialNumber 车辆设备的系列号
     */
    public static boolean isNotificationOn(@NonNull String serialNumber) {
        // With no prefs the switch counts as on, matching the default for a missing key.
        if (null == prefs) {
            return true;
        }
        String key = serialNumber + "SAVE_NOTIFICATION_SWITCH";
        return prefs.getBoolean(key, true);
    }

    /**
     * 获取对应车辆设置的限定速度
     *
     * @param serialNumber 车辆设备的系列号
     */
    public static int getLimitSpeed(@NonNull String serialNumber) {
        if (null != prefs) {
            String key = serialNumber + "SAVE_LIMIT_SPEED";
            // 100 is returned both for a missing key and for missing prefs.
            return prefs.getOrDefault(key, 100, int.class);
        } else {
            return 100;
        }
    }


    /**
     * 获取登录的用户名历史记录
     *
     * @return 最近一次登录的记录
     */
    @Nullable
    public static String getLoginNameHistory() {
        if (null != prefs) {
            return prefs.getString("SAVE_USER_LOGIN_NAME_HISTORY");
        } else {
            return null;
        }
    }

    /**
     * 获取登出时间点
     *
     * @param serialNumber 车辆设备的系列号
     */
    public static long getLogoutTime(@NonNull String serialNumber) {
        if (null != cache) {
            String key = serialNumber + "SAVE_LOGOUT_TIME";
            // A missing key and a missing cache both give 0.
            return (Long) cache.getOrDefault(key, 0L, long.class);
        }
        return 0;
    }

    /**
     * 获取是否保持登录
     *
     * @return 是/否
     */
    public static boolean isLoginStatus() {
        if (null != prefs) {
            return prefs.getBoolean("SAVE_LOGIN_STATUS", false);
        } else {
            return false;
        }
    }

    /**
     * 获取设备状态服务的Token信息
     *
     * @param serialNumber 车辆设备的系列号
     * @return Token信息，不匹配时返回null
     */
    public static BirdTokenEntity getBirdToken(@NonNull String serialNumber) {
        if (null != cache) {
            // Returned only when the stored token's serial number matches the request;
            // TextUtils.equals also matches two nulls.
            BirdTokenEntity tokenEntity = cache.getObject("TEMP_GPS_LINK_TOKEN", BirdTokenEntity.class);
            if (null != tokenEntity) {
                String birdSerialNumber = tokenEntity.getSerialNumber();
                if (TextUtils.equals(serialNumber, birdSerialNumber)) {
                    return tokenEntity;
                }
            }
        }
        return null;
    }


    /**
     * 获取登录用户第一次登录状态
     *
     * @return 是/否
     */
    public static boolean isFirstLogin() {
        if (null != cache) {
            // Both a missing key and a missing cache give true, so a first login is assumed until
            // saveFirstLogin(false) is stored.
            return ((CacheBase) cache).getBoolean("SAVE_IS_FIRST_LOGIN", true);
        }
        return true;
    }

    /**
     * 获取对应车辆定位中心缓存
     *
     * @param serialNumber 车辆sn码
     * @return 定位信息
     */
    public static VehicleLocationEntity getVehicleLocation(String serialNumber) {
        if (null != cache) {
            String key = serialNumber + "CACHE_VEHICLE_LOCATION";
            return cache.getObject(key, VehicleLocationEntity.class);
        }
        return null;
    }

    /**
     * 获取{@link AuthCodeLimitEntity}缓存信息
     *
     * @return {@link AuthCodeLimitEntity}实例
     */
    public static AuthCodeLimitEntity getAuthCodeLimit() {
        if (null != cache) {
            return cache.getObject("CACHE_AUTH_CODE_LIMIT", AuthCodeLimitEntity.class);
        }
        return null;
    }

    /**
     * 获取{@link UserEntity}缓存信息
     *
     * @return {@link UserEntity}实例
     */
    public static UserEntity getUser() {
        if (null != cache) {
            return cache.getObject("CACHE_USER_INFO", UserEntity.class);
        }
        return null;
    }

    /**
     * 获取用户车辆缓存
     *
     * @param serialNumber 车辆sn码
     * @return 车辆信息实例
     */
    public static VehicleRecordEntity getVehicleRecord(String serialNumber) {
        if (null != cache) {
            String key = serialNumber + "TEMP_VEHICLE_RECORD";
            return cache.getObject(key, VehicleRecordEntity.class);
        }
        return null;
    }

    /**
     * 获取手机APP最近一次检查更新的时间点(时间戳)
     *
     * @param type 版本检查所属平台段
     * @return 最近一次检查更新的时间点(时间戳)
     */
    public static long getLastCheckTime(String type) {
        if (null != cache) {
            String key = type + "SAVE_LAST_CHECK_TIME";
            // A null result, like a missing cache, gives 0.
            Long lastCheckTime = (Long) ((CacheBase) cache).getValue(key, long.class);
            if (null != lastCheckTime) {
                return lastCheckTime;
            }
        }
        return 0;
    }

    /**
     * 获取缓存的用户名
     *
     * @return 用户名
     */
    public static String getUserName() {
        UserEntity userEntity = null;
        if (null != cache) {
            userEntity = cache.getObject("CACHE_USER_INFO", UserEntity.class);
        }
        // Returns an empty string rather than null when no user is cached, unlike getUser.
        return null != userEntity ? userEntity.userName : "";
    }

    /**
     * 获取用户{@link TokenEntity}缓存信息
     *
     * @return {@link TokenEntity}实例
     */
    public static TokenEntity getToken() {
        if (null != cache) {
            return cache.getObject("CACHE_TOKEN_INFO", TokenEntity.class);
        }
        return null;
    }


    /**
     * Clears the static stores for the whole class, so every later save is skipped and every read
     * returns its default until init runs again.
     */
    @Override
    public void onCancel() {
        cache = null;
        prefs = null;
    }
}
