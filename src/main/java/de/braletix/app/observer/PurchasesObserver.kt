/*
 * Fetches purchases in the background each time the observed lifecycle starts with an authorized
 * user, and cancels that fetch when the lifecycle stops.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthStatusChecker
import app.coroutines.AppDispatchers
import logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import purchase.FetchPurchasesUseCase

internal class PurchasesObserver(
    private val fetchPurchases: FetchPurchasesUseCase,
    private val isAuthorized: AuthStatusChecker
) : DefaultLifecycleObserver {

    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        if (!isAuthorized()) return
        job = owner.lifecycle.coroutineScope.launch(AppDispatchers.io()) {
            // Failures are only logged and not retried until the next start.
            fetchPurchases().onError { Logger.log(it.toString()) }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // If onStart returned early, this cancels the earlier job, which has no effect once it has
        // finished.
        job?.cancel()
    }

}
