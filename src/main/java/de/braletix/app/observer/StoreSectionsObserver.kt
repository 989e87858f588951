/*
 * Refetches store sections whenever the saved store id changes, while the lifecycle owner is
 * started and the user was authenticated at start. onStart launches the collector and keeps it in
 * job, and onStop cancels it.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthStatusChecker
import app.coroutines.AppDispatchers
import app.di5.SavedStoreIdUseCase
import app.domain.store.FetchStoreSectionsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

class StoreSectionsObserver(
    private val fetchStoreSections: FetchStoreSectionsUseCase,
    private val isAuthorized: AuthStatusChecker,
    private val streamStoreId: SavedStoreIdUseCase,
) : DefaultLifecycleObserver {
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // An unauthenticated start launches nothing, so onStop only cancels an already ended job.
        if (!isAuthorized.isAuthenticated()) return

        job = owner.lifecycle.coroutineScope.launch(AppDispatchers.instance.main()) {
            streamStoreId()
                .distinctUntilChanged()
                .onEach { fetchStoreSections() }
                .catch { it.toString().let(Logger.appSink::log) }
                .launchIn(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
    }
}
