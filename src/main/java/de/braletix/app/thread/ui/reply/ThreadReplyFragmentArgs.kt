package de.braletix.app.thread.ui.reply

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the reply screen: the id of the thread to reply to.
 */
data class ThreadReplyFragmentArgs(
    val threadId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadReplyFragmentArgs {
            bundle.classLoader = ThreadReplyFragmentArgs::class.java.classLoader
            val threadId = requireNotNull(bundle.getString("threadId")) {
                "Required argument \"threadId\" is missing or null"
            }
            return ThreadReplyFragmentArgs(threadId)
        }
    }
}
