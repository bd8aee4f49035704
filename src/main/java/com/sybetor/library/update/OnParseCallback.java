/*
 * Outcome of parsing: UpdateInfo on success, an UpdateError when parsing fails.
 */
package com.sybetor.library.update;

public interface OnParseCallback {

    void onParseCompleted(UpdateInfo info);

    void onParseInterrupt(UpdateError updateError);
}
