package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Unknown JSON properties are skipped on read instead of failing deserialization.
 */
@SuppressWarnings("ALL")
@JsonIgnoreProperties( ignoreUnknown = true )
public abstract class TraitMapMixin {

    @JsonCreator
    public TraitMapMixin (
        @JsonProperty( "traits" ) final Map<?, ?> traits
    ) {}

    /**
     * Derived values, kept out of the JSON.
     */
    @JsonIgnore
    public abstract boolean isEmpty ();

    @JsonIgnore
    public abstract boolean isNotEmpty ();

    @JsonIgnore
    public abstract int getSize ();
}
