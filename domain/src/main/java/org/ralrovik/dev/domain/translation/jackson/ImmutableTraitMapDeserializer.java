/*
 * Builds an ImmutableTraitMap from JSON by reading the current value as a plain map and passing
 * that map to the ImmutableTraitMap constructor.
 */
package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.Map;

import org.ralrovik.dev.common.fine.ImmutableTraitMap;

public final class ImmutableTraitMapDeserializer extends StdDeserializer<ImmutableTraitMap> {
	public ImmutableTraitMapDeserializer() {
		super(ImmutableTraitMap.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public ImmutableTraitMap deserialize(final JsonParser parser, final DeserializationContext context)
			throws IOException {
		// Because the raw Map.class gives no value type, Jackson binds values to its default
		// types, which is why the unchecked warning is suppressed.
		Map<String, Object> valueMap = parser.readValueAs(Map.class);
		return new ImmutableTraitMap(valueMap);
	}
}
