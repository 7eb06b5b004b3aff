/*
 * Runs the set's lookups over three messages, two built from plain traits and one with an id and a
 * trait map holding 40, and checks how their texts are joined.
 */
package org.ralrovik.dev.common.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class ImmutableFineMessageSetTest {

    /**
     * Both name messages carry the trait "name", one as a key set to true by withTraits and one as
     * the key of a given map, so trait lookups on "name" find two.
     */
    private final FineMessageSet set = ImmutableFineMessageSet.builder()
            .withTraits("Name is missing", "name", "required")
            .withMessage(new FineMessage("Name is too long", "name.length",
                    new TraitMap(Collections.<String, Object>singletonMap("name", 40))))
            .withTraits("Date is in the past", "date")
            .build();

    @Test
    public void findsMessagesByTextIdAndTrait() {
        assertTrue(set.hasText("Name is too long"));
        // Text must match exactly; a prefix is not found.
        assertFalse(set.hasText("Name"));
        assertTrue(set.hasId("name.length"));
        assertEquals("Name is too long", set.findFirstWithId("name.length").getText());
        // "date" is a trait here, not an id, so the id lookup is empty.
        assertTrue(set.findWithId("date").isEmpty());
        assertEquals("Name is missing", set.findFirstWithTrait("name").getText());
        assertEquals(2, set.findWithTrait("name").size());
        assertEquals("Date is in the past", set.findWithTrait("date").toString(""));
        assertNull(set.findFirstWithTrait("price"));
    }

    @Test
    public void joinsTextsWithTheSeparator() {
        assertEquals("Name is missing | Name is too long | Date is in the past", set.toString(" | "));
        assertTrue(set.isNotEmpty());
        assertTrue(ImmutableFineMessageSet.empty().isEmpty());
        // An empty set joins to an empty string whatever the separator.
        assertEquals("", ImmutableFineMessageSet.empty().toString("; "));
    }
}
