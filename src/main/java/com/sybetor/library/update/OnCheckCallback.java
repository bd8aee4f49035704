/*
 * Result of an update check: the raw response on success, an UpdateError otherwise.
 */
package com.sybetor.library.update;

public interface OnCheckCallback<T> {

    void onCheckCompleted(T response);

    void onCheckInterrupt(UpdateError error);
}
