/*
 * Extension functions that bind a click listener, an item-click source and an attachment list onto
 * an AttachmentPickerContainerView, each accepting null.
 */
package app.attachment

import android.annotation.SuppressLint
import app.binding.ItemBindable
import app.binding.ItemClickListener
import de.braletix.app.style.ui.attachment.AttachmentPickerContainerView

fun AttachmentPickerContainerView.bindClickListener(listener: AttachmentPickerContainerView.ClickListener?){
    clickListener = listener
}

/**
 * If the adapter is not an ItemBindable, the safe cast gives null and no item source is set.
 */
fun<T> AttachmentPickerContainerView.bindItemSource(itemSource: ItemClickListener<T>?){
    (adapter as? ItemBindable<T>?)?.listener = itemSource
}

@SuppressLint("NullableArguments")
fun<T : Any> AttachmentPickerContainerView.showAttachments(list: List<T>?){
    setAttachments(list ?: emptyList())
}
