/*
 * Builds the view items that the reply screen's progress view shows while a message is being sent,
 * after it was sent, and after sending failed.
 */
package thread.reply

import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import progress.ViewStateFactory
import thread.R

/**
 * The send states of the reply screen. The button tags are the ones ThreadReplyViewModel.onClick
 * handles.
 */
object SendStatusFactory {

    fun loading(): ViewItem = ViewItem.ProgressItem()

    /**
     * The single close action carries its tag, so the shared listener can tell it from the error
     * buttons.
     */
    fun success(listener: ProgressButtonItemModel): ViewItem = ViewItemFactory.createInteractionItem(
        iconLarge = R.drawable.sent_icon,
        header = R.string.thread_reply_sent_title,
        description = R.string.thread_reply_sent_description,
        action1Label = R.string.thread_reply_sent_close,
        action1Tag = "send_message_success_primary",
        listener = listener
    )

    /**
     * The error item has two actions, a primary and a secondary one, each with its own tag and the
     * same listener.
     */
    fun error(listener: ProgressButtonItemModel): ViewItem =
        ViewStateFactory.createErrorItem("send_message_error_primary", "send_message_error_secondary", listener)
}
