package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.ralrovik.dev.common.fine.TraitMap;

/**
 * A trait map is written as the plain map from getMap, with no wrapper object.
 */
public final class TraitMapSerializer extends StdSerializer<TraitMap> {

	public TraitMapSerializer() {
		super(TraitMap.class);
	}

	@Override
	public void serialize(TraitMap value, JsonGenerator jgen,
			SerializerProvider provider) throws IOException {
		jgen.writeObject(value.getMap());
	}

}
