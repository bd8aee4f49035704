/*
 * Adapts the crash library's callback interface to the kit, forwarding each reported crash to
 * AppKitImpl.onCrash, which runs the exit teardown.
 */
package com.sybetor.electrombile.app;

import com.sybetor.library.crash.ICrashCallback;

final class CrashCallbackAdapter implements ICrashCallback {

    private final AppKitImpl appKit;

    private CrashCallbackAdapter(AppKitImpl appKit) {
        this.appKit = appKit;
    }

    public static ICrashCallback create(AppKitImpl appKit) {
        return new CrashCallbackAdapter(appKit);
    }


    @Override
    public void onCrash(Thread t, Throwable e) {
        appKit.onCrash(t, e);
    }
}
