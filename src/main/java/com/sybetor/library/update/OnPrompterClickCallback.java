/*
 * Positive, negative and neutral button clicks from the update prompt.
 */
package com.sybetor.library.update;

public interface OnPrompterClickCallback {

    void onPrompterPositiveClick();

    void onPrompterNegativeClick();

    void onPrompterNeutralClick();
}
