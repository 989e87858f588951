package logging

/**
 * A log destination with a minimum level (android.util.Log priorities), and through its
 * companion the app-wide log calls such as `Logger.error(...)`.
 */
interface Logger {

    val minLevel: Int

    fun write(level: Int, tag: String, message: String)

    /** Writes the message when [level] is at or above [minLevel]. */
    fun log(level: Int, tag: String, message: String) {
        if (level >= minLevel) write(level, tag, message)
    }

    companion object : LogSink() {
        val sink: LogSink get() = logging.AppLogSink
        val appSink: LogSink get() = logging.AppLogSink
        val appLogSink: LogSink get() = logging.AppLogSink
        val instance: LogSink get() = logging.AppLogSink
        @get:JvmName("appLogSinkObject")
        val AppLogSink: LogSink get() = logging.AppLogSink
    }
}
