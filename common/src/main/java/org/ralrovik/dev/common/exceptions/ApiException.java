/*
 * Pairs an HTTP status with the structured-message exception from FineRuntimeException, so code
 * that catches it can read both the status and the messages. Each constructor passes its other
 * arguments unchanged to the matching superclass constructor, then stores the status in a final
 * field that is never reassigned. The static factories fix the status to one of six constants and
 * otherwise repeat the twelve constructor shapes one for one. Equality and hashing come from the
 * superclass and look only at the message set, so two instances with equal sets but different
 * statuses are equal.
 */
package org.ralrovik.dev.common.exceptions;

import org.ralrovik.dev.common.fine.FineMessage;
import org.ralrovik.dev.common.fine.FineMessageSet;
import org.ralrovik.dev.common.net.HttpStatusCode;

public class ApiException extends FineRuntimeException {

    final private HttpStatusCode httpStatusCode;  // Status code to be used when returning this to HTTP clients

    /**
     * Leaves the superclass with its no-argument state: no detail message, no cause, and an empty
     * message set, so the status is the only information carried.
     */
    public ApiException(HttpStatusCode httpStatusCode) {
        super();
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * The message becomes the detail message and is also passed to withTraits with the traits to
     * form the message set; with no traits the varargs array is empty, not null, and withTraits is
     * still called.
     */
    public ApiException(HttpStatusCode httpStatusCode, String message, String... traits) {
        super(message, traits);
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * RuntimeException(Throwable) makes the detail message the cause's toString; the message set
     * copies the cause's own set when the cause exposes one, and adds the traits against the
     * cause's getMessage only when at least one trait is given.
     */
    public ApiException(HttpStatusCode httpStatusCode, Throwable ex, String... traits) {
        super(ex, traits);
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * Unlike the message-and-traits form, the message here is only the detail message: the traits
     * are paired with the cause's getMessage. Example: (BAD_REQUEST, "bad id", cause, "input")
     * makes getMessage return "bad id", while the set gets the cause's message together with the
     * trait "input".
     */
    public ApiException(HttpStatusCode httpStatusCode, String message, Throwable ex, String... traits) {
        super(message, ex, traits);
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * The rich message's text becomes the detail message and the rich message is the only entry
     * source for the set; a null richMessage throws NullPointerException at getText before the
     * status is stored.
     */
    public ApiException(HttpStatusCode httpStatusCode, FineMessage richMessage) {
        super(richMessage);
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * The detail message is the separate string, so getMessage and the rich message's text can
     * differ.
     */
    public ApiException(HttpStatusCode httpStatusCode, FineMessage richMessage, String message) {
        super(richMessage, message);
        this.httpStatusCode = httpStatusCode;
    }

    public ApiException(HttpStatusCode httpStatusCode, FineMessage richMessage, Throwable ex) {
        super(richMessage, ex);
        this.httpStatusCode = httpStatusCode;
    }

    public ApiException(HttpStatusCode httpStatusCode, FineMessage richMessage, String message, Throwable ex) {
        super(richMessage, message, ex);
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * The detail message is the set rendered by toString("; "), the call getSummary makes on the
     * stored set; what is stored is the builder's result from withSet, not the argument itself.
     */
    public ApiException(HttpStatusCode httpStatusCode, FineMessageSet messageSet) {
        super(messageSet);
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * An explicit message replaces only the detail message; the whole set is still copied through
     * the builder.
     */
    public ApiException(HttpStatusCode httpStatusCode, FineMessageSet messageSet, String message) {
        super(messageSet, message);
        this.httpStatusCode = httpStatusCode;
    }

    public ApiException(HttpStatusCode httpStatusCode, FineMessageSet messageSet, Throwable ex) {
        super(messageSet, ex);
        this.httpStatusCode = httpStatusCode;
    }

    public ApiException(HttpStatusCode httpStatusCode, FineMessageSet messageSet, String message, Throwable ex) {
        super(messageSet, message, ex);
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * Returns the status's numeric code, or -1 when the stored status is null, as it is when a
     * constructor was given null. Example: notFound() yields the code of HttpStatusCode.NOT_FOUND,
     * while new ApiException((HttpStatusCode) null) yields -1.
     */
    public int getStatusCode() {
        return httpStatusCode == null ? -1 : httpStatusCode.getCode();
    }

    /**
     * May return null, unlike getStatusCode, which maps that case to -1.
     */
    public HttpStatusCode getHttpStatusCode() {
        return httpStatusCode;
    }

    // Static methods for creating common HTTP errors, so that both the http code and exception are
    // created at the same time.
    public static ApiException forbidden() {
        // Each family below starts with this no-argument shape and then follows the constructors'
        // order; this one leaves the message set empty.
        return new ApiException(HttpStatusCode.FORBIDDEN);
    }

    /**
     * Because the superclass always calls withTraits in this form, even forbidden("msg") with no
     * traits puts the message into the set.
     */
    public static ApiException forbidden(String message, String... traits) {
        return new ApiException(HttpStatusCode.FORBIDDEN, message, traits);
    }

    /**
     * With a cause that is not FineMessageAccessing and no traits, nothing is added to the set,
     * although getMessage still returns the cause's toString.
     */
    public static ApiException forbidden(Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.FORBIDDEN, ex, traits);
    }

    /**
     * A call like forbidden("msg", cause) has no exact two-argument String-and-Throwable overload,
     * so it resolves here with an empty traits array, and the cause's message, not "msg", goes
     * into the set only if traits are given.
     */
    public static ApiException forbidden(String message, Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.FORBIDDEN, message, ex, traits);
    }

    public static ApiException forbidden(FineMessage richMessage) {
        return new ApiException(HttpStatusCode.FORBIDDEN, richMessage);
    }

    public static ApiException forbidden(FineMessage richMessage, String message) {
        return new ApiException(HttpStatusCode.FORBIDDEN, richMessage, message);
    }

    public static ApiException forbidden(FineMessage richMessage, Throwable ex) {
        return new ApiException(HttpStatusCode.FORBIDDEN, richMessage, ex);
    }

    public static ApiException forbidden(FineMessage richMessage, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.FORBIDDEN, richMessage, message, ex);
    }

    public static ApiException forbidden(FineMessageSet messageSet) {
        return new ApiException(HttpStatusCode.FORBIDDEN, messageSet);
    }

    public static ApiException forbidden(FineMessageSet messageSet, String message) {
        return new ApiException(HttpStatusCode.FORBIDDEN, messageSet, message);
    }

    public static ApiException forbidden(FineMessageSet messageSet, Throwable ex) {
        return new ApiException(HttpStatusCode.FORBIDDEN, messageSet, ex);
    }

    public static ApiException forbidden(FineMessageSet messageSet, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.FORBIDDEN, messageSet, message, ex);
    }

    /**
     * The families differ only in the status constant passed, so each of the twelve return lines
     * in a family must be changed to change that family's status.
     */
    public static ApiException conflict() {
        return new ApiException(HttpStatusCode.CONFLICT);
    }

    public static ApiException conflict(String message, String... traits) {
        return new ApiException(HttpStatusCode.CONFLICT, message, traits);
    }

    public static ApiException conflict(Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.CONFLICT, ex, traits);
    }

    public static ApiException conflict(String message, Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.CONFLICT, message, ex, traits);
    }

    /**
     * With a rich message alone, getMessage returns richMessage.getText().
     */
    public static ApiException conflict(FineMessage richMessage) {
        return new ApiException(HttpStatusCode.CONFLICT, richMessage);
    }

    public static ApiException conflict(FineMessage richMessage, String message) {
        return new ApiException(HttpStatusCode.CONFLICT, richMessage, message);
    }

    public static ApiException conflict(FineMessage richMessage, Throwable ex) {
        return new ApiException(HttpStatusCode.CONFLICT, richMessage, ex);
    }

    public static ApiException conflict(FineMessage richMessage, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.CONFLICT, richMessage, message, ex);
    }

    public static ApiException conflict(FineMessageSet messageSet) {
        return new ApiException(HttpStatusCode.CONFLICT, messageSet);
    }

    public static ApiException conflict(FineMessageSet messageSet, String message) {
        return new ApiException(HttpStatusCode.CONFLICT, messageSet, message);
    }

    public static ApiException conflict(FineMessageSet messageSet, Throwable ex) {
        return new ApiException(HttpStatusCode.CONFLICT, messageSet, ex);
    }

    public static ApiException conflict(FineMessageSet messageSet, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.CONFLICT, messageSet, message, ex);
    }

