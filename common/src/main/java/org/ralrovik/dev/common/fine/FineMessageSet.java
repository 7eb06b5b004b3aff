/*
 * Declares a collection of FineMessage values that callers can test, search by id or trait, count,
 * list and join into text.
 */
package org.ralrovik.dev.common.fine;

import java.util.List;

public interface FineMessageSet {
    boolean hasText(String text);
    boolean hasId(String id);

    FineMessage findFirstWithId(String id);
    /**
     * Returns another FineMessageSet, so id and trait filters can be chained.
     */
    FineMessageSet findWithId(String id);

    FineMessage findFirstWithTrait(String trait);
    FineMessageSet findWithTrait(String trait);

    boolean isEmpty();
    boolean isNotEmpty();

    int size();

    List<? extends FineMessage> getMessages();

    String toString(String separator);
}
