/*
 * A logger at level NONE whose write drops every message passed to it.
 */
package app.logging

import app.logging.LogLevel.NONE

/** A no-op logger. */
class NoOpLogger : Logger(NONE) {
    override fun write(level: LogLevel, msg: String) = Unit
}
