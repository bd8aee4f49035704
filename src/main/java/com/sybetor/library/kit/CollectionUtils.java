/*
 * Forwards isNotEmpty to the CollectionUtils of the utils package and returns its answer.
 */
package com.sybetor.library.kit;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return com.sybetor.library.utils.CollectionUtils.isNotEmpty(collection);
    }
}
