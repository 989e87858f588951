/*
 * Singleton failures for message threads: loading inquiries and unread counts, fetching threads,
 * sending messages, attachments and responses, plus a missing file or location.
 */
package de.braletix.app.data.thread

import app.core.result.Failure

sealed class ThreadFailure : Failure() {
    object GetInquiries : ThreadFailure()
    object GetUnreadMessagesCount : ThreadFailure()
    object GetThread : ThreadFailure()
    object SendMessage : ThreadFailure()
    object SendAttachment : ThreadFailure()
    object SendThreadResponse : ThreadFailure()
    object FileNotFound : ThreadFailure()
    object NoLocation : ThreadFailure()
}
