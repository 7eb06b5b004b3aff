package org.ralrovik.dev.domain.comm;

/**
 * <p>
 * The method in which a client will attempt to authenticate with an email server. 
 * </p>
 * 
 */
public enum AuthenticationMethod {
  /**
   * <p>
   * Authentication is not to occur on this connection.
   * </p>
   */
  NONE,
  
  /**
   * <p>
   * Authentication is required and the TLS (Transport Layer Security) protocol must be used for all communication.
   * </p>
   */
  TLS,
  
  /**
   * <p>
   * Authentication is required and the SSL (Secure Sockets Layer) protocol must be used for all communication.
   * </p>
   */
  SSL;
}
