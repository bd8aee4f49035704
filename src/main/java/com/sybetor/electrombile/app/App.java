package com.sybetor.electrombile.app;

import android.app.Application;

import com.sybetor.electrombile.model.contract.UserVehicleContract;

/**
 * 全局管理类：the Application's handle on the app-wide kit. It creates {@link AppKitImpl} once, and
 * ends the session through it when the process crashes.
 */
public final class App {

    private static App instance;

    private final AppKitImpl appKit;

    private String serialNumber;

    private App(AppKitImpl appKit) {
        this.appKit = appKit;
    }

    /**
     * Initialises the app-wide kit (logging, crash handler, injection, map SDK, API host, ...), so
     * every later AppKitImpl.getInstance() user gets it ready.
     */
    public static App init(Application application) {
        instance = new App(AppKitImpl.createInstance(application));
        return instance;
    }

    /**
     * The App made by the last {@link #init}; null before it.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * The signed-in user's model, whose getLoginName() is the login name.
     */
    public UserVehicleContract getAccount() {
        return appKit.getUserModel();
    }

    /**
     * The vehicle whose messages the message centre shows; null until it is opened.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Opens the screen over the one in front (the main screen when none is or no one is logged in).
     */
    public void showActivity(Class<?> screen) {
        appKit.navigateTo(screen, new android.os.Bundle());
    }

    void onCrash() {
        appKit.exitApplication();
    }
}