    /**
     * As equals ignores the status, a notFound and a badRequest built with equal message sets are
     * equal and share a hash code.
     */
    public static ApiException notFound() {
        return new ApiException(HttpStatusCode.NOT_FOUND);
    }

    public static ApiException notFound(String message, String... traits) {
        return new ApiException(HttpStatusCode.NOT_FOUND, message, traits);
    }

    public static ApiException notFound(Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.NOT_FOUND, ex, traits);
    }

    public static ApiException notFound(String message, Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.NOT_FOUND, message, ex, traits);
    }

    public static ApiException notFound(FineMessage richMessage) {
        return new ApiException(HttpStatusCode.NOT_FOUND, richMessage);
    }

    public static ApiException notFound(FineMessage richMessage, String message) {
        return new ApiException(HttpStatusCode.NOT_FOUND, richMessage, message);
    }

    public static ApiException notFound(FineMessage richMessage, Throwable ex) {
        return new ApiException(HttpStatusCode.NOT_FOUND, richMessage, ex);
    }

    public static ApiException notFound(FineMessage richMessage, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.NOT_FOUND, richMessage, message, ex);
    }

    /**
     * The set form puts the whole rendered set into getMessage; the overloads with a message
     * string keep getMessage independent of the set's size.
     */
    public static ApiException notFound(FineMessageSet messageSet) {
        return new ApiException(HttpStatusCode.NOT_FOUND, messageSet);
    }

    public static ApiException notFound(FineMessageSet messageSet, String message) {
        return new ApiException(HttpStatusCode.NOT_FOUND, messageSet, message);
    }

    public static ApiException notFound(FineMessageSet messageSet, Throwable ex) {
        return new ApiException(HttpStatusCode.NOT_FOUND, messageSet, ex);
    }

    public static ApiException notFound(FineMessageSet messageSet, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.NOT_FOUND, messageSet, message, ex);
    }

    /**
     * Bad-request factories, same twelve shapes with the BAD_REQUEST constant.
     */
    public static ApiException badRequest() {
        return new ApiException(HttpStatusCode.BAD_REQUEST);
    }

    public static ApiException badRequest(String message, String... traits) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, message, traits);
    }

    public static ApiException badRequest(Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, ex, traits);
    }

    public static ApiException badRequest(String message, Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, message, ex, traits);
    }

    public static ApiException badRequest(FineMessage richMessage) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, richMessage);
    }

    public static ApiException badRequest(FineMessage richMessage, String message) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, richMessage, message);
    }

    public static ApiException badRequest(FineMessage richMessage, Throwable ex) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, richMessage, ex);
    }

    public static ApiException badRequest(FineMessage richMessage, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, richMessage, message, ex);
    }

    public static ApiException badRequest(FineMessageSet messageSet) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, messageSet);
    }

    public static ApiException badRequest(FineMessageSet messageSet, String message) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, messageSet, message);
    }

    public static ApiException badRequest(FineMessageSet messageSet, Throwable ex) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, messageSet, ex);
    }

    public static ApiException badRequest(FineMessageSet messageSet, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.BAD_REQUEST, messageSet, message, ex);
    }

    /**
     * internalServerError(cause) resolves to the Throwable-and-traits shape: it keeps the cause
     * and, when the cause is a FineRuntimeException or any other FineMessageAccessing, copies that
     * cause's messages into this set.
     */
    public static ApiException internalServerError() {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR);
    }

    public static ApiException internalServerError(String message, String... traits) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, message, traits);
    }

    public static ApiException internalServerError(Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, ex, traits);
    }

    public static ApiException internalServerError(String message, Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, message, ex, traits);
    }

    public static ApiException internalServerError(FineMessage richMessage) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, richMessage);
    }

    public static ApiException internalServerError(FineMessage richMessage, String message) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, richMessage, message);
    }

    public static ApiException internalServerError(FineMessage richMessage, Throwable ex) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, richMessage, ex);
    }

    public static ApiException internalServerError(FineMessage richMessage, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, richMessage, message, ex);
    }

    public static ApiException internalServerError(FineMessageSet messageSet) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, messageSet);
    }

    public static ApiException internalServerError(FineMessageSet messageSet, String message) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, messageSet, message);
    }

    public static ApiException internalServerError(FineMessageSet messageSet, Throwable ex) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, messageSet, ex);
    }

    public static ApiException internalServerError(FineMessageSet messageSet, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.INTERNAL_SERVER_ERROR, messageSet, message, ex);
    }

    /**
     * Service-unavailable factories, same twelve shapes with the SERVICE_UNAVAILABLE constant.
     */
    public static ApiException serviceUnavailable() {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE);
    }

    public static ApiException serviceUnavailable(String message, String... traits) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, message, traits);
    }

    public static ApiException serviceUnavailable(Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, ex, traits);
    }

    public static ApiException serviceUnavailable(String message, Throwable ex, String... traits) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, message, ex, traits);
    }

    public static ApiException serviceUnavailable(FineMessage richMessage) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, richMessage);
    }

    public static ApiException serviceUnavailable(FineMessage richMessage, String message) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, richMessage, message);
    }

    public static ApiException serviceUnavailable(FineMessage richMessage, Throwable ex) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, richMessage, ex);
    }

    public static ApiException serviceUnavailable(FineMessage richMessage, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, richMessage, message, ex);
    }

    public static ApiException serviceUnavailable(FineMessageSet messageSet) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, messageSet);
    }

    public static ApiException serviceUnavailable(FineMessageSet messageSet, String message) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, messageSet, message);
    }

    public static ApiException serviceUnavailable(FineMessageSet messageSet, Throwable ex) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, messageSet, ex);
    }

    /**
     * Here the set supplies the messages, message the detail text and ex the cause; unlike the
     * Throwable-with-traits forms, the cause's own message set is not merged in.
     */
    public static ApiException serviceUnavailable(FineMessageSet messageSet, String message, Throwable ex) {
        return new ApiException(HttpStatusCode.SERVICE_UNAVAILABLE, messageSet, message, ex);
    }
}
