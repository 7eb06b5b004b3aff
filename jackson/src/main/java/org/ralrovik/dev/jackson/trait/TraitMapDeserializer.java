/*
 * Rebuilds a TraitMap by reading the current JSON object as a generic map and passing it to the
 * TraitMap constructor.
 */
package org.ralrovik.dev.jackson.trait;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.Map;

import org.ralrovik.dev.common.fine.TraitMap;

/**
 * Reads the plain JSON object that TraitMapSerializer writes back into a TraitMap.
 */
public final class TraitMapDeserializer extends StdDeserializer<TraitMap> {

    public TraitMapDeserializer() {
        super(TraitMap.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public TraitMap deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        // Nested JSON values arrive as Jackson's generic maps, lists, strings and numbers, so the
        // unchecked cast only fixes the key type.
        Map<String, Object> valueMap = parser.readValueAs(Map.class);
        return new TraitMap(valueMap);
    }
}
