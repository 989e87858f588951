/*
 * Copies each value from the support stream into a flag that readers poll. The flag stays false
 * until initialize starts collecting and the first value arrives.
 */
package app.deeplink3

import app.coroutines.AppDispatchers
import deeplink.StreamSupportsDeepLinksUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

class DeepLinkSupporter(private val streamSupportsDeepLinks: StreamSupportsDeepLinksUseCase) :
    CoroutineScope by CoroutineScope(AppDispatchers.io) {

    var supportsDeepLinks: Boolean = false
        private set

    /**
     * Each call starts another collector. An error is logged and ends collection, leaving the last
     * value in place.
     */
    fun initialize() {
        streamSupportsDeepLinks()
            .onEach { supportsDeepLinks = it }
            .catch { e -> Logger.error(e.toString()) }
            .launchIn(this)
    }
}
