/*
 * Creates the navigation action from thread detail to thread reply, carrying the thread id. The
 * action class is private, so the companion factory is the only way to get one. Its arguments
 * bundle stores the id under "threadId", the key that ThreadDetailFragmentArgs.fromBundle reads.
 */
package thread.detail

import android.os.Bundle
import app.di2.ThreadDetailIds
import androidx.navigation.NavDirections

class ThreadDetailActions {

    companion object {
        fun actionThreadDetailToThreadReply(threadId: String): NavDirections {
            return ActionThreadDetailToThreadReply(threadId)
        }
    }

    private class ActionThreadDetailToThreadReply(private val threadId: String) : NavDirections {

        /**
         * Every instance has the same id, so equals and hashCode compare only threadId.
         */
        // Navigation action id
        override val actionId: Int = ThreadDetailIds.ACTION_TO_REPLY

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionThreadDetailToThreadReply) return false
            if (threadId != other.threadId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = threadId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionThreadDetailToThreadReply(threadId=$threadId)"
        }

        // Navigation arguments
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("threadId", threadId)
            return result
        }
    }
}
