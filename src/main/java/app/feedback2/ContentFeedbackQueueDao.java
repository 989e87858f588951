/*
 * Defines the suspend-style data access for a queue of content feedback entries. Each method takes
 * a Kotlin Continuation and returns Object, which is how a Kotlin suspend function looks when it
 * is called from Java.
 */
package app.feedback2;

import de.braletix.app.data.feedback.queue.db.ContentFeedbackQueueEntry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ContentFeedbackQueueDao {

    Object getNextEntry(Continuation<? super ContentFeedbackQueueEntry> continuation);

    Object getCount(Continuation<? super Integer> continuation);

    Object insert(ContentFeedbackQueueEntry contentFeedbackQueueEntry, Continuation<? super Unit> continuation);

    Object deleteById(int i, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object save(ContentFeedbackQueueEntry contentFeedbackQueueEntry, Continuation<? super Unit> continuation);
}
