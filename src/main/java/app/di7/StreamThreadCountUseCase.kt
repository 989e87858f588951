package app.di7

import app.data.thread.ThreadRepository
import kotlinx.coroutines.flow.Flow

/**
 * The thread part of the expert tab's count: unread messages.
 */
class StreamThreadCountUseCase(
    private val threadRepository: ThreadRepository,
) {
    fun stream(): Flow<Int> = threadRepository.streamUnreadMessagesCount()
}
