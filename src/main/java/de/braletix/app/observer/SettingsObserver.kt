/*
 * Fetches settings on IO each time the observed lifecycle starts, with no authorization check, and
 * cancels an unfinished fetch on stop.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.coroutines.AppDispatchers
import app.settings.SettingsFetcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsObserver(
    private val fetchSettings: SettingsFetcher,
) : DefaultLifecycleObserver {

    /**
     * Replaced on every start, so only the latest fetch can be cancelled.
     */
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        job = owner.lifecycle.coroutineScope.launch(AppDispatchers.io()) {
            fetchSettings.fetch()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
    }

}
