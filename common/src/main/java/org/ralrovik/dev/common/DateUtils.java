package org.ralrovik.dev.common;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Parses ISO-8601 text, as LocalDate and LocalDateTime write it; other text fails with a
 * DateTimeParseException.
 */
public final class DateUtils {

    public static LocalDate toLocalDate(String value) {
        // A null value fails with a NullPointerException; only a bare date is accepted, with no
        // time or offset.
        return LocalDate.parse(value);
    }

    public static LocalDateTime toLocalDateTime(String value) {
        // Seconds and their fractions may be left out after hour and minute; a trailing offset or
        // zone fails.
        return LocalDateTime.parse(value);
    }

    private DateUtils() {
    }
}
