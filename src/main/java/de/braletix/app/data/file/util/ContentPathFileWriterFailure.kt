/*
 * Two failure values for a content path file writer, one per stream direction.
 */
package de.braletix.app.data.file.util

import app.core.result.Failure

sealed class ContentPathFileWriterFailure : Failure() {
  object OutputStream : ContentPathFileWriterFailure()
  object InputStream : ContentPathFileWriterFailure()
}
