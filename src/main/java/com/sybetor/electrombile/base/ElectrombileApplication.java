/*
 * Sets up process-wide services when the app process starts: the map SDK, the push SDK, a receiver
 * for forwarded push messages, the intent for the vehicle-info service, a location client and the
 * shared image loader. onCreate runs these steps in a fixed order. The location callback and the
 * message receiver are each given this application instance. Other code reads the service intent,
 * the last city and the last message through the getters.
 */
package com.sybetor.electrombile.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDexApplication;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybetor.electrombile.service.GetElectrombileInfoService;

public class ElectrombileApplication extends MultiDexApplication {
    //地址定位
    private LocationCallback locationListener;
    private LocationClient locationClient;

    //服务的意图
    private Intent serviceIntent;

    /**
     * Returns null until onCreate has run initServiceIntent; the intent names only the service
     * class and carries no extras.
     */
    public Intent getServiceIntent() {
        return serviceIntent;
    }

    /**
     * Nothing in this class assigns this field, so it stays null unless other code in the package
     * sets it.
     */
    String lastMessage;

    /** The city of the last location fix (LocationCallback), or null before the first. */
    String city;

    public String getCity() {
        return city;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    //消息接收
    private MessageReceiver messageReceiver;


    @Override
    public void onCreate() {
        super.onCreate();
        //百度地图
        SDKInitializer.initialize(this);

        //极光推送
        cn.jpush.android.api.JPushInterface.setDebugMode(false);
        // Debug logging is switched off before init so the push SDK starts without verbose logs.
        cn.jpush.android.api.JPushInterface.init(this);

        //注册广播接收
        registerMessageReceiver();
        initServiceIntent();
        initLocation();
        // The application context is passed because the loader is a process-wide singleton and
        // outlives any activity.
        initImageLoader(getApplicationContext());
    }

    /**
     * Static, so any context can configure the loader; LIFO loads the most recently requested
     * image first, and MD5 file names keep disk-cache entries valid whatever the URL characters.
     */
    public static void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    private void initServiceIntent() {
        serviceIntent = new Intent(this, GetElectrombileInfoService.class);
    }

    private void initLocation() {
        //地址
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LocationCallback(this);
        // The listener is registered before start so the first location fix reaches it.
        locationClient.registerLocationListener(locationListener);
        configureLocation();
        locationClient.start();
    }

    private void configureLocation() {
        LocationClientOption option = new LocationClientOption();
        //可选，设置返回经纬度坐标类型，默认gcj02
        //bd09ll：百度经纬度坐标；
        option.setCoorType("bd09ll");
        // Requests address details with each fix, which the city field relies on.
        option.setAddrType("all");
        // Turns off the cached location so each request returns a fresh fix.
        option.disableCache(true);
        option.setPriority(1);
        locationClient.setLocOption(option);
    }

    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        // Must match the action MyReceiver.forwardMessage broadcasts, or forwarded push messages
        // never arrive here.
        filter.addAction("com.sybetor.electrombile.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }
}
