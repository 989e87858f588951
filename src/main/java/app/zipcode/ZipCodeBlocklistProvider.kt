/*
 * Keeps the latest zip code blocklist in memory. Constructing the provider starts collecting the
 * stream on the app dispatcher, and each emission replaces zipCodes. An error is logged and ends
 * the collection. Until the first emission arrives, zipCodes stays empty.
 */
package app.zipcode

import app.blocklist.StreamZipCodeBlocklistUseCase
import app.coroutines.AppDispatchers
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

class ZipCodeBlocklistProvider(
    streamZipCodeBlocklist: StreamZipCodeBlocklistUseCase,
) : CoroutineScope {
    private val scope = CoroutineScope(AppDispatchers.dispatcher())

    var zipCodes: List<String> = emptyList()

    init {
        streamZipCodeBlocklist()
            .onEach { zipCodes = it }
            .catch { e -> Logger.error("$e") }
            .launchIn(this)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
