package org.ralrovik.dev.common.fine;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The traits of a message, by name; the map is copied and can't be changed afterwards.
 */
public class TraitMap {

    private final Map<String, Object> map;

    public TraitMap(Map<String, Object> map) {
        // LinkedHashMap keeps the given order of traits; a null map fails here with a
        // NullPointerException.
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public Map<String, Object> getMap() {
        return map;
    }

    @Override
    public boolean equals(Object o) {
        // Map equality compares entries only, so neither order nor subclass matters.
        return o instanceof TraitMap && map.equals(((TraitMap) o).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
