package app.chat.message

import app.progress.state.ProgressState
import app.thread.message.ThreadMessageItem
import de.braletix.app.shared.attachment.model.AttachmentSelection

/**
 * The thread detail screen's listener: the products of a message, the message itself, its
 * attachments, the add-products dialog's buttons and the close button.
 */
interface MessageInteractionListener : ThreadMessageItem.ItemListener {

    fun onItemClick(item: MessageItem)

    fun onAttachmentSelected(selection: AttachmentSelection)

    fun onMessageInteraction(interaction: ProgressState.Interaction)

    fun onCloseClick()
}
