/*
 * Turns inquiry query results into rows for the thread list. toItems maps each inquiry through
 * toItem, which builds every display field from the inquiry's state and thread. Status colour,
 * background, icon and message come from helpers keyed on that state. Counts become strings, and
 * booleans become View visibility constants. Dates go through the injected formatter, and every
 * row shares the one listener that is passed in.
 */
package app.thread.list

import android.view.View
import app.di2.ThreadDrawables
import app.di2.ThreadStrings
import app.graphql.GetInquiriesQuery
import app.imaging.ImageSource
import app.text.TextWrapper
import app.time.DateFormatter
import de.braletix.app.data.graphql.type.ContactEventType
import di.CatchViewDrawables
import di.ColorIds
import di.StringIds

class ThreadItemMapper(
    private val dateTimeMapper: DateFormatter
) {
    /**
     * The attachment marker shows only for a positive count. With 0 attachments it is GONE, while
     * the count text is still "0".
     */
    private fun toItem(inquiry: GetInquiriesQuery.Inquiry, listener: ThreadItemModel.Listener) =
        ThreadItemModel(
            statusTextColor = toStatusTextColor(inquiry.state),
            statusBackground = toStatusBackground(inquiry.state),
            statusIcon = toStatusIcon(inquiry.state),
            attachmentCount = inquiry.thread.attachmentCount.toString(),
            attachmentsVisible = if (inquiry.thread.attachmentCount > 0) View.VISIBLE else View.GONE,
            lastAuthorImage = toAuthorImage(inquiry.thread.previewAuthor),
            lastUpdated = dateTimeMapper.formatDayMonth(inquiry.thread.lastUpdatedAt),
            messageCount = inquiry.thread.messageCount.toString(),
            statusMessage = toStatusMessage(inquiry),
            subject = toSubject(inquiry.thread),
            threadId = inquiry.thread.id,
            unreadVisible = if (inquiry.thread.hasUnreadMessages) View.VISIBLE else View.GONE,
            listener = listener,
        )


    /**
     * Falls back to the placeholder drawable when the author has no image, so this never returns
     * null despite the nullable type.
     */
    private fun toAuthorImage(previewAuthor: GetInquiriesQuery.PreviewAuthor): ImageSource? = (previewAuthor.image?.let { ImageSource.Url(it) } ?: ImageSource.Resource(ThreadDrawables.authorPlaceholder))

    private fun toStatusBackground(state: ContactEventType): Int = when (state) {
        ContactEventType.CALLSCHEDULED -> ThreadDrawables.statusBackgroundScheduled
        else -> ThreadDrawables.statusBackground
    }

    /**
     * Every state other than a scheduled call or a mail state, including states not listed here,
     * gets the call icon.
     */
    private fun toStatusIcon(state: ContactEventType): Int = when (state) {
        ContactEventType.CALLSCHEDULED -> CatchViewDrawables.icCallScheduled
        ContactEventType.MAILRECEIVED,
        ContactEventType.MAILANSWERED,
        ContactEventType.MAILINPROGRESS -> CatchViewDrawables.icMail
        ContactEventType.CALLCANCELED,
        ContactEventType.CALLENDED -> CatchViewDrawables.icCall
        else -> CatchViewDrawables.icCall
    }

    /**
     * Scheduled and ended calls show the next appointment's date and time as plain text. Mail
     * states and canceled calls get fixed strings, and any other state gets the canceled text.
     */
    private fun toStatusMessage(inquiry: GetInquiriesQuery.Inquiry): TextWrapper? = when (inquiry.state) {
        ContactEventType.CALLSCHEDULED,
        ContactEventType.CALLENDED -> {
            // If there is no appointment or no date, the message text is an empty string rather
            // than null.
            val date = inquiry.nextAppointment?.date?.let { dateTimeMapper.formatDayAndTime(it) } ?: ""
            TextWrapper(StringIds.plainText, date)
        }
        ContactEventType.MAILRECEIVED -> TextWrapper(ThreadStrings.statusMailReceived)
        ContactEventType.MAILANSWERED -> TextWrapper(ThreadStrings.statusMailAnswered)
        ContactEventType.MAILINPROGRESS -> TextWrapper(ThreadStrings.statusMailInProgress)
        ContactEventType.CALLCANCELED -> TextWrapper(ThreadStrings.statusCallCanceled)
        else -> TextWrapper(ThreadStrings.statusCallCanceled)
    }

    private fun toStatusTextColor(state: ContactEventType): Int = when (state) {
        ContactEventType.CALLSCHEDULED -> ColorIds.statusScheduled
        else -> ColorIds.statusDefault
    }

    private fun toSubject(thread: GetInquiriesQuery.Thread): TextWrapper {
        return thread.subject.let {
            // A null or blank subject, such as "  ", falls back to a template filled with the
            // thread's short creation date.
            if (it.isNullOrBlank())
                TextWrapper(ThreadStrings.subjectWithDate, dateTimeMapper.formatDayMonthShort(thread.createdAt))
            else
                TextWrapper(StringIds.plainText, it)

        }
    }

    fun toItems(items: List<GetInquiriesQuery.Inquiry>, listener: ThreadItemModel.Listener) = items.map { toItem(it, listener) }

}
