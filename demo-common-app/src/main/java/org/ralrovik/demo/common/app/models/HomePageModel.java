/*
 * Immutable pair of an account and a message, set once in the constructor and read back through
 * getters.
 */
package org.ralrovik.demo.common.app.models;

import org.ralrovik.demo.common.app.domain.Account;

public class HomePageModel {

	private final String message;
	private final Account account;

	public HomePageModel(Account account, final String message) {
		this.message = message;
		this.account = account;
	}

	public Account getAccount() {
		return this.account;
	}

	public String getMessage() {
		return this.message;
	}
}
