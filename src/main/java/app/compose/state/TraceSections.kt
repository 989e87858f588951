package app.compose.state

import android.os.Trace

/**
 * Platform specific calls to [Trace.beginSection] and [Trace.endSection].
 */
internal object TraceSections {
    fun beginSection(name: String): Any? {
        Trace.beginSection(name)
        return null
    }

    /**
     * The handle is unused; Android ends the section most recently begun on this thread.
     */
    fun endSection(handle: Any?) = Trace.endSection()
}
