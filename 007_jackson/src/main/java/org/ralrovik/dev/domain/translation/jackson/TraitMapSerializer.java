package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.ralrovik.dev.common.fine.TraitMap;

public final class TraitMapSerializer extends StdSerializer<TraitMap> {

    public TraitMapSerializer () { super(TraitMap.class); }
    /**
     * Writes only the wrapped map, so the output has no TraitMap wrapper or derived fields.
     */
    @Override public void serialize (
        final TraitMap value,
        final JsonGenerator jgen,
        final SerializerProvider provider
    ) throws IOException { jgen.writeObject(value.getMap()); }
}
