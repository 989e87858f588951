/*
 * While the owner is started and the user is authorized, refreshes the appointments count and then
 * the unread messages count on the IO dispatcher. Stopping cancels that refresh.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthStatusChecker
import app.coroutines.AppDispatchers
import app.data.inquiry.InquiryRepository
import app.data.thread.ThreadRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ExpertNotificationsCountObserver(
    private val isAuthorized: AuthStatusChecker,
    private val inquiryRepository: InquiryRepository,
    private val threadRepository: ThreadRepository
) : DefaultLifecycleObserver {
    private var loadJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Authorization is checked once per start; an unauthorized start launches nothing, so
        // onStop cancels only an earlier job.
        if (!isAuthorized()) return

        loadJob = owner.lifecycle.coroutineScope.launch(AppDispatchers.io) {
            inquiryRepository.fetchAppointmentsCount()
            threadRepository.fetchUnreadMessagesCount()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        loadJob?.cancel()
    }
}
