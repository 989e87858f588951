/*
 * Koin logger that sends messages at or above its configured level to Android Log, under the tag
 * "[Koin]".
 */
package app.logging3

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class KoinAndroidLogger(
    level: Level
) : Logger(level) {

    private fun logToAndroid(msg: String, lvl: Level) {
        // Each of the four levels maps to its matching Log method, and any other level is written
        // with Log.e.
        when (lvl) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            Level.WARNING -> Log.w("[Koin]", msg)
            Level.ERROR -> Log.e("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }

    override fun display(level: Level, msg: String) {
        // Levels compare by enum order. With WARNING configured, an INFO message returns here,
        // while an ERROR message is printed.
        if (this.level > level) return
        logToAndroid(msg, level)
    }

}
