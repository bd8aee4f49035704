// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview, 3.x API).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the picker's own layout once it is inflated, to look up and wire its views.
 */
public interface CustomListener {
    void customLayout(View v);
}
