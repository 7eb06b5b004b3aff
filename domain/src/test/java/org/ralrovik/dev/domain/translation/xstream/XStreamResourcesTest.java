/*
 * Builds XStream instances through XStreamResources and round-trips an object holding Money and
 * the three java.time types. The XML one takes a function from each alias to a class and refuses a
 * function that gives no class for some alias; the JSON one writes the fields without a root name.
 */
package org.ralrovik.dev.domain.translation.xstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.thoughtworks.xstream.XStream;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import org.junit.Test;
import org.ralrovik.dev.domain.money.Money;

public class XStreamResourcesTest {

    public static class Delivery {
        Money price = new Money("8.95");
        LocalDate day = LocalDate.of(2026, 12, 24);
        LocalTime time = LocalTime.of(18, 30);
        LocalDateTime ordered = LocalDateTime.of(2026, 12, 12, 9, 15, 2);
    }

    @Test
    public void writesXmlUnderTheAliasAndReadsItBack() {
        // Every alias maps to Delivery; the written root is expected to be language.
        XStream xstream = XStreamResources.createForXml(alias -> Delivery.class);
        String xml = xstream.toXML(new Delivery());
        assertTrue(xml, xml.startsWith("<language>") && xml.contains("<price>8.95</price>"));
        // Renaming the root to another alias must still read back as a Delivery.
        Delivery read = (Delivery) xstream.fromXML(xml.replace("language>", "customer>"));
        assertEquals("8.95", read.price.toString());
        assertEquals(LocalDate.of(2026, 12, 24), read.day);
        assertEquals(LocalTime.of(18, 30), read.time);
        assertEquals(LocalDateTime.of(2026, 12, 12, 9, 15, 2), read.ordered);
    }

    @Test
    public void refusesAMapperMissingAnAlias() {
        try {
            // Returning null for menuItem alone must fail creation with that alias named in the
            // message.
            XStreamResources.createForXml(alias -> alias == XStreamAlias.menuItem ? null : Delivery.class);
            throw new AssertionError("created");
        } catch (IllegalArgumentException e) {
            assertEquals("No alias found for \"menuItem\".", e.getMessage());
        }
    }

    @Test
    public void writesJsonWithoutTheRoot() {
        String json = XStreamResources.createForJson().toXML(new Delivery());
        assertEquals("{\"price\":\"8.95\",\"day\":\"2026-12-24\",\"time\":\"18:30:00\","
                + "\"ordered\":\"2026-12-12T09:15:02\"}", json.replaceAll("\\s", ""));
    }
}
