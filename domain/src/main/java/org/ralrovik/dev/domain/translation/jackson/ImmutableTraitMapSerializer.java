/*
 * Writes an ImmutableTraitMap as JSON by turning it into a plain map with toMap, which is the
 * shape the paired deserializer reads back.
 */
package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.ralrovik.dev.common.fine.ImmutableTraitMap;

public final class ImmutableTraitMapSerializer extends StdSerializer<ImmutableTraitMap> {
	public ImmutableTraitMapSerializer() {
		super(ImmutableTraitMap.class);
	}

	@Override
	public void serialize(final ImmutableTraitMap value, final JsonGenerator generator, final SerializerProvider provider)
			throws IOException {
		// writeObject passes the map to the generator's codec, which picks a serializer for each
		// value.
		generator.writeObject(value.toMap());
	}
}
