/*
 * Registers Jackson handling for Money and for every String property. Money goes through the
 * serializer and the deserializer defined for it. A String that StringUtils.isBlank reports as
 * blank is written as JSON null instead of text.
 */
package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.ralrovik.dev.common.StringUtils;
import org.ralrovik.dev.domain.money.Money;

public class YakModule extends SimpleModule {

	public YakModule() {
		addSerializer(new MoneySerializer());
		addDeserializer(Money.class, new YakMoneyDeserializer());
		// This serializer replaces Jackson's default String output wherever this module is
		// registered.
		addSerializer(new StdSerializer<String>(String.class) {
			@Override
			public void serialize(final String value, final JsonGenerator jgen, final SerializerProvider provider) throws IOException, JsonProcessingException {
				if (StringUtils.isBlank(value)) {
					jgen.writeNull();
				} else {
					jgen.writeString(value);
				}
			}
		});
	}
}
