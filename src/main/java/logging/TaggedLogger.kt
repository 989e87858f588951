/*
 * Adapts the Chime SDK logger to the app Logger. Each level method maps to its android.util.Log
 * constant, and log then filters by level and prefixes the tag.
 */
package logging

import android.util.Log
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger as SdkLogger

internal class TaggedLogger(private val logger: Logger) : SdkLogger {

  // Assert-level messages are never forwarded; others only above the logger's minimum level.
  private fun log(level: Int, tag: String, msg: String) {
    // The comparison is strict, so with minLevel WARN (5) an error (6) is written but a warning
    // (5) is dropped.
    if (level != Log.ASSERT && level > logger.minLevel) {
      logger.write(level, LogTags.prefixTag(tag), msg)
    }
  }

  override fun debug(tag: String, msg: String) = log(Log.DEBUG, tag, msg)

  override fun error(tag: String, msg: String) = log(Log.ERROR, tag, msg)

  override fun warn(tag: String, msg: String) = log(Log.WARN, tag, msg)

  override fun verbose(tag: String, msg: String) =
    log(Log.VERBOSE, tag, msg)

  override fun info(tag: String, msg: String) = log(Log.INFO, tag, msg)
}
