/*
 * Binds a conversion tracker to a lifecycle: the tracker is opened while resumed, closed on pause,
 * and enabled or disabled by a settings flow collected from start until stop. The flow runs in the
 * lifecycle's coroutine scope. If the flow fails, tracking is disabled and collection ends.
 */
package de.braletix.app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.coroutines.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.tracking3.SettingsWrapper
import app.tracking2.AppUpdateListener

internal class AdjustObserver(
    private val streamTrackingEnabled: SettingsWrapper,
    private val conversionTracker: AppUpdateListener,
) : DefaultLifecycleObserver {
    /**
     * Holds the collection started in onStart. Each start replaces it with a new job.
     */
    private var collectJob: Job? = null

    override fun onResume(owner: LifecycleOwner) {
        conversionTracker.open()
    }

    override fun onPause(owner: LifecycleOwner) {
        conversionTracker.close()
    }

    override fun onStart(owner: LifecycleOwner) {
        collectJob = streamTrackingEnabled.observeSettings()
            .onEach {
                conversionTracker.setEnabled(it)
            }
            .catch {
                conversionTracker.setEnabled(false)
            }
            .flowOn(AppDispatchers.io)
            .launchIn(owner.lifecycle.coroutineScope)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancelling stops further updates. The tracker keeps the last enabled value it was given.
        collectJob?.cancel()
    }
}
