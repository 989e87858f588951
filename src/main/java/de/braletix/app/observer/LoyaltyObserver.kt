/*
 * Loads the customer card and coupons each time the owner starts with an authenticated user, and
 * cancels the loading when the owner stops. Error results are only logged.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthStatusChecker
import app.coroutines.AppDispatchers
import app.loyalty3.FetchCouponsUseCase
import app.loyalty3.FetchCustomerCardUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class LoyaltyObserver(
    private val fetchCustomerCard: FetchCustomerCardUseCase,
    private val fetchCoupons: FetchCouponsUseCase,
    private val isAuthorized: AuthStatusChecker,
) : DefaultLifecycleObserver {

    /**
     * Kept so that onStop can cancel both loads.
     */
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        if (isAuthorized.isAuthenticated()) {
            // Both fetches run concurrently as children of this job, so the single cancel in
            // onStop stops whichever is still running.
            job = owner.lifecycle.coroutineScope.launch(AppDispatchers.dispatchers.io()) {
                launch {
                    fetchCustomerCard().onError { Logger.log(it.toString()) }
                }
                launch {
                    fetchCoupons().onError { Logger.log(it.toString()) }
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
    }
}
