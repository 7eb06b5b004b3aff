package org.ralrovik.dev.jackson;

import com.fasterxml.jackson.databind.InjectableValues;

/**
 * Injectable values looked up by key; addValue comes from Jackson's standard implementation.
 */
public class YakJacksonInjectableValues extends InjectableValues.Std {
}
