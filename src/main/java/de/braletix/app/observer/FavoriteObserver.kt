/*
 * When the owner starts and the user is authenticated, this fetches favorites from the repository
 * on the IO dispatcher and logs any error result. Stopping the owner cancels that fetch.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthStatusChecker
import app.coroutines.AppDispatchers
import app.data.favorite.FavoriteRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

internal class FavoriteObserver(
    private val isAuthorized: AuthStatusChecker,
    private val repository: FavoriteRepository,
) : DefaultLifecycleObserver {

    /**
     * Handle to the latest fetch, so onStop can cancel it; cancelling a job that has already
     * finished does nothing.
     */
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        if (isAuthorized.isAuthenticated()) {
            job = owner.lifecycle.coroutineScope.launch(AppDispatchers.dispatchers.io()) {
                repository.fetchFavorites().onError {
                    Logger.log(it.toString())
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
    }
}
