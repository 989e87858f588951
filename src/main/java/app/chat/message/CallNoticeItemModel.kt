/*
 * Holds a call notice's text and optional icon URL as one list entry.
 */
package app.chat.message

data class CallNoticeItemModel(
    val iconUrl: String?,
    val notice: String
) : CallNoticeListItem()
