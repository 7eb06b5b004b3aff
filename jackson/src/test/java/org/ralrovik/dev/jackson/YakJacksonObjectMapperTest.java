/*
 * Round-trips an order through YakJacksonObjectMapper and checks that money, dates and a fine
 * message come back equal to what was written. It also checks that unknown JSON properties are
 * rejected. Finally, it checks that a value supplied as a YakJacksonInjectable fills its
 * @JacksonInject field, and that mapper copies keep it.
 */
package org.ralrovik.dev.jackson;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;

import org.junit.Test;
import org.ralrovik.dev.common.fine.FineMessage;
import org.ralrovik.dev.common.fine.ImmutableFineMessageSet;
import org.ralrovik.dev.domain.money.Money;

public class YakJacksonObjectMapperTest {

    public static class Order {
        public Money total;
        public LocalDate day;
        public LocalDateTime placed;
        public FineMessage note;
    }

    public static class Receipt {
        public Money total;
        @JacksonInject("shop")
        public String shop;
    }

    @Test
    public void writesAndReadsBackMoneyDatesAndMessages() throws Exception {
        Order order = new Order();
        order.total = new Money("1250.05");
        order.day = LocalDate.of(2026, 12, 24);
        order.placed = LocalDateTime.of(2026, 12, 12, 9, 15);
        order.note = ImmutableFineMessageSet.builder().withTraits("Deliver at noon", "delivery", "time")
                .build().getMessages().get(0);
        ObjectMapper mapper = new YakJacksonObjectMapper();
        String json = mapper.writeValueAsString(order);
        Order read = mapper.readValue(json, Order.class);
        // Money is compared through its text, "1250.05", the same form the module writes.
        assertEquals("1250.05", read.total.toString());
        assertEquals(order.day, read.day);
        assertEquals(order.placed, read.placed);
        assertEquals(order.note, read.note);
    }

    @Test(expected = UnrecognizedPropertyException.class)
    public void refusesAnUnknownProperty() throws Exception {
        // Order has no discount field, so the mapper is expected to fail instead of ignoring it.
        new YakJacksonObjectMapper().readValue("{\"discount\":\"5\"}", Order.class);
    }

    @Test
    public void injectsValuesAndCopiesKeepThem() throws Exception {
        YakJacksonInjectable shop = new YakJacksonInjectable() {
            public String getKey() {
                return "shop";
            }

            public Object getValue() {
                return "Main Street";
            }
        };
        ObjectMapper mapper = new YakJacksonObjectMapper(Collections.singletonList(shop));
        String json = "{\"total\":\"1.50\"}";
        // The JSON has no shop property, so the value comes only from the injectable whose key,
        // "shop", matches the @JacksonInject name.
        assertEquals("Main Street", mapper.readValue(json, Receipt.class).shop);
        // The copy is expected to keep the injectable values; otherwise the shop would come back
        // null.
        Receipt copied = mapper.copy().readValue(json, Receipt.class);
        assertEquals("Main Street", copied.shop);
        assertEquals("1.50", copied.total.toString());
    }
}
