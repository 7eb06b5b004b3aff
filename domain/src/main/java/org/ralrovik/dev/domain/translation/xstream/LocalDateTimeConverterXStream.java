package org.ralrovik.dev.domain.translation.xstream;

import com.thoughtworks.xstream.converters.time.LocalDateTimeConverter;

/**
 * XStream converter for {@link java.time.LocalDateTime}: XStream's own, as ISO-8601 text.
 */
public class LocalDateTimeConverterXStream extends LocalDateTimeConverter {
}
