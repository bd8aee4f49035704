/*
 * Closes a stream or other Closeable without throwing: a null argument is skipped, and an
 * IOException from close is swallowed.
 */
package com.sybetor.common.update;

import android.support.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO工具
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * 关闭，忽略null和关闭时的异常
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
