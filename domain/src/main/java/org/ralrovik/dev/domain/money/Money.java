package org.ralrovik.dev.domain.money;

import java.math.BigDecimal;

/**
 * An amount of money, read from and written as its decimal text; text that is not a number fails
 * with a NumberFormatException.
 */
public class Money {

	private final BigDecimal amount;

	public Money(String amount) {
		this.amount = new BigDecimal(amount);
	}

	@Override
	public String toString() {
		// The plain form never uses an exponent, so "1E+3" is written as "1000".
		return amount.toPlainString();
	}
}
