package org.ralrovik.dev.domain.account;

/**
 * Looks up the source of the current user by user name or email.
 */
public interface CurrentUserStore {
  
  /**
   * Lookup is by user name here; email lookup is a separate method below.
   */
  public CurrentUserSource getCurrentUserSourceByName(String userName);
  
  public CurrentUserSource getCurrentUserSourceByEmail(String email);

}
