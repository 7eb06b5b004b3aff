/*
 * Two-value up/down status, with a boolean check for each value.
 */
package org.ralrovik.dev.embedded;

public enum EmbeddedStatus {

    up, down;

    public boolean isUp() {
        return this == up;
    }

    public boolean isDown() {
        return this == down;
    }

}
