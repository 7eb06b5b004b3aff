/*
 * Turns a JSON value into a LocalDateTime by reading it as a string and passing it to
 * DateUtils.toLocalDateTime.
 */
package org.ralrovik.dev.jackson.time;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;
import java.time.LocalDateTime;

import org.ralrovik.dev.common.DateUtils;

public final class LocalDateTimeDeserializer extends StdScalarDeserializer<LocalDateTime> {

    public LocalDateTimeDeserializer() {
        super(LocalDateTime.class);
    }

    @Override
    public LocalDateTime deserialize(JsonParser jp, DeserializationContext context) throws IOException {
        // Accepted formats and the handling of bad text are decided by DateUtils.
        String value = jp.readValueAs(String.class);
        return DateUtils.toLocalDateTime(value);
    }
}
