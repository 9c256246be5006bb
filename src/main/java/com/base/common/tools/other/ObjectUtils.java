package com.base.common.tools.other;

/**
 * Argument checks.
 */
public class ObjectUtils {

    /**
     * Throws NullPointerException with the message when obj is null, else returns obj.
     */
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
