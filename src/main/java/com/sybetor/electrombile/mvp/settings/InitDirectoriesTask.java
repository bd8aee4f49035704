/*
 * Stateless Runnable, shared as one instance, that clearCache posts to the delay task; it runs
 * initDirectories, which passes /tmp, /logs and /push to AppCacheManager.clearCache.
 */
package com.sybetor.electrombile.mvp.settings;

final class InitDirectoriesTask implements Runnable {
    private static final InitDirectoriesTask INSTANCE = new InitDirectoriesTask();

    private InitDirectoriesTask() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        SettingsPresenterImpl.initDirectories();
    }
}
