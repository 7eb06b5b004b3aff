/*
 * Builds the configured XStream instances: one for XML with aliases and type permissions, and one
 * for JSON. Both instances share the same value converters.
 */
package org.ralrovik.dev.domain.translation.xstream;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.json.JsonHierarchicalStreamDriver;
import com.thoughtworks.xstream.io.json.JsonWriter;

import java.io.Writer;

import org.ralrovik.dev.domain.money.Money;

public class XStreamResources {
	public static XStream createForXml(final XStreamAliasMapper aliasMapper) {
		final XStream xstream = new XStream();
		// With default security, only explicitly allowed types are deserialized. Money is
		// therefore allowed here, and each aliased type is allowed in registerAliases.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypeHierarchy(Money.class);
		// Every alias constant must map to a type, otherwise this call throws
		// IllegalArgumentException.
		registerAliases(xstream, aliasMapper);
		registerConverters(xstream);

		return xstream;
	}

	public static XStream createForJson() {
		// DROP_ROOT_MODE leaves out the root element name, so an object becomes the bare JSON
		// object. The JSON instance gets converters but no aliases or security setup.
		final XStream xstream = new XStream(new JsonHierarchicalStreamDriver() {
			@Override
			public HierarchicalStreamWriter createWriter(final Writer writer) {
				return new JsonWriter(writer, JsonWriter.DROP_ROOT_MODE);
			}
		});
		registerConverters(xstream);

		return xstream;
	}

	private static void registerAliases(final XStream xstream, final XStreamAliasMapper aliasMapper) {
		for (XStreamAlias alias : XStreamAlias.values()) {
			final Class type = aliasMapper.getTypeFor(alias);
			// This fails fast on the first unmapped constant, so a partial alias set never reaches
			// the XStream instance.
			if (type == null) {
				final String msg = String.format("No alias found for \"%s\".", alias.name());
				throw new IllegalArgumentException(msg);
			}
			xstream.alias(alias.name(), type);
			xstream.allowTypeHierarchy(type);
		}
	}

	private static void registerConverters(final XStream xstream) {
		xstream.registerConverter(new MoneyConverterXStream());
		xstream.registerConverter(new LocalDateConverterXStream());
		xstream.registerConverter(new LocalTimeConverterXStream());
		xstream.registerConverter(new LocalDateTimeConverterXStream());
	}

	private XStreamResources() {
	}
}
