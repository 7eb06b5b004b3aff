package org.ralrovik.dev.common.fine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects messages in the order they are given, then builds an ImmutableFineMessageSet of them.
 */
public class ImmutableFineMessageSetBuilder {

    private final List<FineMessage> messages = new ArrayList<>();

    /**
     * Adds one message with the given text and no id; each trait is a key of its trait map.
     */
    public ImmutableFineMessageSetBuilder withTraits(String text, String... traits) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String trait : traits) {
            // Only the keys matter to trait lookups; a repeated trait keeps a single entry.
            map.put(trait, Boolean.TRUE);
        }
        return withMessage(new FineMessage(text, null, new TraitMap(map)));
    }

    public ImmutableFineMessageSetBuilder withMessage(FineMessage message) {
        messages.add(message);
        return this;
    }

    public ImmutableFineMessageSetBuilder withSet(FineMessageSet set) {
        messages.addAll(set.getMessages());
        return this;
    }

    public ImmutableFineMessageSet build() {
        // The set copies the list, so the builder can go on adding and build again without
        // changing sets already built.
        return new ImmutableFineMessageSet(messages);
    }
}
