/*
 * Answers lookups over a fixed, ordered list of messages: by exact text, by id and by trait key.
 * Every lookup goes through two private helpers: findFirst returns the first match or null, and
 * find copies the matches, in order, into a new set. The builder hands its list to the
 * package-private constructor, which copies it, so later changes to the builder's list don't reach
 * a built set.
 */
package org.ralrovik.dev.common.fine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * A message set whose messages are fixed when it is built; equal when their messages are equal, in
 * order.
 */
public final class ImmutableFineMessageSet implements FineMessageSet {

    /**
     * Shared by every caller of empty(), which works because its list can't be changed.
     */
    private static final ImmutableFineMessageSet EMPTY = new ImmutableFineMessageSet(Collections.<FineMessage>emptyList());

    private final List<FineMessage> messages;

    ImmutableFineMessageSet(List<FineMessage> messages) {
        // Copied, then wrapped, so getMessages() can hand out the list without letting callers
        // change it.
        this.messages = Collections.unmodifiableList(new ArrayList<>(messages));
    }

    public static ImmutableFineMessageSet empty() {
        return EMPTY;
    }

    public static ImmutableFineMessageSetBuilder builder() {
        return new ImmutableFineMessageSetBuilder();
    }

    @Override
    public boolean hasText(String text) {
        // A null text matches only messages whose text is null, since Objects.equals treats two
        // nulls as equal.
        return findFirst(m -> Objects.equals(text, m.getText())) != null;
    }

    @Override
    public boolean hasId(String id) {
        return findFirstWithId(id) != null;
    }

    @Override
    public FineMessage findFirstWithId(String id) {
        return findFirst(withId(id));
    }

    @Override
    public FineMessageSet findWithId(String id) {
        return find(withId(id));
    }

    @Override
    public FineMessage findFirstWithTrait(String trait) {
        return findFirst(withTrait(trait));
    }

    @Override
    public FineMessageSet findWithTrait(String trait) {
        return find(withTrait(trait));
    }

    @Override
    public boolean isEmpty() {
        return messages.isEmpty();
    }

    @Override
    public boolean isNotEmpty() {
        return !isEmpty();
    }

    @Override
    public int size() {
        return messages.size();
    }

    @Override
    public List<FineMessage> getMessages() {
        return messages;
    }

    @Override
    public String toString(String separator) {
        return messages.stream().map(FineMessage::getText).collect(Collectors.joining(separator));
    }

    @Override
    public boolean equals(Object o) {
        // Only another ImmutableFineMessageSet can be equal; another FineMessageSet type holding
        // the same messages is not.
        return o instanceof ImmutableFineMessageSet && messages.equals(((ImmutableFineMessageSet) o).messages);
    }

    @Override
    public int hashCode() {
        return messages.hashCode();
    }

    private static Predicate<FineMessage> withId(String id) {
        return m -> Objects.equals(id, m.getId());
    }

    private static Predicate<FineMessage> withTrait(String trait) {
        // A message with no trait map has no traits; the key alone decides, whatever its value, so
        // the value 40 under "name" still matches the trait "name".
        return m -> m.getTraitMap() != null && m.getTraitMap().getMap().containsKey(trait);
    }

    private FineMessage findFirst(Predicate<FineMessage> filter) {
        return messages.stream().filter(filter).findFirst().orElse(null);
    }

    private FineMessageSet find(Predicate<FineMessage> filter) {
        return new ImmutableFineMessageSet(messages.stream().filter(filter).collect(Collectors.toList()));
    }
}
