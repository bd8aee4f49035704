/*
 * Positive, negative and neutral button clicks from the update indicator.
 */
package com.sybetor.library.update;

public interface OnIndicatorClickCallback {

    void onIndicatorPositiveClick();

    void onIndicatorNegativeClick();

    void onIndicatorNeutralClick();
}
