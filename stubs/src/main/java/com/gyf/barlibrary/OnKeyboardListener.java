// Stand-in for ImmersionBar's OnKeyboardListener (com.gyf.barlibrary, 2.3.x API).
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    /**
     * @param isPopup        whether the soft keyboard is now shown
     * @param keyboardHeight its height in pixels, 0 when hidden
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
