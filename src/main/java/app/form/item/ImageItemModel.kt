/*
 * Sealed model for the two kinds of cell in an image input: an upload button and a chosen
 * attachment. Both send clicks through onClick to their ImageItemListener. The listener receives
 * the item itself and can branch on its subtype.
 */
package app.form.item

import app.text.TextWrapper
import de.braletix.app.data.attachment.model.Attachment

sealed class ImageItemModel {
    abstract val parentElementId: String
    abstract val listener: ImageItemListener

    fun onClick() = listener.onImageItemClick(this)

    data class UploadImageButtonItemModel(
        override val parentElementId: String,
        val buttonTitle: TextWrapper,
        override val listener: ImageItemListener
    ) : ImageItemModel()

    data class SelectedImageItemModel(
        override val parentElementId: String,
        val attachment: Attachment,
        override val listener: ImageItemListener
    ) : ImageItemModel() {
        // Read from the attachment once, at construction.
        val url = attachment.url
    }

    interface ImageItemListener {
        fun onImageItemClick(item: ImageItemModel)
    }
}
