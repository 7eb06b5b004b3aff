package org.ralrovik.dev.common;

import java.util.Objects;

public final class BeanUtils {

    /**
     * Two nulls are equal; a null and a value are not.
     */
    public static boolean objectsNotEqual(Object first, Object second) {
        return !Objects.equals(first, second);
    }

    /**
     * Private so the class, which has only static helpers, is never instantiated.
     */
    private BeanUtils() {
    }
}
