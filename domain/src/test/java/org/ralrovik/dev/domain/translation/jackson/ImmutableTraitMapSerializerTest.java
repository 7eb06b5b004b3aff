/*
 * Registers the trait map serializer and deserializer on a plain ObjectMapper and checks a round
 * trip: the trait map is written as a bare JSON object of its entries, and reading that object
 * back gives the same entries.
 */
package org.ralrovik.dev.domain.translation.jackson;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.ralrovik.dev.common.fine.ImmutableTraitMap;

public class ImmutableTraitMapSerializerTest {

    @Test
    public void writesThePlainMapAndReadsItBack() throws Exception {
        ObjectMapper mapper = new ObjectMapper().registerModule(new SimpleModule()
                .addSerializer(new ImmutableTraitMapSerializer())
                .addDeserializer(ImmutableTraitMap.class, new ImmutableTraitMapDeserializer()));
        Map<String, Object> traits = new LinkedHashMap<>();
        traits.put("field", "name");
        traits.put("limits", Arrays.asList(1, 40));
        String json = mapper.writeValueAsString(new ImmutableTraitMap(traits));
        assertEquals("{\"field\":\"name\",\"limits\":[1,40]}", json);
        // The list [1,40] reads back as a list of integers, so it equals the original
        // Arrays.asList by content.
        assertEquals(traits, mapper.readValue(json, ImmutableTraitMap.class).toMap());
    }
}
