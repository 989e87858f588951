/*
 * Turns one thread message into a list item whose properties are all computed once at
 * construction: sender and date texts, flags for whether optional parts (disclaimer, categories,
 * attachments, author image) are present, and string keys that share the transition id as suffix,
 * so for transitionId "3" the keys are "author_3", "image_3" and so on.
 */
package app.chat.message

import app.extensions.fromHtmlWithLists as parseHtml
import app.extensions.toPlainText
import app.graphql.GetThreadDetailQuery.Message
import app.imaging.ImageSource
import app.text.TextWrapper
import app.thread.message.ThreadMessageItem
import de.braletix.app.data.attachment.model.Attachment
import di.StringIds

class MessageItem(
        val attachments: List<Attachment>,
        date: MessageDate,
        message: Message,
        val categories: List<ThreadMessageItem>,
        transitionId: String
) : CallNoticeListItem() {

    private val author = message.author
    private val content = message.content

    val senderText = TextWrapper(StringIds.textPlaceholder, arrayOf(author.name))
    val secondaryText: String? = message.productList?.disclaimer
    val hasSecondaryText = !secondaryText.isNullOrBlank()
    val hasCategories = categories.isNotEmpty()
    val hasAttachments = attachments.isNotEmpty()
    val action = author.image?.let { ImageSource.Url(it) }
    val hasAction = action != null
    val hasNoAction = !hasAction
    val authorKey = "author_$transitionId"
    val collapsedText = date.collapsedText
    val expandedText = date.expandedText
    val imageKey = "image_$transitionId"
    val title: String? = author.initials
    val plainText = content.parseHtml().toPlainText()
    /**
     * Newlines become <br /> so line breaks survive when the raw content is shown as HTML, while
     * plainText above parses the markup away instead.
     */
    val htmlBody = content.replace("\n", "<br />")
    val descriptionKey = "description_$transitionId"
    val dateKey = "date_$transitionId"
    val layoutKey = "layout_$transitionId"
    val productSectionKey = "productSection_$transitionId"

    data class MessageDate(
            val collapsedText: TextWrapper,
            val expandedText: TextWrapper
    )
}
