/*
 * Common sealed base type for entries in CallNoticeAdapter's list.
 */
package app.chat.message

sealed class CallNoticeListItem
