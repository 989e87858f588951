/*
 * Keeps store data current while a lifecycle owner is started and the user was authenticated at
 * start. One parent coroutine collects the saved store id stream, refetching the full store and
 * opening info on each new id, while a child fetches the store list alongside it. The parent is
 * kept in job, which onStop cancels, so each start begins afresh.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthStatusChecker
import app.coroutines.AppDispatchers
import app.di5.SavedStoreIdUseCase
import app.domain.store.FetchFullStoreUseCase
import app.domain.store.FetchStoresUseCase
import app.modules2.FetchOpeningInfoUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

class StoreObserver(
    private val fetchFullStore: FetchFullStoreUseCase,
    private val fetchStores: FetchStoresUseCase,
    private val fetchOpeningInfo: FetchOpeningInfoUseCase,
    private val isAuthorized: AuthStatusChecker,
    private val streamStoreId: SavedStoreIdUseCase,
) : DefaultLifecycleObserver {
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Without authentication nothing is launched and job keeps its previous, already cancelled
        // value.
        if (!isAuthorized.isAuthenticated()) return

        job = owner.lifecycle.coroutineScope.launch(AppDispatchers.instance.main()) {
            streamStoreId()
                .distinctUntilChanged()
                .onEach {
                    fetchFullStore()
                    fetchOpeningInfo()
                }
                .catch { it.toString().let(Logger.appSink::log) }
                .launchIn(this)

            // A separate child, so the store list is fetched alongside the id stream; off the main thread, as the list is written to Room.
            launch(AppDispatchers.io()) {
                fetchStores.fetchStores()
                    .onError { it.toString().let(Logger.appSink::log) }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
    }
}
