/*
 * Implements the Chime SDK Logger interface by writing to Android's logcat, dropping any message
 * whose level ranks below a threshold that defaults to INFO.
 */
package app.logging2

import android.util.Log
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger

class LogcatLogger(
    private var level: LogLevel = LogLevel.INFO,
) : Logger {

    private fun log(
        severity: LogLevel,
        tag: String,
        msg: String,
    ) {
        // With the default INFO threshold, debug and verbose calls return here while info, warn
        // and error reach logcat.
        if (severity.priority < level.priority) return

        when (severity) {
            LogLevel.VERBOSE -> Log.v(tag, msg)
            LogLevel.DEBUG -> Log.d(tag, msg)
            LogLevel.INFO -> Log.i(tag, msg)
            LogLevel.WARN -> Log.w(tag, msg)
            LogLevel.ERROR -> Log.e(tag, msg)
        }
    }

    override fun debug(tag: String, msg: String) {
        log(LogLevel.DEBUG, tag, msg)
    }

    override fun error(tag: String, msg: String) {
        log(LogLevel.ERROR, tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        log(LogLevel.WARN, tag, msg)
    }

    override fun verbose(tag: String, msg: String) {
        log(LogLevel.VERBOSE, tag, msg)
    }

    override fun info(tag: String, msg: String) {
        log(LogLevel.INFO, tag, msg)
    }
}
