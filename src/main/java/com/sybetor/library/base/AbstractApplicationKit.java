package com.sybetor.library.base;

import android.app.Application;
import android.support.annotation.NonNull;

/**
 * Takes over part of the Application's work. init stores the application and then runs
 * initSetting, so subclasses can use getApplication() there.
 */
public abstract class AbstractApplicationKit {

    private Application application;

    public void init(@NonNull Application application) {
        this.application = application;
        initSetting();
    }

    /**
     * Null until init has run.
     */
    public Application getApplication() {
        return application;
    }

    /**
     * Called by init once the application is stored.
     */
    protected abstract void initSetting();
}
