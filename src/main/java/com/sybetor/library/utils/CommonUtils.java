package com.sybetor.library.utils;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks for objects and containers.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isNonNull(Object object) {
        return object != null;
    }

    /**
     * True for a collection with at least one element.
     */
    public static boolean isNonNull(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * True for a map with at least one entry.
     */
    public static boolean isNonNull(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * True for an array with at least one element.
     */
    public static boolean isNonNull(Object[] array) {
        return array != null && array.length > 0;
    }

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True for null or an empty array.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
