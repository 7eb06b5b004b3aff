package org.ralrovik.dev.domain.translation.xstream;

import com.thoughtworks.xstream.converters.time.LocalTimeConverter;

/**
 * XStream converter for {@link java.time.LocalTime}: XStream's own, as ISO-8601 text.
 */
public class LocalTimeConverterXStream extends LocalTimeConverter {
}
