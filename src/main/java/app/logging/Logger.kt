package app.logging

import app.logging.LogLevel.DEBUG
import app.logging.LogLevel.ERROR
import app.logging.LogLevel.INFO

/**
 * Base logger that only writes messages whose level is at or above the configured [level].
 */
abstract class Logger(val level: LogLevel) {

    abstract fun write(level: LogLevel, msg: String)

    /**
     * Compares LogLevel order: a message passes when its level is at or above the configured one.
     */
    private fun isLoggable(lvl: LogLevel): Boolean = level <= lvl
    private fun log(lvl: LogLevel, msg: String) {
        if (isLoggable(lvl)) write(lvl, msg)
    }

    fun info(msg: String) = log(INFO, msg)
    fun debug(msg: String) = log(DEBUG, msg)
    fun error(msg: String) = log(ERROR, msg)

    fun isEnabled(lvl: LogLevel) = isLoggable(lvl)

    /**
     * The lambda runs only when the level is enabled, so filtered messages cost no string
     * building.
     */
    fun log(lvl: LogLevel, msg: () -> String) {
        if (isEnabled(lvl)) log(lvl, msg())
    }
}
