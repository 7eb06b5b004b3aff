/*
 * Jackson mix-in: its constructor maps the text, id and traitMap properties to creator arguments,
 * and the two getters are kept out of JSON.
 */
package org.ralrovik.dev.jackson.msg;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.ralrovik.dev.common.fine.TraitMap;

public abstract class FineMessageMixin {

    public FineMessageMixin(@JsonProperty("text") String text, @JsonProperty("id") String id,
            @JsonProperty("traitMap") TraitMap traitMap) {
    }

    @JsonIgnore
    abstract public int getDisplay();

    @JsonIgnore
    abstract public int getTraitCount();
}
