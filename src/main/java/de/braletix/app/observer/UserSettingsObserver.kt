/*
 * Fetches the user settings each time the observed lifecycle starts, but only while the user is
 * authenticated, and logs any failure. The job started in onStart is kept in settingsJob so that
 * the matching onStop can cancel an unfinished fetch.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.AuthStatusChecker
import app.coroutines.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.user.di.FetchUserSettingsUseCase

internal class UserSettingsObserver(
    private val fetchUserSettings: FetchUserSettingsUseCase,
    private val isAuthorized: AuthStatusChecker,
) : DefaultLifecycleObserver {

    private var settingsJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        if (isAuthorized.isAuthenticated().not()) {
            return
        }

        // The coroutine is bound to the owner's lifecycle scope, so it is also cancelled when that
        // lifecycle is destroyed.
        this.settingsJob = owner.lifecycle.coroutineScope.launch(AppDispatchers.main()) {
            launch {
                fetchUserSettings.fetchUserSettings()
                    .onError { Logger.log(it.toString()) }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // An unauthenticated start leaves the field unchanged, so this may cancel an earlier job
        // that has already finished, which has no effect.
        settingsJob?.cancel()
    }
}
