/*
 * Callback through which an asynchronous task hands back a single boolean outcome.
 */
package com.sybetor.electrombile.callback;

public interface ResultListener {
    void onResult(boolean emergencyContactExist);
}
