/*
 * Throws NullPointerException with String.valueOf(errorMessage) as its text when reference is
 * null; otherwise returns reference so the call can sit inside an assignment.
 */
package com.sybetor.electrombile.util;

import android.support.annotation.Nullable;

/**
 * <pre>
 *     desc   : 预防检查
 * </pre>
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T requireNonNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
