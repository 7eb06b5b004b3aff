package org.ralrovik.dev.common.net;

/**
 * The HTTP status codes that API errors are returned with.
 */
public enum HttpStatusCode {
    /**
     * Each constant holds the standard HTTP number that the status line carries.
     */
    BAD_REQUEST(400),
    FORBIDDEN(403),
    NOT_FOUND(404),
    CONFLICT(409),
    INTERNAL_SERVER_ERROR(500),
    SERVICE_UNAVAILABLE(503);

    private final int code;

    HttpStatusCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
