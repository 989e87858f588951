/*
 * Builds the flat list shown for one thread: mapThread maps each message in order to a
 * MessageItem, appends the thread's notice only if there is one, and always ends with a TextItem
 * holding the subject or, when there is none, the creation date. mapMessage flattens a message's
 * product list into category rows, and the injected date formatter supplies every date text.
 */
package app.chat.message

import app.company.GetUserQuery.User
import app.di2.ThreadStringIds
import app.graphql.GetThreadDetailQuery.Message
import app.graphql.GetThreadDetailQuery.Notice
import app.graphql.GetThreadDetailQuery.Thread
import app.text.TextWrapper
import app.thread.message.ThreadMessageItem
import app.time.DateFormatter
import de.braletix.app.data.attachment.model.Attachment
import di.StringIds
import offer.mapping.AttachmentMapper
import offer.mapping.OfferMapper

class MessageItemMapper(
        private val mapAttachments: AttachmentMapper,
        private val mapDateTime: DateFormatter,
        private val mapProducts: OfferMapper
) {
    private fun mapNotice(notice: Notice): CallNoticeItemModel =
        CallNoticeItemModel(
                iconUrl = notice.icon,
                notice = notice.message
        )

    private fun mapThreadDate(thread: Thread): TextItem {
        val subject = thread.subject
        // A subject takes precedence, so the creation date is only formatted and shown for threads
        // without one.
        val date = if (subject == null) {
            TextWrapper(ThreadStringIds.threadCreatedAt, arrayOf(mapDateTime.formatDayMonthShort(thread.createdAt)))
        } else {
            TextWrapper(StringIds.textPlaceholder, arrayOf(subject))
        }
        return TextItem(date)
    }

    private fun mapMessage(attachments: List<Attachment>, message: Message, transitionId: String, listener: ThreadMessageItem.ItemListener): MessageItem {
        val categories = mutableListOf<ThreadMessageItem>()
        // For each category the rows come in a fixed order: an optional headline title, the mapped
        // offers, then a shopping-list row and a cart row that both receive the same offer list; a
        // message without a product list gets no category rows.
        message.productList?.let { productList ->
            productList.categories?.forEach { category ->
                category.headline?.let { categoriesTitle ->
                    categories += ThreadMessageItem.ThreadMessageCategoryTitleItemModel(categoriesTitle)
                }
                val children = mapProducts.mapOffers(category.offers, listener)
                categories += children
                categories += ThreadMessageItem.ThreadMessageCategoryShoppingListItemModel(children, listener)
                categories += ThreadMessageItem.ThreadMessageCategoryCartItemModel(children, listener)
            }
        }
        val date = MessageItem.MessageDate(
                collapsedText = TextWrapper(ThreadStringIds.messageDateCollapsed, arrayOf(mapDateTime.formatDayMonth(message.createdAt))),
                expandedText = TextWrapper(ThreadStringIds.messageDateExpanded, arrayOf(mapDateTime.formatDayMonthYear(message.createdAt), mapDateTime.formatTimeColon(message.createdAt)))
        )
            return MessageItem(attachments, date, message, categories, transitionId)
    }

    fun mapThread(user: User, thread: Thread, listener: ThreadMessageItem.ItemListener): List<CallNoticeListItem> {
        val list = mutableListOf<CallNoticeListItem>()
        // The message's position becomes its transitionId, so keys are unique only within one
        // thread; the third message, for example, gets keys ending in "_2".
        val children = thread.messages.mapIndexed { index, message ->
            mapMessage(mapAttachments.mapAttachments(message.attachments), message, index.toString(), listener)
        }
        list.addAll(children)
        thread.notice?.also { notice ->
            list.add(mapNotice(notice))
        }
        list.add(mapThreadDate(thread))
        // toList hands back a new read-only list rather than the mutable builder.
        return list.toList()
    }
}
