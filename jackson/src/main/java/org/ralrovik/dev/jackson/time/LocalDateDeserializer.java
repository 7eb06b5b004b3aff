/*
 * Turns a JSON value into a LocalDate by reading it as a string and passing it to
 * DateUtils.toLocalDate.
 */
package org.ralrovik.dev.jackson.time;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;
import java.time.LocalDate;

import org.ralrovik.dev.common.DateUtils;

public final class LocalDateDeserializer extends StdScalarDeserializer<LocalDate> {

    public LocalDateDeserializer() {
        super(LocalDate.class);
    }

    @Override
    public LocalDate deserialize(JsonParser jp, DeserializationContext context) throws IOException {
        // Accepted formats and the handling of bad text are decided by DateUtils.
        String value = jp.readValueAs(String.class);
        return DateUtils.toLocalDate(value);
    }
}
