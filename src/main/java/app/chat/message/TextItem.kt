package app.chat.message

import app.text.TextWrapper

/**
 * A plain text row of the chat list.
 */
class TextItem(val text: TextWrapper) : CallNoticeListItem()
