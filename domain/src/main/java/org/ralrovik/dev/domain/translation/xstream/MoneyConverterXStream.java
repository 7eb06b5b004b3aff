/*
 * Converts Money to and from a single XStream text value, without child elements. The converter
 * writes the value's toString text and reads it back through the Money String constructor.
 */
package org.ralrovik.dev.domain.translation.xstream;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import org.ralrovik.dev.domain.money.Money;

/**
 * XStream converter for {@link Money}.
 */
public class MoneyConverterXStream implements Converter {
	@Override
	public void marshal(final Object source, final HierarchicalStreamWriter writer, final MarshallingContext context) {
		// A round trip only works if the Money String constructor accepts the text that toString
		// writes here.
		writer.setValue(source.toString());
	}

	@Override
	public Object unmarshal(final HierarchicalStreamReader reader, final UnmarshallingContext context) {
		final String value = reader.getValue();
		return new Money(value);
	}

	@Override
	public boolean canConvert(Class type) {
		// This uses exact class equality, so a subclass of Money is not handled by this converter.
		return Money.class.equals(type);
	}
}
