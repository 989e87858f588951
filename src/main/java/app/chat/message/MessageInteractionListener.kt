package app.chat.message

import app.progress.state.ProgressState
import app.thread.message.ThreadMessageItem
import de.braletix.app.shared.attachment.model.AttachmentSelection
import links.UrlClickListener

/**
 * The thread detail screen's listener: the products of a message, the message itself, its
 * attachments, the add-products dialog's buttons and the close button.
 */
interface MessageInteractionListener : ThreadMessageItem.ItemListener, UrlClickListener {

    fun onItemClick(item: MessageItem)

    /** A message row folded back to its card; the screen has nothing to do for it. */
    fun onItemCollapsed() {}

    fun onAttachmentSelected(selection: AttachmentSelection)

    fun onMessageInteraction(interaction: ProgressState.Interaction)

    fun onCloseClick()
}
