package com.sybetor.electrombile.wrapper.callback;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Something that can start the given intent (a screen).
 */
public interface IntentLauncher {

    void launchIntent(@NonNull Intent intent);
}
