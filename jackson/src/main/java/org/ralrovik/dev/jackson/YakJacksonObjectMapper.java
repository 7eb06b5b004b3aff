/*
 * Builds a Jackson mapper with fixed settings: dates written as text rather than numeric
 * timestamps, indented output, empty strings not taken as null objects, and failure on unknown
 * properties. Each given module is registered in turn, then each injectable's key and value go
 * into one injectable-values holder that is set on the mapper. Both collections are kept so that
 * copy can rebuild a matching mapper.
 */
package org.ralrovik.dev.jackson;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class YakJacksonObjectMapper extends ObjectMapper {

    private final Collection<? extends Module> modules;

    private final Collection<? extends YakJacksonInjectable> injectables;

    /**
     * Each call makes a new list holding a new module instance.
     */
    public static Collection<? extends Module> defaultModules() {
        return Arrays.asList(new YakJacksonModule());
    }

    public YakJacksonObjectMapper() {
        this(defaultModules(), Collections.emptyList());
    }

    public YakJacksonObjectMapper(Collection<? extends YakJacksonInjectable> injectables) {
        this(defaultModules(), injectables);
    }

    public YakJacksonObjectMapper(Collection<? extends Module> modules,
            Collection<? extends YakJacksonInjectable> injectables) {
        this.modules = modules;
        this.injectables = injectables;
        this.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        this.configure(SerializationFeature.INDENT_OUTPUT, true);
        this.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, false);
        this.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, true);
        for (Module module : modules) {
            this.registerModule(module);
        }
        // The holder is set even when injectables is empty.
        YakJacksonInjectableValues injectableValues = new YakJacksonInjectableValues();
        for (YakJacksonInjectable injectable : injectables) {
            injectableValues.addValue(injectable.getKey(), injectable.getValue());
        }
        this.setInjectableValues(injectableValues);
    }

    @Override
    public ObjectMapper copy() {
        // Jackson throws IllegalStateException here if the runtime class is a subclass, so a
        // subclass must override copy itself.
        _checkInvalidCopy(YakJacksonObjectMapper.class);
        // The copy is rebuilt from the stored collections, so settings or modules changed on this
        // instance after construction are not carried over.
        return new YakJacksonObjectMapper(this.getModules(), this.getInjectables());
    }

    public Collection<? extends Module> getModules() {
        return Collections.unmodifiableCollection(this.modules);
    }

    public Collection<? extends YakJacksonInjectable> getInjectables() {
        return Collections.unmodifiableCollection(this.injectables);
    }
}
