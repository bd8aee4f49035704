/*
 * Runnable scheduled by handleIncomingMessage that stops the alarm through the kit's stopAlarm
 * once the five-minute delay ends.
 */
package com.sybetor.electrombile.app;

final class ReleaseTask implements Runnable {

    private final AppKitImpl appKit;

    private ReleaseTask(AppKitImpl appKit) {
        this.appKit = appKit;
    }

    public static Runnable create(AppKitImpl appKit) {
        return new ReleaseTask(appKit);
    }

    @Override
    public void run() {
        appKit.stopAlarm();
    }
}
