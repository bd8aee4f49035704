/*
 * Adds an error-text handler to the 401 callback, and ApiErrorHandler calls exactly one of the
 * two.
 */
package com.sybetor.electrombile.api;

public interface ErrorCallback extends LoginExpiredCallback {
    void onError(String message);
}
