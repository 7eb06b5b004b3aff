/*
 * Declares two lookups that each return a CurrentUserSource, one by name and one by email.
 */
package org.ralrovik.dev.security.domain;

public interface CurrentUserStore {
	public abstract CurrentUserSource getCurrentUserSourceByName(String name);
	public abstract CurrentUserSource getCurrentUserSourceByEmail(String email);
}
