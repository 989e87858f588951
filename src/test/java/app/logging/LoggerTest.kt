/*
 * Subclasses Logger to record what it writes, and checks that an INFO logger keeps INFO and ERROR
 * but drops DEBUG. This includes the lambda form of log, whose lambda must not even run when its
 * level is filtered out.
 */
package app.logging

import org.junit.Assert.assertEquals
import org.junit.Test

class LoggerTest {

    private class RecordingLogger(level: LogLevel) : Logger(level) {
        val written = mutableListOf<Pair<LogLevel, String>>()
        override fun write(level: LogLevel, msg: String) {
            written += level to msg
        }
    }

    @Test
    fun messagesBelowTheConfiguredLevelAreDropped() {
        val logger = RecordingLogger(LogLevel.INFO)

        logger.debug("d")
        logger.info("i")
        logger.error("e")
        logger.log(LogLevel.DEBUG) { error("the lambda of a dropped message must not run") }

        assertEquals(listOf(LogLevel.INFO to "i", LogLevel.ERROR to "e"), logger.written)
    }
}
