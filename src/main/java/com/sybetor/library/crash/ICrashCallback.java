package com.sybetor.library.crash;

/**
 * Told of an uncaught exception after the crash has been written, before the previous handler
 * takes over.
 */
public interface ICrashCallback {

    void onCrash(Thread thread, Throwable throwable);
}
