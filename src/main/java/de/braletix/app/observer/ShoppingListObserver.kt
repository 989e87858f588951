/*
 * Refreshes the shopping list on IO whenever the observed lifecycle starts with an authorized
 * user, and cancels the fetch on stop if it is still running.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthStatusChecker
import app.coroutines.AppDispatchers
import app.di5.FetchShoppingListUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ShoppingListObserver(
    private val fetchShoppingList: FetchShoppingListUseCase,
    private val isAuthorized: AuthStatusChecker
) : DefaultLifecycleObserver {

    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // When unauthorized, no job is launched and the old reference stays, so onStop then
        // cancels a job that has already run.
        if (!isAuthorized()) return
        job = owner.lifecycle.coroutineScope.launch(AppDispatchers.io()) {
            fetchShoppingList.fetchShoppingList()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
    }

}
