package org.ralrovik.dev.common;

public final class StringUtils {

    /**
     * Null, empty and whitespace-only text is blank.
     */
    public static boolean isBlank(String value) {
        // trim drops only characters up to U+0020, so text of other Unicode spaces counts as not
        // blank.
        return value == null || value.trim().isEmpty();
    }

    /**
     * True when every value is present and its text is not blank.
     */
    public static boolean isNotBlank(Object... values) {
        // With no arguments the loop never runs and the result is true; any object's toString text
        // is tested.
        for (Object value : values) {
            if (value == null || isBlank(value.toString())) {
                return false;
            }
        }
        return true;
    }

    private StringUtils() {
    }
}
