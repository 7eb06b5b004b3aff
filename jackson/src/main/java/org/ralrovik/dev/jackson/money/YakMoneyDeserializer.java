/*
 * Reads a JSON value as a string and builds a Money from it. How the amount text is parsed and
 * checked is left to the Money constructor.
 */
package org.ralrovik.dev.jackson.money;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;

import org.ralrovik.dev.domain.money.Money;

public final class YakMoneyDeserializer extends StdScalarDeserializer<Money> {

    public YakMoneyDeserializer() {
        super(Money.class);
    }

    @Override
    public Money deserialize(JsonParser jp, DeserializationContext context)
            throws IOException, JsonProcessingException {
        // readValueAs binds the current token to a String.
        String amount = jp.readValueAs(String.class);
        return new Money(amount);
    }
}
