/*
 * Holds one message: its text, an optional id and the traits that classify it, all fixed at
 * construction. Two messages are equal when text, id and trait map are each equal, two nulls
 * counting as equal, and the hash is built from the same three fields, so equal messages hash
 * alike.
 */
package org.ralrovik.dev.common.fine;

import java.util.Objects;

/**
 * A message text with an optional id and the traits that classify it.
 */
public class FineMessage {

    private final String text;
    private final String id;
    private final TraitMap traitMap;

    public FineMessage(String text, String id, TraitMap traitMap) {
        this.text = text;
        this.id = id;
        this.traitMap = traitMap;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public TraitMap getTraitMap() {
        return traitMap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FineMessage)) {
            return false;
        }
        FineMessage that = (FineMessage) o;
        return Objects.equals(text, that.text) && Objects.equals(id, that.id) && Objects.equals(traitMap, that.traitMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, id, traitMap);
    }
}
