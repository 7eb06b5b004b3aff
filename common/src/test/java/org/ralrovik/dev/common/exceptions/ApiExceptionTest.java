/*
 * Pins down ApiException's factories: each sets its HTTP status code and puts the given text, with
 * the given traits, into the message set. It also checks that wrapping another ApiException reuses
 * its messages, and that equality follows the message set, not the status code.
 */
package org.ralrovik.dev.common.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.ralrovik.dev.common.fine.FineMessageSet;
import org.ralrovik.dev.common.fine.ImmutableFineMessageSet;
import org.ralrovik.dev.common.net.HttpStatusCode;

public class ApiExceptionTest {

    @Test
    public void eachFactoryGivesItsStatusAndTheMessageWithItsTraits() {
        ApiException e = ApiException.notFound("No such order", "order", "lookup");
        assertEquals(404, e.getStatusCode());
        assertEquals("No such order", e.getMessage());
        assertEquals("No such order", e.getMessageSet().findFirstWithTrait("lookup").getText());
        assertEquals(1, e.getMessageSet().size());

        assertEquals(403, ApiException.forbidden().getStatusCode());
        assertEquals(409, ApiException.conflict().getStatusCode());
        assertEquals(400, ApiException.badRequest().getStatusCode());
        assertEquals(500, ApiException.internalServerError().getStatusCode());
        assertEquals(503, ApiException.serviceUnavailable().getStatusCode());
        // A null status code is expected to read back as -1.
        assertEquals(-1, new ApiException((HttpStatusCode) null).getStatusCode());
    }

    @Test
    public void wrappingKeepsTheMessagesAndAddsTheTraitsWithTheCauseText() {
        ApiException cause = ApiException.conflict("Name taken", "name");
        ApiException wrapped = ApiException.internalServerError(cause);
        assertEquals(cause.getMessageSet(), wrapped.getMessageSet());
        assertEquals(cause, wrapped.getCause());

        ApiException traced = ApiException.badRequest("Could not save", cause, "save");
        assertEquals("Could not save", traced.getMessage());
        // The summary is expected to hold the cause's text twice, while getMessage() keeps the new
        // text.
        assertEquals("Name taken; Name taken", traced.getSummary());
        // The new trait is attached to the cause's text, not to "Could not save".
        assertEquals("Name taken", traced.getMessageSet().findFirstWithTrait("save").getText());
    }

    @Test
    public void exceptionsWithEqualSetsAreEqual() {
        // Different status codes with the same message set are expected equal, so the status takes
        // no part in equality.
        assertEquals(ApiException.badRequest("Bad date", "date"), ApiException.conflict("Bad date", "date"));
        assertNotEquals(ApiException.badRequest("Bad date", "date"), ApiException.badRequest("Bad date"));
        FineMessageSet set = ImmutableFineMessageSet.builder().withTraits("a").withTraits("b").build();
        // With no text of its own, the message is the set's texts joined with "; ".
        assertEquals("a; b", ApiException.forbidden(set).getMessage());
    }
}
