package app.di7

import app.data.inquiry.InquiryRepository
import app.data.thread.ThreadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The count on the expert tab's badge: upcoming appointments plus unread thread messages.
 */
class StreamExpertNotificationsCountUseCase(
    private val inquiryRepository: InquiryRepository,
    private val threadRepository: ThreadRepository,
) {
    fun streamNotificationsCount(): Flow<Int> =
        combine(
            inquiryRepository.streamAppointmentsCount(),
            threadRepository.streamUnreadMessagesCount(),
        ) { appointments, unreadMessages -> appointments + unreadMessages }
}
