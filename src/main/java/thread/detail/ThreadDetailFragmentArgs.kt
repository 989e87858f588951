/*
 * Holds the thread id passed to the thread detail screen and reads it back from a navigation
 * Bundle; equality and hashing depend on threadId alone.
 */
package thread.detail

import android.os.Bundle
import androidx.navigation.NavArgs

class ThreadDetailFragmentArgs(val threadId: String) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadDetailFragmentArgs) return false
        if (threadId != other.threadId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = threadId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThreadDetailFragmentArgs(threadId=$threadId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadDetailFragmentArgs {
            // The class loader is set before reading so the Bundle can unpack its contents.
            bundle.classLoader = ThreadDetailFragmentArgs::class.java.classLoader
            // A missing key and a key present with a null value both throw
            // IllegalArgumentException; a bundle with threadId "t1" yields args holding "t1".
            if (bundle.containsKey("threadId")) {
                val threadId: String?
                threadId = bundle.getString("threadId")
                if (threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
                }
                return ThreadDetailFragmentArgs(threadId)
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
