package org.ralrovik.dev.domain.comm;

/**
 * <p>
 * Abstracts an sms address. 
 * </p>
 * 
 * <p>
 * Currently it is nothing more than a wrapper around a string that contains the sms address.
 * </p>
 * 
 */
public interface SmsAddress {
  /**
   * @return The string representing the sms address. 
   */
  public String getValue();
}
