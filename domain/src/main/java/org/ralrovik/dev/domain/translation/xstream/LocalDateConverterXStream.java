package org.ralrovik.dev.domain.translation.xstream;

import com.thoughtworks.xstream.converters.time.LocalDateConverter;

/**
 * XStream converter for {@link java.time.LocalDate}: XStream's own, as ISO-8601 text.
 */
public class LocalDateConverterXStream extends LocalDateConverter {
}
