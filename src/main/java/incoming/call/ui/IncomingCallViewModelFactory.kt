/*
 * Creates the incoming-call view model with a SavedStateHandle seeded from the fragment's
 * arguments, which is where the view model reads its session.
 */
package incoming.call.ui

import android.content.Context
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.background.CallUpdateScheduler
import call.timer.CallTimer
import logging.Logger
import notification.call.CallAlertDismisser

internal class IncomingCallViewModelFactory(
    fragment: IncomingCallFragment,
    private val applicationContext: Context,
    private val logger: Logger,
    private val createBackgroundManager: (Context) -> CallUpdateScheduler,
    private val callTimer: CallTimer,
    private val callNotificationStop: CallAlertDismisser
) : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Ignores key and modelClass and always builds an IncomingCallViewModel cast to T; each
        // call makes a new scheduler from the application context.
        return IncomingCallViewModel(
            handle,
            logger,
            createBackgroundManager(applicationContext),
            callTimer,
            callNotificationStop
        ) as T
    }
}
