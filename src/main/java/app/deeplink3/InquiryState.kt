/*
 * Caches the inquiry toggle by collecting its stream into a private field, which starts as false.
 * init cancels any earlier collector and starts a new one. On a stream error it logs and stores
 * false. setEnabled is public, so callers can override the cached value, and the next emission
 * overwrites it.
 */
package app.deeplink3

import app.coroutines.AppDispatchers
import featuretoggle.FeatureToggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * Caches inquiry enabled state for deep link handling.
 */
class InquiryState(private val featureToggle: FeatureToggle) : CoroutineScope {

    private val scope = CoroutineScope(AppDispatchers.Default.get())
    override val coroutineContext get() = scope.coroutineContext

    private var enabled = false
    private var initJob: Job? = null

    fun init() {
        initJob?.cancel()
        initJob = featureToggle
            .streamInquiryEnabled()
            .flowOn(AppDispatchers.Default.get())
            .onEach { setEnabled(it) }
            .catch {
                Logger.error(it.toString())
                setEnabled(false)
            }
            .launchIn(this)
    }

    fun isEnabled(): Boolean = enabled
    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }
}
