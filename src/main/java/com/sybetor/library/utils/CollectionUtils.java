/*
 * Tells whether a collection holds at least one element; null counts as empty.
 */
package com.sybetor.library.utils;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
