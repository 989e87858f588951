/*
 * Logging front end over Timber. Every call picks a tagged or untagged tree and writes at a fixed
 * android.util.Log priority. Most names are aliases of d, i, w or e.
 */
package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's log calls (`Logger.error(...)`, `AppLogSink.tag(...).warn(...)`), written through
 * Timber, under [tag] when one is given. [log] without a priority writes at debug level.
 */
open class LogSink(private val tag: String? = null) {

    /**
     * Timber.tag applies the tag to the next log call only, so the tree is fetched again on every
     * call rather than cached.
     */
    private fun tree(): Timber.Tree = if (tag == null) Timber.asTree() else Timber.tag(tag)

    /**
     * Both tag and forTag return a new sink and leave the receiver's tag unchanged.
     */
    fun tag(tag: String) = LogSink(tag)

    fun forTag(tag: String) = LogSink(tag)

    /**
     * Every message overload ends here, so the tag choice in tree covers them all.
     */
    fun log(priority: Int, message: String) = tree().log(priority, message)

    fun log(message: String) = log(Log.DEBUG, message)

    /**
     * Logs the throwable at debug level with no message.
     */
    fun log(throwable: Throwable) = tree().d(throwable)

    fun d(message: String) = log(Log.DEBUG, message)

    fun i(message: String) = log(Log.INFO, message)

    fun w(message: String) = log(Log.WARN, message)

    fun e(message: String) = log(Log.ERROR, message)

    fun debug(message: String) = d(message)

    fun info(message: String) = i(message)

    fun warn(message: String) = w(message)

    fun warning(message: String) = w(message)

    fun error(message: String) = e(message)

    /**
     * Unlike log(throwable), this writes at error level.
     */
    fun error(throwable: Throwable) = tree().e(throwable)

    fun logInfo(message: String) = i(message)

    fun logError(message: String) = e(message)

    fun logE(message: String) = e(message)

    fun logT(message: String) = log(message)

    fun logException(throwable: Throwable, message: String) = tree().e(throwable, message)
}

/**
 * The shared untagged sink that Logger's companion properties return.
 */
object AppLogSink : LogSink()
