package org.ralrovik.dev.domain.translation.jackson;

import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import org.ralrovik.dev.domain.money.Money;

/**
 * Writes a Money as its text, the form YakMoneyDeserializer reads back.
 */
public final class MoneySerializer extends ToStringSerializer {

	public MoneySerializer() {
		// ToStringSerializer writes toString(), here BigDecimal's plain form, as a JSON string.
		super(Money.class);
	}
}
