/*
 * A trait map that also gives its entries through toMap(), the same unmodifiable copy that
 * getMap() returns.
 */
package org.ralrovik.dev.common.fine;

import java.util.Map;

public class ImmutableTraitMap extends TraitMap {

    public ImmutableTraitMap(Map<String, Object> map) {
        super(map);
    }

    public Map<String, Object> toMap() {
        return getMap();
    }
}
