/*
 * Writes a TraitMap as the object returned by getMap, so the JSON holds that map's form with no
 * wrapper object around it.
 */
package org.ralrovik.dev.jackson.trait;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.ralrovik.dev.common.fine.TraitMap;

public final class TraitMapSerializer extends StdSerializer<TraitMap> {

    public TraitMapSerializer() {
        super(TraitMap.class);
    }

    @Override
    public void serialize(TraitMap value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        // writeObject hands the map to the generator's codec for serialization.
        jgen.writeObject(value.getMap());
    }
}
