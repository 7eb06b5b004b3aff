package org.ralrovik.demo.common.app.domain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts that may sign in, by e-mail address.
 */
public class AccountStore {

	private final Map<String, Account> accounts = new HashMap<>();

	public AccountStore(List<Account> accounts) {
		for (Account account : accounts) {
			// A later account with the same address replaces the earlier one.
			this.accounts.put(account.getEmailAddress(), account);
		}
	}

	/**
	 * Null when no account has the address.
	 */
	public Account getByEmailAddress(String emailAddress) {
		return this.accounts.get(emailAddress);
	}
}
