/*
 * Runtime exception carrying an immutable structured message set alongside the usual detail
 * message and cause. Each constructor sets the detail message and cause through RuntimeException
 * and builds the set once through ImmutableFineMessageSet's builder, from plain text with traits,
 * a single rich message, an existing set, or a cause whose own set is copied. The set field is
 * final, and equals and hashCode depend on it alone.
 */
package org.ralrovik.dev.common.exceptions;

import org.ralrovik.dev.common.fine.FineMessage;
import org.ralrovik.dev.common.fine.FineMessageAccessing;
import org.ralrovik.dev.common.fine.FineMessageSet;
import org.ralrovik.dev.common.fine.ImmutableFineMessageSet;
import org.ralrovik.dev.common.fine.ImmutableFineMessageSetBuilder;

public class FineRuntimeException extends RuntimeException implements FineMessageAccessing {

    /**
     * Built once per constructor; getMessageSet hands out this object directly.
     */
    private final ImmutableFineMessageSet messageSet;

    /**
     * Detail message and cause stay null, as RuntimeException() leaves them.
     */
    public FineRuntimeException() {
        this.messageSet = ImmutableFineMessageSet.empty();
    }

    public FineRuntimeException(String message, String... traits) {
        super(message);
        this.messageSet = ImmutableFineMessageSet.builder().withTraits(message, traits).build();
    }

    /**
     * The detail message is the cause's toString, or null for a null cause, per
     * RuntimeException(Throwable).
     */
    public FineRuntimeException(Throwable ex, String... traits) {
        super(ex);
        this.messageSet = toMsgSet(ex, traits);
    }

    /**
     * The message is used only as the detail message; toMsgSet pairs any traits with the cause's
     * own getMessage.
     */
    public FineRuntimeException(String message, Throwable ex, String... traits) {
        super(message, ex);
        this.messageSet = toMsgSet(ex, traits);
    }

    public FineRuntimeException(FineMessage richMessage) {
        super(richMessage.getText());
        this.messageSet = ImmutableFineMessageSet.builder().withMessage(richMessage).build();
    }

    public FineRuntimeException(FineMessage richMessage, String message) {
        super(message);
        this.messageSet = ImmutableFineMessageSet.builder().withMessage(richMessage).build();
    }

    public FineRuntimeException(FineMessage richMessage, Throwable ex) {
        super(richMessage.getText(), ex);
        this.messageSet = ImmutableFineMessageSet.builder().withMessage(richMessage).build();
    }

    public FineRuntimeException(FineMessage richMessage, String message, Throwable ex) {
        super(message, ex);
        this.messageSet = ImmutableFineMessageSet.builder().withMessage(richMessage).build();
    }

    public FineRuntimeException(FineMessageSet messageSet) {
        // Renders the set with the same toString("; ") call getSummary uses.
        super(messageSet.toString("; "));
        this.messageSet = ImmutableFineMessageSet.builder().withSet(messageSet).build();
    }

    public FineRuntimeException(FineMessageSet messageSet, String message) {
        super(message);
        this.messageSet = ImmutableFineMessageSet.builder().withSet(messageSet).build();
    }

    public FineRuntimeException(FineMessageSet messageSet, Throwable ex) {
        super(messageSet.toString("; "), ex);
        this.messageSet = ImmutableFineMessageSet.builder().withSet(messageSet).build();
    }

    public FineRuntimeException(FineMessageSet messageSet, String message, Throwable ex) {
        super(message, ex);
        this.messageSet = ImmutableFineMessageSet.builder().withSet(messageSet).build();
    }

    @Override
    public FineMessageSet getMessageSet() {
        return messageSet;
    }

    public String getSummary() {
        return messageSet.toString("; ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets a subclass such as ApiException equal its parent type, and makes a null
        // argument return false.
        if (!(o instanceof FineRuntimeException)) {
            return false;
        }
        final FineRuntimeException that = (FineRuntimeException) o;
        return messageSet.equals(that.messageSet);
    }

    @Override
    public int hashCode() {
        // Mixes in this class's name, not the runtime one, as equals ignores the subclass.
        int result = FineRuntimeException.class.getName().hashCode();
        // Standard 31-multiplier combination in int arithmetic, which wraps on overflow.
        result = 31 * result + messageSet.hashCode();
        return result;
    }

    /**
     * Copies the cause's set first when the cause exposes one, then adds the traits with the
     * cause's getMessage as text; with no traits the cause's message is not added. A null ex with
     * no traits skips both steps, but a null ex with traits throws NullPointerException at
     * ex.getMessage().
     */
    private static ImmutableFineMessageSet toMsgSet(Throwable ex, String[] traits) {
        ImmutableFineMessageSetBuilder builder = ImmutableFineMessageSet.builder();
        if (ex instanceof FineMessageAccessing) {
            builder.withSet(((FineMessageAccessing) ex).getMessageSet());
        }
        if (traits.length > 0) {
            builder.withTraits(ex.getMessage(), traits);
        }
        return builder.build();
    }
}
