/*
 * Singleton failure values for file operations: missing paths, failed creation or saving, and
 * unsupported mime types.
 */
package de.braletix.app.data.file

import app.core.result.Failure

sealed class FileFailure : Failure() {
  object FilePathNotFound : FileFailure()
  object FilePathsNotFound : FileFailure()
  object CreateFile : FileFailure()
  object SaveFile : FileFailure()
  object UnsupportedMimeType : FileFailure()
}
