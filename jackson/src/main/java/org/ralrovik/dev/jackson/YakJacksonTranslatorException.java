/*
 * Unchecked exception that carries a message and its underlying cause.
 */
package org.ralrovik.dev.jackson;

public class YakJacksonTranslatorException extends RuntimeException {

    public YakJacksonTranslatorException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
