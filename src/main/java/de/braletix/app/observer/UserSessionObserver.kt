/*
 * On each start, refreshes the login state and then runs the rating step that depends on it. No
 * job is kept, so onStop does not cancel this.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.auth.LoginStateRefresher
import app.coroutines.AppDispatchers
import app.user.di.PromptRatingUseCase
import kotlinx.coroutines.launch

class UserSessionObserver(
    private val checkAuthorized: LoginStateRefresher,
    private val increaseUserSessionsCount: PromptRatingUseCase,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycle.coroutineScope.launch(AppDispatchers.instance.main()) {
            // Must finish first so the following login-dependent step sees the current state.
            checkAuthorized.refreshLoginState()
            increaseUserSessionsCount.rateIfLoggedIn()
        }
    }
}
