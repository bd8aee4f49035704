/*
 * Receives the UpdateError that UpdateAgent reports when a step fails.
 */
package com.sybetor.library.update;

public interface OnFailureCallback {

    void onFailure(UpdateError error);
}
