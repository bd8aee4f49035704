/*
 * Receives the HTTP 401 signal that ApiErrorHandler dispatches.
 */
package com.sybetor.electrombile.api;

public interface LoginExpiredCallback {
    void onUnauthorized();
}
