package com.sybetor.electrombile.app;

import android.app.Application;

/**
 * 全局管理类：the Application's handle on the app-wide kit. It creates {@link AppKitImpl} once, and
 * ends the session through it when the process crashes.
 */
public final class App {

    private final AppKitImpl appKit;

    private App(AppKitImpl appKit) {
        this.appKit = appKit;
    }

    /**
     * Initialises the app-wide kit (logging, crash handler, injection, map SDK, API host, ...), so
     * every later AppKitImpl.getInstance() user gets it ready.
     */
    public static App init(Application application) {
        return new App(AppKitImpl.createInstance(application));
    }

    void onCrash() {
        appKit.exitApplication();
    }
}
