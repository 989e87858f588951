/*
 * Suspend-style repository contract for a queue of QueueEntry rows: insert, update, remove, peek
 * the next entry, clear and count. Each method takes a Kotlin Continuation, as Kotlin suspend
 * functions do when called from Java.
 */
package app.favorite.queue2;

import de.braletix.app.data.favorite.queue.db.QueueEntry;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface QueueRepository {
  Object insertEntry(QueueEntry queueEntry, Continuation<? super Unit> continuation);

  Object updateEntry(QueueEntry queueEntry, Continuation<? super Unit> continuation);

  Object removeEntry(QueueEntry queueEntry, Continuation<? super Unit> continuation);

  Object peekNextEntry(Continuation<? super QueueEntry> continuation);

  Object clearQueue(Continuation<? super Unit> continuation);

  Object countQueue(Continuation<? super Integer> continuation);
}
