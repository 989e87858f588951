/*
 * On each start of the owning lifecycle, launches a coroutine on the IO dispatcher that checks the
 * auth flag, fetches the install referrer, parses a claim id from it and saves that id when one is
 * found. A failed referrer fetch is only logged.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthFlagChecker
import app.auth.SaveClaimIdUseCase
import app.coroutines.AppDispatchers
import app.referrer.InstallReferrerSource
import app.zipcode.ParseClaimIdUseCase
import logging.Logger
import kotlinx.coroutines.launch

class ClaimIdObserver(
    private val getReferrerUrl: InstallReferrerSource,
    private val isInitialStartup: AuthFlagChecker,
    private val parseClaimId: ParseClaimIdUseCase,
    private val saveClaimId: SaveClaimIdUseCase
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycle.coroutineScope.launch(AppDispatchers.io) {
            // When isVerified returns false, the referrer is never fetched and nothing is saved or
            // logged.
            if (!isInitialStartup.isVerified()) return@launch

            getReferrerUrl
                .fetchInstallReferrer()
                .onSuccess { referrerUrl ->
                    val claimId = parseClaimId.parse(referrerUrl)

                    // When parse returns null, nothing is saved and nothing is logged, unlike a
                    // failed fetch.
                    if (claimId != null) {
                        saveClaimId.save(claimId)
                    }
                }
                .onFailure {
                    Logger.info(it.toString())
                }
        }
    }
}
