/*
 * Holds attachments and a selected index; reverse returns a copy with the list reversed and the
 * index converted by indexFromEnd.
 */
package de.braletix.app.shared.attachment.model

import androidx.annotation.Keep
import de.braletix.app.data.attachment.model.Attachment
import app.extensions.indexFromEnd

@Keep
data class AttachmentSelection(
  val attachments: List<Attachment>,
  val selectedIndex: Int
) {
  fun reverse(): AttachmentSelection {
    return AttachmentSelection(
        attachments.reversed(),
        attachments.indexFromEnd(selectedIndex)
    )
  }
}
