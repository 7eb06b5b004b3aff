/*
 * Supplies the domain class that each XStreamAlias root name maps to.
 */
package org.ralrovik.dev.domain.translation.xstream;

public interface XStreamAliasMapper {
	Class getTypeFor(XStreamAlias alias);
}
