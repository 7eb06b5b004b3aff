/*
 * Jackson mix-in annotations for a message type: its constructor arguments bind to the text, id
 * and traitMap JSON properties, and the display and trait-count getters are left out of the JSON.
 */
package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.ralrovik.dev.common.fine.TraitMap;

public abstract class FineMessageMixin {

	public FineMessageMixin(@JsonProperty("text") String text,
			@JsonProperty("id") String id,
			@JsonProperty("traitMap") TraitMap traitMap) {
	}

	@JsonIgnore
	abstract int getDisplay();

	@JsonIgnore
	abstract int getTraitCount();

}
