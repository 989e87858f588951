/*
 * Hands notification data to background work by key: a caller stores a session and back-stack
 * intent under a random UUID, and readers find or remove the entry by that key. The map is
 * concurrent, so puts and lookups from different threads need no locking.
 */
package notification.call

import android.content.Intent
import expert.remote.ExpertSession
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class NotificationDataStore {

    /**
     * Equality compares the session and the intent with ==; Intent keeps Object equality, so only
     * the same Intent instance matches.
     */
    class NotificationData(val expertSession: ExpertSession, val backStackIntent: Intent?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            val that = other as NotificationData

            return if (expertSession != that.expertSession) false else backStackIntent == that.backStackIntent
        }

        override fun hashCode(): Int {
            var result = expertSession.hashCode()
            result = 31 * result + (backStackIntent?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NotificationData(" +
                    "expertSession=" + expertSession +
                    ", backStackIntent=" + backStackIntent +
                    ")"
        }
    }

    private val dataByKey = ConcurrentHashMap<String, NotificationData>()

    fun newKey(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * An existing entry under the same key is replaced.
     */
    fun put(key: String, data: NotificationData) {
        dataByKey.put(key, data)
    }

    fun find(key: String): NotificationData? {
        return dataByKey[key]
    }

    fun remove(key: String) {
        dataByKey.remove(key)
    }
}
