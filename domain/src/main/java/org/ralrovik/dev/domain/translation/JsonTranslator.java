/*
 * Converts objects to JSON text and parses JSON text back into typed objects.
 */
package org.ralrovik.dev.domain.translation;

public interface JsonTranslator {
	public String toJson(Object m);

	public <T> T fromJson(Class<T> clazz, String feed, Class<?>... innerTypes);
}
