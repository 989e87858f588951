/*
 * Pairs a local file URL with a remote file URL.
 */
package de.braletix.app.shared.attachment.model

import androidx.annotation.Keep

@Keep
internal data class UploadedAttachment(
  val localFileUrl: String,
  val remoteFileUrl: String
)
