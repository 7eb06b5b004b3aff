/*
 * Jackson mix-in annotations for a trait map: instances are created from a single traits property,
 * and the size and emptiness getters are left out of the JSON.
 */
package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Unknown JSON fields are skipped rather than raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TraitMapMixin {

	@JsonCreator
	public TraitMapMixin(@JsonProperty("traits") Map<?, ?> traits) {

	}

	@JsonIgnore
	public abstract boolean isEmpty();

	@JsonIgnore
	public abstract boolean isNotEmpty();

	@JsonIgnore
	public abstract int getSize();
}
