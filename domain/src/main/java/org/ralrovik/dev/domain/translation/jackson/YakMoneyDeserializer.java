/*
 * Jackson deserializer that turns a single JSON value into a Money through Money's string
 * constructor.
 */
package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;

import org.ralrovik.dev.domain.money.Money;

/**
 * Reads the JSON value as a string and builds a Money from it.
 */
public final class YakMoneyDeserializer extends StdScalarDeserializer<Money> {

	public YakMoneyDeserializer() {
		// Money is passed as the handled type, so Jackson uses this class for Money values.
		super(Money.class);
	}

	@Override
	public Money deserialize(JsonParser jp, DeserializationContext ctxt)
			throws IOException, JsonProcessingException {
		// Reading through Jackson's String handling leaves parsing and validation of the amount to
		// Money's constructor.
		String amount = jp.readValueAs(String.class);
		return new Money(amount);
	}

}
