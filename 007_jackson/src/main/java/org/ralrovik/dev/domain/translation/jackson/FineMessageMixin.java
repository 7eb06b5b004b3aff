package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.ralrovik.dev.common.fine.TraitMap;

@SuppressWarnings("ALL")
public abstract class FineMessageMixin {

    /**
     * Binds the JSON properties "text", "id" and "traitMap" to the constructor's arguments by
     * name.
     */
    public FineMessageMixin (
        @JsonProperty( "text" ) final String text,
        @JsonProperty( "id" ) final String id,
        @JsonProperty( "traitMap" ) final TraitMap traitMap
    ) {}

    @JsonIgnore
    public abstract int getDisplay ();

    @JsonIgnore
    public abstract int getTraitCount ();

}
