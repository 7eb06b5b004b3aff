/*
 * Authenticates Spring Security user name and password logins against accounts held in an
 * AccountStore. The framework first calls retrieveUser, which loads the account by email address
 * and converts it to UserDetails, then calls additionalAuthenticationChecks with that result to
 * verify the submitted name and password. Each failure carries the same message, so a caller
 * cannot tell an unknown account from a wrong password.
 */
package org.ralrovik.demo.common.app;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.ralrovik.demo.common.app.domain.Account;
import org.ralrovik.demo.common.app.domain.AccountStore;
import org.ralrovik.dev.common.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.AbstractUserDetailsAuthenticationProvider;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;

@Component
public class DemoCommonSecurityProvider extends AbstractUserDetailsAuthenticationProvider {

	/**
	 * Only source of accounts for every login; set once through constructor injection.
	 */
	private final AccountStore accountStore;

	@Autowired
	public DemoCommonSecurityProvider(AccountStore accountStore) {
		this.accountStore = accountStore;
	}

	@Override
	protected void additionalAuthenticationChecks(UserDetails userDetails,
		UsernamePasswordAuthenticationToken authentication)
		throws AuthenticationException {

		// Refuses a token whose principal differs from the name the UserDetails carries, with the
		// same message as a bad password.
		if (BeanUtils.objectsNotEqual(userDetails.getUsername(), authentication.getPrincipal())) {
			throw new UsernameNotFoundException("Invalid user name or password");
		}

		// Compared in time that does not depend on how much of the stored password matches.
		if (!MessageDigest.isEqual(String.valueOf(authentication.getCredentials()).getBytes(StandardCharsets.UTF_8),
			userDetails.getPassword().getBytes(StandardCharsets.UTF_8))) {
			throw new BadCredentialsException("Invalid user name or password");
		}
	}

	@Override
	protected UserDetails retrieveUser(String userName, UsernamePasswordAuthenticationToken authentication)
		throws AuthenticationException {

		Account account = accountStore.getByEmailAddress(userName);

		// The email address is checked again against the requested name, so an account the store
		// returns under another address is refused.
		if ((account != null) && !BeanUtils.objectsNotEqual(account.getEmailAddress(), userName)) {
			return account.toUser();
		}

		throw new UsernameNotFoundException("Invalid user name or password");
	}
}
