/*
 * Declares a REST client contract with POST calls that take an optional body, GET calls that take
 * data as varargs strings or a map, plain-text GET calls, and accessors for an API URL and
 * credentials.
 */
package org.ralrovik.dev.common.rest;

import java.util.Map;

public interface RestClient {

    void post(String relativeUrl);

    /**
     * These overloads return nothing; the generic ones take a raw Class, so T is inferred at the
     * call site, not checked against it.
     */
    void post(String relativeUrl, Object body);

    <T> T post(Class clazz, String relativeUrl);

    <T> T post(Class clazz, String relativeUrl, Object body);

    <T> T get(Class clazz, String relativeUrl, String... data);

    <T> T get(Class clazz, String relativeUrl, Map<String, Object> data);

    <T> T get(Class clazz, String relativeUrl, Map<String, Object> data, String... pathSegments);

    <T> T getPlainText(String relativeUrl, String... data);

    <T> T getPlainText(String relativeUrl, Map<String, Object> data);

    String getApiUrl();

    String getUserName();

    String getPassword();

}
