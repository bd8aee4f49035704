/*
 * Sets up the app process: it starts Bugly, installs a default crash handler that notifies the
 * session manager, and creates that manager. It also drops Glide's in-memory image cache when the
 * UI is hidden or memory runs low.
 */
package com.sybetor.electrombile.app;

import com.sybetor.electrombile.base.ElectrombileApplication;

import com.bumptech.glide.Glide;
import com.tencent.bugly.Bugly;
import com.sybetor.library.crash.DefaultUncaughtHandler;
import com.sybetor.library.kit.AppPackageInfo;

public class MainApplication extends ElectrombileApplication {

    /**
     * 全局管理类
     */
    private App sessionManager;


    @Override
    public void onCreate() {
        super.onCreate();
        Bugly.setIsDevelopmentDevice(this, false);
        // Reads TINKER_APP_ID from the manifest meta-data; if the key is missing, the placeholder
        // default given here is used.
        String tinkerAppId = AppPackageInfo.getCurrentAppMetaData(this, "TINKER_APP_ID", "YOUR_TINKER_APP_ID");
        Bugly.init(this, tinkerAppId, false);

        // Uncaught exceptions are routed to onUncaughtException, with settings taken from
        // CrashConfig.
        DefaultUncaughtHandler.getInstance().init(this,
                this::onUncaughtException, new CrashConfig());
        // Assigned after the crash handler is installed, so a crash before this point finds it
        // null and skips onCrash.
        sessionManager = App.init(this);
    }

    private void onUncaughtException(Thread thread, Throwable ex) {
        if (sessionManager != null) sessionManager.onCrash();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Clears the cache only at the level reported when the app's UI leaves the screen; other
        // trim levels keep it.
        if (android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN == level) {
            Glide.get(this).clearMemory();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Under system-wide low memory the image cache is always cleared.
        Glide.get(this).clearMemory();
    }

}
