/*
 * Pairs a local file URL with a remote file URL.
 */
package de.braletix.app.data.attachment.model

import androidx.annotation.Keep

@Keep
data class UploadedAttachment(val localFileUrl: String, val remoteFileUrl: String)
