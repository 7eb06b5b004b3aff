package org.ralrovik.dev.jackson;

/**
 * A value that YakJacksonObjectMapper hands to each @JacksonInject property with the same key.
 */
public interface YakJacksonInjectable {

    String getKey();

    Object getValue();
}
