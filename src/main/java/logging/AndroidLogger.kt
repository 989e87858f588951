/*
 * Logger that reports its constructor level as minLevel and writes every message through AppLog
 * under the given tag.
 */
package logging

import android.util.Log
import logging.AppLogSink as AppLog

class AndroidLogger @JvmOverloads constructor(
  private var level: Int = Log.ASSERT,
) : Logger {

  override val minLevel: Int
    get() = level

  override fun write(level: Int, tag: String, message: String) {
    AppLog.tag(tag).log(level, message)
  }
}
