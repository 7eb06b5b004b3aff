/*
 * Checks what YakModule adds to an ObjectMapper: Money written as a JSON string of its decimal
 * text and read back from a string or a number, and blank strings written as null.
 */
package org.ralrovik.dev.domain.translation.jackson;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.ralrovik.dev.domain.money.Money;

public class YakModuleTest {

    public static class Item {
        public String name;
        public Money price;
    }

    private final ObjectMapper mapper = new ObjectMapper().registerModule(new YakModule());

    @Test
    public void writesMoneyAsTextAndReadsItBack() throws Exception {
        Item item = new Item();
        item.name = "Tea";
        item.price = new Money("12.50");
        String json = mapper.writeValueAsString(item);
        assertEquals("{\"name\":\"Tea\",\"price\":\"12.50\"}", json);
        assertEquals("12.50", mapper.readValue(json, Item.class).price.toString());
        // A JSON number is accepted too; 3 reads back as the text "3".
        assertEquals("3", mapper.readValue("{\"price\":3}", Item.class).price.toString());
    }

    @Test
    public void writesABlankStringAsNull() throws Exception {
        Item item = new Item();
        item.name = "  ";
        // Whitespace-only text counts as blank and is written as null, like the unset price.
        assertEquals("{\"name\":null,\"price\":null}", mapper.writeValueAsString(item));
    }
}
