/*
 * Holds two static XStream instances, one for XML and one for JSON. Both are built once when the
 * class loads and are shared by all callers through the getters and the helper methods. The XML
 * instance takes its aliases from AliasMapper, which looks up types in its own map.
 */
package org.ralrovik.dev.domain.translation.xstream.jersey;

import com.thoughtworks.xstream.XStream;

import java.util.HashMap;
import java.util.Map;

import org.ralrovik.dev.domain.translation.xstream.XStreamAlias;
import org.ralrovik.dev.domain.translation.xstream.XStreamAliasMapper;
import org.ralrovik.dev.domain.translation.xstream.XStreamResources;

public class CoreXStreamResource {

	/**
	 * Any exception thrown during creation happens at class initialisation, so it surfaces on
	 * first use of this class.
	 */
	private static final XStream xStreamXml = XStreamResources.createForXml(new AliasMapper());

	private static final XStream xStreamJson = XStreamResources.createForJson();

	public static XStream getXStreamXml() {
		return xStreamXml;
	}

	public static XStream getXStreamJson() {
		return xStreamJson;
	}

	/**
	 * Looks up the domain type registered for each alias.
	 */
	private static class AliasMapper implements XStreamAliasMapper {
		private final Map<XStreamAlias, Class> map = new HashMap<>();

		@Override
		public Class getTypeFor(final XStreamAlias alias) {
			return map.get(alias);
		}
	}

	/**
	 * XStream serialises through toXML even with the JSON driver, so the output text here is JSON.
	 */
	public static String toJson(final Object object) {
		return xStreamJson.toXML(object);
	}

	public static String toXml(final Object object) {
		return xStreamXml.toXML(object);
	}

	/**
	 * Only the XML instance is used for reading, so this method does not parse JSON.
	 */
	public static Object fromXml(final String text) {
		return xStreamXml.fromXML(text);
	}
}
