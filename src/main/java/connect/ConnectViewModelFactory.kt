/*
 * Builds ConnectToCallViewModel instances for the fragment from the injected logger, request
 * manager, timer and alert dismisser. The SavedStateHandle comes from the
 * AbstractSavedStateViewModelFactory base, which is seeded with the fragment's arguments. The
 * scheduler is made in each create call through the stored factory function.
 */
package connect

import android.content.Context
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.background.CallUpdateScheduler
import call.timer.CallTimer
import notification.call.CallAlertDismisser
import expert.remote.RequestManager
import logging.Logger

/**
 * A factory for creating [ConnectToCallViewModel] with constructor arguments
 * and using [SavedStateHandle].
 */
internal class ConnectViewModelFactory(
    fragment: ConnectToCallFragment,
    private val applicationContext: Context,
    private val logger: Logger,
    private val requestManager: RequestManager,
    private val createBackgroundManager: (Context) -> CallUpdateScheduler,
    private val callTimer: CallTimer,
    private val callNotificationStop: CallAlertDismisser,
) : AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

    /**
     * Creating custom [ViewModel] instances.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Each create call builds a new CallUpdateScheduler, and it is given the application
        // context, not the fragment.
        val backgroundManager = createBackgroundManager(applicationContext)
        // Whatever modelClass is asked for, the result is a ConnectToCallViewModel cast to T
        // without a check, and the key is not used.
        return ConnectToCallViewModel(
            handle,
            logger,
            requestManager,
            backgroundManager,
            callTimer,
            callNotificationStop
        ) as T
    }
}
