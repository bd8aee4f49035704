/*
 * Adds only factory methods to the launcher package's builder; each returns a new instance whose
 * calls go to its own Router.
 */
package com.sybetor.library.router;

/**
 * The same builder as com.sybetor.library.launcher.ActivityLauncher, under the router package.
 */
public class ActivityLauncher extends com.sybetor.library.launcher.ActivityLauncher {

    protected ActivityLauncher() {
    }

    public static ActivityLauncher create() {
        return new ActivityLauncher();
    }

    public static ActivityLauncher get() {
        return new ActivityLauncher();
    }

    public static ActivityLauncher getInstance() {
        return new ActivityLauncher();
    }
}
