/*
 * On each lifecycle start, if the user is authenticated and the device is not a tablet, checks in
 * the background for an open expert session. A session that is found is passed to the error UI
 * helper, and failures are only logged.
 */
package de.braletix.app.observer

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthStatusChecker
import ui.extensions.isTablet
import app.coroutines.AppDispatchers
import app.ui3.ErrorUiHelper
import app.push.GetExpertSessionUseCase
import kotlinx.coroutines.launch
import logging.Logger

internal class CallObserver(
    context: Context,
    private val getExpertSession: GetExpertSessionUseCase,
    private val isAuthorized: AuthStatusChecker
) : DefaultLifecycleObserver {
    /**
     * Only the application context is kept, so the observer holds no reference to the context it
     * was given.
     */
    private val applicationContext = context.applicationContext

    override fun onStart(owner: LifecycleOwner) {
        // do not call on unauthenticated app calls and tablet calls
        if (!isAuthorized.isAuthenticated() || applicationContext.isTablet()) {
            return
        }

        // Lifecycle.coroutineScope is cancelled when the lifecycle is destroyed, which ends a
        // check that is still running.
        owner.lifecycle.coroutineScope.launch(AppDispatchers.io) {
            checkForOpenCalls()
        }
    }

    private suspend fun checkForOpenCalls() {
        getExpertSession()
            .onSuccess { ErrorUiHelper.handleSessionIntent(it) }
            .alsoOnError { Logger.appLogSink.logError(it.toString()) }
    }
}
