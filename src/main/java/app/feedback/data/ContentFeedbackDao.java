/*
 * Declares the three content feedback operations: clear all rows, find one by content id, and
 * insert one, each taking a coroutine Continuation.
 */
package app.feedback.data;

import de.braletix.app.data.feedback.db.ContentFeedbackEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ContentFeedbackDao {
    Object clearAll(Continuation<? super Unit> continuation);

    Object findByContentId(String contentId, Continuation<? super ContentFeedbackEntity> continuation);

    Object insert(ContentFeedbackEntity contentFeedbackEntity, Continuation<? super Unit> continuation);
}
