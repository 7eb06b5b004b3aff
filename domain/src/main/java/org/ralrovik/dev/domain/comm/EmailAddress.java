package org.ralrovik.dev.domain.comm;

/**
 * <p>
 * Abstracts an email address. 
 * </p>
 * 
 * <p>
 * Currently it is nothing more than a wrapper around a string that contains the email address.
 * </p>
 * 
 */
public interface EmailAddress {
  /**
   * @return The string representing the email address. 
   */
  public String getValue();
}
