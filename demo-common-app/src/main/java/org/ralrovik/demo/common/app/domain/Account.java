package org.ralrovik.demo.common.app.domain;

import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * A demo account: signs in with its e-mail address and password.
 */
public class Account {

	private final String emailAddress;
	private final String password;

	public Account(String emailAddress, String password) {
		this.emailAddress = emailAddress;
		this.password = password;
	}

	public String getEmailAddress() {
		return this.emailAddress;
	}

	/**
	 * A new user each time, since Spring Security erases the password of the one it signs in.
	 */
	public UserDetails toUser() {
		// Every account gets only the ROLE_USER authority.
		return new User(this.emailAddress, this.password, AuthorityUtils.createAuthorityList("ROLE_USER"));
	}
}
