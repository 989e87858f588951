package app.attachment

import android.annotation.SuppressLint
import app.picker.AttachmentPickerAdapter
import app.picker.ItemSource
import de.braletix.app.style.ui.attachment.AttachmentPickerContainerView

/**
 * Passing null clears any listener set earlier.
 */
fun AttachmentPickerContainerView.bindClickListener(listener: AttachmentPickerContainerView.ClickListener?){
    clickListener = listener
}

/**
 * If the adapter is not an AttachmentPickerAdapter, nothing happens.
 */
fun<T> AttachmentPickerContainerView.bindItemSource(itemSource: ItemSource<T>?){
    (adapter as? AttachmentPickerAdapter<T>?)?.bindItemSource(itemSource)
}

@SuppressLint("NullableArguments")
fun<T> AttachmentPickerContainerView.showAttachments(list: List<T>?){
    // A null list is shown as empty.
    attachments = list ?: emptyList()
}
