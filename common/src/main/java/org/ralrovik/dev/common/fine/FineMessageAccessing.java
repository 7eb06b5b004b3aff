package org.ralrovik.dev.common.fine;

/**
 * Implemented by whatever carries a set of structured messages, such as FineRuntimeException.
 */
public interface FineMessageAccessing {
    /**
     * FineRuntimeException's wrapping constructors copy this set from a cause that implements it.
     */
    FineMessageSet getMessageSet();
}
